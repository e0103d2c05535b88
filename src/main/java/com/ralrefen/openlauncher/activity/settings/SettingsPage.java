/*
 * Base activity for the settings screens: a subclass passes its title resource to the constructor.
 * onCreate inflates the shared layout, wires the back button, and puts the list, the second list
 * and the Done button into fields. Subclasses must call super.onCreate before using those fields.
 * After that, a subclass makes the parts it needs visible with showChoices or showDone.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import adapters.SelectionListener;
import settings.AppSettings;
import ui.ActivityBase;

/**
 * A titled settings page (layout settings_page); each page shows the parts it uses.
 */
public class SettingsPage extends ActivityBase {
    /**
     * A string resource id shown as the page title.
     */
    private final int title;
    /**
     * Given a vertical LinearLayoutManager here. list2 gets no layout manager, so a subclass that
     * uses it must set one.
     */
    protected RecyclerView list;
    protected RecyclerView list2;
    protected Button done;

    /**
     * Android creates the subclasses through their no-argument constructors, which pass their own
     * title to this one.
     */
    public SettingsPage(int title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the dark theme keeps texts readable in dark mode
        if (AppSettings.getInstance().isDarkMode())
            setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_page);
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list2 = findViewById(R.id.list2);
        done = findViewById(R.id.done);
    }

    /** A radio button per name; the listener gets the index checked. */
    protected void showChoices(String[] names, int checked, SelectionListener listener) {
        RadioGroup group = findViewById(R.id.choices);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setText(names[i]);
            // Ids are the index plus one, so names[2] gets id 3. The check below and the listener
            // both undo that shift.
            button.setId(i + 1);
            group.addView(button);
        }
        // The change listener is set only on the next line, so this initial check is not reported
        // to the listener.
        group.check(checked + 1);
        // Each later change reports the id minus one, which is the index into names.
        group.setOnCheckedChangeListener((g, id) -> listener.onItemSelected(id - 1));
        group.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the Done button a new text resource and action and makes it visible.
     */
    protected void showDone(int text, View.OnClickListener listener) {
        done.setText(text);
        done.setOnClickListener(listener);
        done.setVisibility(View.VISIBLE);
    }
}
