/*
 * Robolectric tests drive icon editing from Home's app grid through SelectIconActivity and back.
 * Home starts the picker for a result. The picker takes its target from the Home instance and its
 * iconItem rather than from an intent, and leaves its choice in home.selectedIcon. Result
 * RESULT_OK means another app's icon was chosen, 2 means the app's own icon, and RESULT_CANCELED
 * means there was no Home or no item. Tests then read what was applied back through the AppManager
 * singleton and the icon file named by AppUtils.getIconFile.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import util.AppManager;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SelectIconActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume with no intent, so whatever the picker shows must come
     * from Home's shared state.
     */
    private SelectIconActivity startSelect() {
        return Robolectric.buildActivity(SelectIconActivity.class).setup().get();
    }

    @Test
    public void longPressEditsIconWithAnotherAppsIcon() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Runs posted work so the grid has bound children before getChildAt(0) is used.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = home.findViewById(R.id.apps);
        grid.getChildAt(0).performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of the long-press menu is the entry that must start SelectIconActivity for a
        // result.
        menu.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectIconActivity.class.getName(), request.intent.getComponent().getClassName());

        // Robolectric only records the started intent, so the picker is built here by hand while
        // Home keeps its pending request.
        SelectIconActivity select = startSelect();
        RecyclerView icons = select.findViewById(R.id.recyclerView);
        // Child 1 is the second app's icon; picking it must finish the picker with RESULT_OK.
        icons.getChildAt(1).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        App other = AppManager.getInstance(app).getApps().get(1);

        // The result carries null data, so Home has to apply the icon from shared state and not
        // from the returned intent.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        ImageView shown = grid.getChildAt(0).findViewById(R.id.icon);
        // assertSame requires the very drawable object of app 1's default icon, not an equal one.
        assertSame(other.getIconDefault(), shown.getDrawable());

        // kept under files/icons/: the apps read again (a restarted Home) show it
        App first = AppManager.getInstance(app).getApps().get(0);
        File kept = AppUtils.getIconFile(app, first);
        assertTrue(kept.exists());
        AppManager.getInstance(app).reload();
        App reread = AppManager.getInstance(app).getApps().get(0);
        assertTrue(reread.getIcon() instanceof BitmapDrawable);
        // After reload, the stored bitmap is loaded as a BitmapDrawable that differs from the
        // app's default icon.
        assertNotSame(reread.getIconDefault(), reread.getIcon());
        // the app's own icon again (2) drops the kept one
        home.selectedIcon = first.getIconDefault();
        shadowOf(home).receiveResult(request.intent, 2, null);
        assertFalse(kept.exists());
        AppManager.getInstance(app).reload();
        reread = AppManager.getInstance(app).getApps().get(0);
        assertSame(reread.getIconDefault(), reread.getIcon());
    }

    @Test
    public void defaultIconAndPickedImage() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        App first = AppManager.getInstance(app).getApps().get(0);
        home.iconItem = new Item(first);
        SelectIconActivity select = startSelect();
        select.findViewById(R.id.defaultIcon).performClick();
        // The default-icon button answers 2 and sets selectedIcon to the exact default drawable of
        // the item's app.
        assertEquals(2, shadowOf(select).getResultCode());
        assertSame(first.getIconDefault(), home.selectedIcon);

        // the picker waits for the photo permission, and needs no audio or video
        select = startSelect();
        select.findViewById(R.id.rlChoseFile).performClick();
        // The permission request is recorded as a started activity for result with request code
        // 2210.
        assertEquals(2210, shadowOf(select).getNextStartedActivityForResult().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Both arrays are empty, so the gallery launch that follows depends on the granted
        // permission state and not on grantResults.
        select.onRequestPermissionsResult(2210, new String[0], new int[0]);
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        // Request code 1234 is the image pick itself.
        assertEquals(1234, pick.requestCode);

        // An 8x8 PNG in the cache directory becomes the picked image, returned as a file Uri.
        File file = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared first, so the later assertNotNull can only pass if the picked image set it.
        home.selectedIcon = null;
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Decoding finishes off the main thread, so each round sleeps 20 ms and then runs 50 ms of
        // looper time; 100 rounds caps the wait at about 2 s of sleep.
        for (int i = 0; i < 100 && !select.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull(home.selectedIcon);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    @Test
    public void closesCancelledWithoutHomeOrItem() {
        // With no Home instance the picker has nowhere to report to and must cancel at once.
        Home.instance = null;
        SelectIconActivity select = startSelect();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());

        // A fresh Home has no iconItem, so the picker still cancels.
        Robolectric.buildActivity(Home.class).setup();
        select = startSelect();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }
}
