/*
 * Tests the recording sheet against AppState, static state that holds the recording state (2 while
 * recording, 0 when idle) and the stored projection permission. With a stored permission, the
 * start button records directly. Without one, the sheet closes and opens ScreenRecorderActivity
 * with type 1, which asks the system and starts recording only on RESULT_OK. Because the static
 * state outlives each test, tearDown stops any recording and clears the permission.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.widget.TextView;

import com.launcher.launcher2022.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import recorder.AppState;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StartRecordActivityTest {

    @After
    public void tearDown() {
        // Stopped only when state is 2, so a test that never started recording does not call stop.
        if (AppState.state == 2)
            AppState.stop(RuntimeEnvironment.getApplication(), true);
        // Clearing the permission makes each test start from the not-ready path unless it sets one
        // itself.
        AppState.setPermission(0, null);
    }

    private StartRecordActivity open() {
        StartRecordActivity a = Robolectric.buildActivity(StartRecordActivity.class).setup().get();
        // Runs posted UI updates so button labels are current before they are read.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The permission screen's answer, holding the host's projection token. */
    static Intent granted() {
        Bundle b = new Bundle();
        // The projection token is carried as a Binder under the platform's media projection extra
        // key; AppState.setPermission and ScreenRecorderActivity's result both receive this
        // intent.
        b.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        return new Intent().putExtras(b);
    }

    @Test
    public void startRecordsAndStopEnds() {
        AppState.setPermission(Activity.RESULT_OK, granted());
        StartRecordActivity a = open();
        a.findViewById(R.id.tvStart).performClick();
        // A click with a stored permission moves AppState straight to 2, with no further screen.
        assertEquals(2, AppState.state);
        assertEquals("Stop recording", text(a, R.id.tvStart));
        // The recorder tile's item is flagged active while recording and cleared on stop.
        assertTrue(a.recorderItem.item.active);

        a.findViewById(R.id.tvStart).performClick();
        assertEquals(0, AppState.state);
        assertEquals("Start recording", text(a, R.id.tvStart));
        assertFalse(a.recorderItem.item.active);
        // Stopping saves the file and reports where in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Recording saved to"));
    }

    @Test
    public void microphoneTogglesOnlyWhileIdleAndBackgroundCloses() {
        // AppSettings is a singleton kept across tests, so the microphone setting is reset first.
        AppSettings.getInstance().setRecordAudio(false);
        AppState.setPermission(Activity.RESULT_OK, granted());
        StartRecordActivity a = open();
        assertEquals("Microphone off", text(a, R.id.tvMicroPhone));
        a.findViewById(R.id.ivMicroPhone).performClick();
        assertTrue(AppSettings.getInstance().isRecordAudio());
        assertEquals("Microphone on", text(a, R.id.tvMicroPhone));

        // Recording starts here, so the next microphone tap must leave the setting unchanged.
        a.findViewById(R.id.tvStart).performClick();
        a.findViewById(R.id.ivMicroPhone).performClick();
        assertTrue(AppSettings.getInstance().isRecordAudio());

        // A tap on the outer layout closes the sheet.
        a.findViewById(R.id.clAll).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void notReadyAsksPermissionThenRecordsWhenGranted() {
        // tearDown cleared the permission, so this start click takes the not-ready path.
        StartRecordActivity a = open();
        a.findViewById(R.id.tvStart).performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), next.getComponent().getClassName());
        // Type 1 tells ScreenRecorderActivity to start recording once permission is granted.
        assertEquals(1, next.getIntExtra("type", 0));

        // refused: nothing records
        ScreenRecorderActivity r = Robolectric.buildActivity(ScreenRecorderActivity.class, next).setup().get();
        // ScreenRecorderActivity asks for the projection as soon as it is created, so a request is
        // pending after setup.
        Intent ask = shadowOf(r).getNextStartedActivityForResult().intent;
        shadowOf(r).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(r.isFinishing());
        assertEquals(0, AppState.state);

        // The same intent builds a second instance, which issues a new request.
        r = Robolectric.buildActivity(ScreenRecorderActivity.class, next).setup().get();
        ask = shadowOf(r).getNextStartedActivityForResult().intent;
        shadowOf(r).receiveResult(ask, Activity.RESULT_OK, granted());
        assertTrue(r.isFinishing());
        assertEquals(2, AppState.state);
        // a reopened screen offers stopping and marks the tile
        a = open();
        assertEquals("Stop recording", text(a, R.id.tvStart));
        // The tile is marked only after a delayed update, so 300 ms of looper time is run before
        // the check.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(a.recorderItem.item.active);
    }
}
