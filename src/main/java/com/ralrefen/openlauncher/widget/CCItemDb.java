/*
 * Draws one control-center tile from its ControlCenterItem. setType builds the child view once for
 * the tile's type and then calls update. update repaints the background, then the recorder circle
 * or the icon, from item.active and the current theme. Callers change item.active and call update,
 * or call reset to turn the tile off; update and reset both need setType to have run first.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.theme.IconPackManager;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.ColorCircleView;

/**
 * A control-center tile for item. Type 2 is the recorder tile, a ColorCircleView (red while
 * recording); other types show the item's theme icon.
 */
public class CCItemDb extends FrameLayout {
    /**
     * Indexed by item id minus one, so ids run from 1 to 20: id 8 gives index 7, the recorder
     * icon.
     */
    private static final int[] ICONS = {R.drawable.control_center_ic_flash_off, R.drawable.control_center_ic_location_on,
            R.drawable.control_center_ic_brighness_auto_off, R.drawable.control_center_ic_camera, R.drawable.control_center_ic_alarm,
            R.drawable.control_center_ic_calendar, R.drawable.control_center_ic_battery, R.drawable.control_center_ic_recorder,
            R.drawable.control_center_ic_contact, R.drawable.control_center_ic_phone_call, R.drawable.control_center_ic_search,
            R.drawable.control_center_ic_email, R.drawable.control_center_ic_date, R.drawable.control_center_ic_locale,
            R.drawable.control_center_ic_security, R.drawable.control_center_ic_storage, R.drawable.control_center_ic_calculator,
            R.drawable.control_center_ic_cast, R.drawable.control_center_ic_dark, R.drawable.baseline_screen_rotation_24};
    public static final int RECORDER_ID = 8;

    public ControlCenterItem item;
    private int type;
    private ColorCircleView circle;
    private ImageView icon;

    public CCItemDb(Context context) {
        super(context);
    }

    public CCItemDb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the tile's content; type 2 takes the recorder item when none is set.
     */
    public void setType(int type) {
        this.type = type;
        // Clears the earlier child, so calling setType again swaps circle and icon instead of
        // stacking them.
        removeAllViews();
        if (type == 2) {
            // Other types need item set before this call, since the content description reads it.
            if (item == null)
                item = ControlCenterItem.fromIds(getContext(), new ArrayList<>(Collections.singletonList(RECORDER_ID))).get(0);
            circle = new ColorCircleView(getContext());
            circle.setWillNotDraw(false);
            addView(circle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            icon = new ImageView(getContext());
            // The icon keeps a fixed size centered in the tile, while the circle fills the whole
            // tile.
            int size = getResources().getDimensionPixelSize(R.dimen.cc_icon_size);
            addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        }
        setContentDescription(item.getName());
        update();
    }

    /**
     * Shows item's state: an active tile gets the light background; icons follow the theme.
     */
    public void update() {
        setBackgroundResource(item.active ? R.drawable.cc_tile_bg_active : R.drawable.cc_tile_bg);
        if (type == 2) {
            circle.highlighted = item.active;
            circle.invalidate();
            return;
        }
        // Read on every update, so a tile picks up a newly applied theme the next time it is
        // updated.
        IconPackManager.ControlCenter cc = IconPackManager.get().themeConfig.cc;
        icon.setImageDrawable(cc.getIc(ICONS[item.getId() - 1]));
        // Any other style clears the filter, so the pack's drawable shows its own colors.
        if (cc.icon_style == 0)
            icon.setColorFilter(cc.getIcon_color());
        else
            icon.clearColorFilter();
    }

    /**
     * Back to inactive.
     */
    public void reset() {
        item.active = false;
        update();
    }
}
