/*
 * Registers a launchable activity (a MAIN filter with the LAUNCHER category) and an activity with
 * no filter in the shadow package manager. It then starts Home and checks that the app grid lists
 * the first and not the second, and that tapping its row starts that exact component.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HomeAppsTest {

    @Test
    public void homeListsLaunchableAppsAndTapLaunchesOne() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        pm.addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter, the notes activity would be just as unlaunchable as the hidden one.
        pm.addIntentFilterForActivity(notes, launcher);
        // an activity that is not launchable stays off the grid
        pm.addActivityIfNotPresent(new ComponentName("com.example.hidden", "com.example.hidden.Service"));

        Home home = Robolectric.buildActivity(Home.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.apps);
        int found = -1;
        // Only rows the RecyclerView has laid out are children, so the notes row must be among the
        // rows on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            String label = ((TextView) grid.getChildAt(i).findViewById(R.id.label)).getText().toString();
            assertTrue(!label.contains("hidden"));
            // No label is set, so the row may show either the class name or the package name.
            if (label.equals("com.example.notes.Main") || label.equals("com.example.notes"))
                found = i;
        }
        assertTrue(found >= 0);
        grid.getChildAt(found).performClick();
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
