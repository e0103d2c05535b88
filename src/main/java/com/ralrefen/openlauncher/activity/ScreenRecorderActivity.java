/*
 * Runs the screen-capture permission flow as a one-shot activity. onCreate launches the system
 * capture prompt. onActivityResult hands a granted result to AppState, which prepares and then
 * starts recording. The activity finishes in every case.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import recorder.AppState;
import ui.ActivityBase;

/**
 * Type 1: asks for the screen-capture permission and starts recording when it is granted.
 */
public class ScreenRecorderActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, so a restored activity doesn't open a second prompt while the
        // first result is pending.
        if (savedInstanceState == null) {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The grant is stored before prepare runs, and start follows only when prepare's
            // callback reports ready.
            AppState.setPermission(resultCode, data);
            AppState.prepare(this, 1, ready -> {
                if (ready)
                    AppState.start(this, null);
            });
        }
        // Finishes whether or not capture was granted, so a denial just closes the screen.
        finish();
    }
}
