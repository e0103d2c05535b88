/*
 * Inflates the chooser's list page and fills a WidgetChooseAdapter with one WidgetChooseItem per
 * app that offers widget providers. It shows the empty view when there are none. Providers are
 * grouped under their package name, and a group's label falls back to that package name when the
 * app's label cannot be read. The list is built once in the constructor, so a provider installed
 * later appears only on a newly built page.
 */
package app.ui;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.WidgetChooseItem;

import java.util.LinkedHashMap;

import adapters.WidgetChooseAdapter;

/**
 * First page of the widget chooser: the installed widget providers, one row per app.
 */
public class WidgetListPage extends FrameLayout {
    private final WidgetChooseAdapter adapter;

    public WidgetListPage(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_list_page, this, true);
        adapter = new WidgetChooseAdapter(context);
        // the chooser's own title bar stands in for the header row
        adapter.setNoHeader(true);
        RecyclerView list = findViewById(R.id.widgetGroups);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        // group the providers by their app, in the order the manager lists them
        PackageManager pm = context.getPackageManager();
        LinkedHashMap<String, WidgetChooseItem> groups = new LinkedHashMap<>();
        // Example: providers A1, B1, A2 give group A with A1 and A2, then group B with B1, in
        // order of first appearance.
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            String pkg = info.provider.getPackageName();
            WidgetChooseItem item = groups.get(pkg);
            if (item == null) {
                String label = pkg;
                try {
                    label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                item = new WidgetChooseItem(label);
                groups.put(pkg, item);
            }
            item.getList().add(info);
        }
        adapter.getItems().addAll(groups.values());
        findViewById(R.id.widgetEmpty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public WidgetChooseAdapter getAdapter() {
        return adapter;
    }
}
