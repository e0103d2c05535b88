/*
 * Shows one WidgetChooseItem's providers as inflated text rows, each with its label, minimum size
 * and icon. Back presses and row taps go to a single optional Listener. setItem rebuilds the rows
 * from scratch, so the same page can be reused for another group.
 */
package app.ui;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.WidgetChooseItem;

/**
 * Second page of the widget chooser: the widgets of the app picked on the first page.
 */
public class WidgetTabPage extends LinearLayout {
    public interface Listener {
        void onBack();

        void onWidgetPicked(AppWidgetProviderInfo info);
    }

    private final TextView title;
    private final LinearLayout rows;
    /**
     * May stay null; both click handlers check it, so taps before setListener are ignored.
     */
    private Listener listener;

    public WidgetTabPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_tab_page, this, true);
        title = findViewById(R.id.widgetGroup);
        rows = findViewById(R.id.widgetRows);
        findViewById(R.id.widgetBack).setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Lists the group's widgets, each with its icon, label and smallest size in pixels.
     */
    public void setItem(WidgetChooseItem item) {
        title.setText(item.getLabel());
        rows.removeAllViews();
        for (AppWidgetProviderInfo info : item.getList()) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_row, rows, false);
            // Label and size share one line, separated by two spaces, for example "Clock  220 x
            // 110".
            row.setText(info.loadLabel(getContext().getPackageManager()) + "  " + info.minWidth + " x " + info.minHeight);
            // The icon is loaded at the xhigh density bucket and placed left of the text.
            row.setCompoundDrawablesWithIntrinsicBounds(info.loadIcon(getContext(), DisplayMetrics.DENSITY_XHIGH), null, null, null);
            row.setOnClickListener(v -> {
                if (listener != null) listener.onWidgetPicked(info);
            });
            rows.addView(row);
        }
    }
}
