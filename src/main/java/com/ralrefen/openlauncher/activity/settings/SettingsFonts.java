/*
 * Lists every BaseTypeface.STYLE, in enum order, in a FontStyleAdapter with this page as its
 * listener. Selecting a font stores its name, makes it current, and redraws the list so the new
 * mark shows.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import com.huyanh.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.FontSelectListener;
import adapters.FontStyleAdapter;
import settings.AppSettings;

/** The fonts: a tap makes one current, the heart marks a favourite. */
public class SettingsFonts extends SettingsPage implements FontSelectListener {
    public SettingsFonts() {
        super(R.string.settings_fonts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list.setAdapter(new FontStyleAdapter(this, new ArrayList<>(Arrays.asList(BaseTypeface.STYLE.values())), this));
    }

    @Override
    public void onFontSelected(BaseTypeface.STYLE font) {
        AppSettings.getInstance().setCurrentFont(font.name());
        // Both the stored setting and BaseTypeface's current style take the enum name.
        BaseTypeface.setCurrent(font.name());
        list.getAdapter().notifyDataSetChanged();
    }
}
