/*
 * Receives the recorder's preparation result for the start-recording screen: when ready it starts
 * recording through AppState, redraws that screen's recorder item and turns its label into "stop";
 * otherwise it opens ScreenRecorderActivity with type 1 in a new task and closes the screen.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;

import com.launcher.launcher2022.R;

import recorder.AppState;
import recorder.RecordListener;

class RecordStartCallback implements RecordListener {
    final StartRecordActivity activity;

    RecordStartCallback(StartRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(boolean ready) {
        if (ready) {
            AppState.start(activity, activity.recorderItem);
            activity.recorderItem.invalidate();
            activity.startText.setText(R.string.screen_start_recorder_stop);
        } else {
            Intent intent = new Intent(activity, ScreenRecorderActivity.class);
            intent.putExtra("type", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
