/*
 * Lists control center entries, each with an icon picked by its id through the current icon pack's
 * control center config and a random background colour drawn on every bind. In edit mode rows show
 * a remove button and a drag handle; otherwise they show an add button and no handle image. A
 * touch on the handle asks the ControlCenterListener to start a drag. moveItem reorders the shared
 * list and reports onItemsChanged, and the action button passes the row's entry to onItemClick.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import launcher.home.ControlCenterItemBinding;
import settings.AppSettings;
import util.Logger;

import java.util.ArrayList;
import java.util.Random;

public class ControlCenterAdapter extends RecyclerView.Adapter {

    /**
     * Used only to read colours for dark mode.
     */
    private Context context;
    private ControlCenterListener listener;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so moveItem
     * reorders the caller's list as well.
     */
    private ArrayList<ControlCenterItem> items = new ArrayList<>();
    /**
     * Fixed at construction and applied when each view holder is created, not on bind.
     */
    private boolean editMode;

    public ControlCenterAdapter(Context context, ArrayList<ControlCenterItem> items, boolean editMode) {
        this.context = context;
        this.items = items;
        this.editMode = editMode;
    }

    /**
     * Moves the dragged entry to the target's position, as the list shows it: moving 0 to 2 puts
     * entry 0 after entries 1 and 2. The listener is told afterwards so it can react to the new
     * order.
     */
    public void moveItem(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Both positions are read before the list changes.
        int fromPosition = from.getBindingAdapterPosition(), toPosition = to.getBindingAdapterPosition();
        // remove shifts later entries left, so the insert lands the entry where the target row
        // was: moving 3 to 1 in [A,B,C,D] gives [A,D,B,C].
        items.add(toPosition, items.remove(fromPosition));
        // Reports a single move, so RecyclerView animates that row instead of rebinding the whole
        // list.
        notifyItemMoved(fromPosition, toPosition);
        if (listener != null) listener.onItemsChanged();
    }


    public void setListener(ControlCenterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ControlCenterViewHolder controlCenterViewHolder = (ControlCenterViewHolder) holder;
        ControlCenterItem item = items.get(position);
        controlCenterViewHolder.binding.tvName.setText(item.getName());
        // Ids 1 to 20 each map to one drawable, passed through getIc of the theme's control center
        // config. Any other id shows the launcher's app icon without that lookup.
        switch (item.getId()) {
            case 1:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_flash_off));
                break;
            case 2:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_location_on));
                break;
            case 3:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brighness_auto_off));
                break;
            case 4:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_camera));
                break;
            case 5:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_alarm));
                break;
            case 6:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_calendar));
                break;
            case 7:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_battery));
                break;
            case 8:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_recorder));
                break;
            case 9:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_contact));
                break;
            case 10:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_phone_call));
                break;
            case 11:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_search));
                break;
            case 12:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_email));
                break;
            case 13:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_date));
                break;
            case 14:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_locale));
                break;
            case 15:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_security));
                break;
            case 16:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_storage));
                break;
            case 17:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_calculator));
                break;
            case 18:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_cast));
                break;
            case 19:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_dark));
                break;
            case 20:
                controlCenterViewHolder.binding.ivIcon.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.baseline_screen_rotation_24));
                break;
            default:
                controlCenterViewHolder.binding.ivIcon.setImageResource(R.mipmap.ic_app_launcher);
        }
        // The icon's background must be a GradientDrawable; otherwise the cast throws, the error
        // is logged and the background keeps its colour. Each channel is nextInt(255), so 0 to
        // 254, and a new colour is drawn each time the row is bound, such as when it scrolls back
        // into view.
        try {
            ((GradientDrawable) controlCenterViewHolder.binding.ivIcon.getBackground()).setColor(Color.rgb(new Random().nextInt(255), new Random().nextInt(255), new Random().nextInt(255)));
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ControlCenterViewHolder(ControlCenterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    class ControlCenterViewHolder extends RecyclerView.ViewHolder {

        private ControlCenterItemBinding binding;

        public ControlCenterViewHolder(@NonNull ControlCenterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Acting on ACTION_DOWN lets the drag begin the moment the handle is touched, with no
            // long press. Returning false leaves the event unconsumed.
            binding.ivDrag.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (listener != null)
                            listener.onStartDrag(ControlCenterViewHolder.this);
                    }
                    return false;
                }
            });
            binding.ivAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row with no current position (-1), or past the end of the list,
                    // are dropped.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (listener != null)
                            listener.onItemClick(items.get(getBindingAdapterPosition()));

                    }
                }
            });
            // Outside edit mode the handle image is cleared, so nothing visible invites a drag,
            // though its touch listener stays attached.
            if (editMode) {
                binding.ivAction.setImageResource(R.drawable.slide_menu_settings_iv_remove);
            } else {
                binding.ivAction.setImageResource(R.drawable.slide_menu_settings_iv_add);
                binding.ivDrag.setImageDrawable(null);
            }
            // Dark colours are set once per holder, so holders created before the setting changes
            // keep the colours from the layout.
            if (AppSettings.getInstance().isDarkMode()) {
                binding.ivDrag.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.Dark_TextColorSec));
                binding.divider.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white10));
            }
            // Icon style 0 tints whatever icon this holder shows, the fallback icon included, with
            // the theme's icon colour.
            if (IconPackManager.get().themeConfig.cc.icon_style == 0){
                binding.ivIcon.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }

        }


    }
}
