/*
 * Shows a start/stop screen for screen recording, drawn over the launcher's background bitmap or
 * color, with a microphone toggle. Tapping the start label acts on the shared AppState.state.
 * While recording (2) it stops and resets the recorder item. While idle (0) it asks AppState to
 * prepare and leaves the outcome to RecordStartCallback. That callback reads the package-private
 * startText and recorderItem, so onCreate must set them before any tap can start preparation.
 */
package com.ralrefen.openlauncher.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LauncherApp;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import recorder.AppState;

import settings.AppSettings;

import ui.ActivityBase;

public class StartRecordActivity extends ActivityBase {
    TextViewExt startText;
    CCItemDb recorderItem;
    private ConstraintLayout rootLayout;
    private ImageView microphoneIcon;
    private TextViewExt microphoneLabel;

    private void onCloseClick(View view) {
        finish();
    }

    private void onStartClick(View view) {
        // 2: recording, 0: idle
        if (AppState.state == 2) {
            startText.setText(R.string.screen_start_recorder_start);
            recorderItem.invalidate();
            recorderItem.reset();
            AppState.stop(this, false);
        } else if (AppState.state == 0) {
            // The callback gets this activity and, once preparation reports back, either starts
            // recording here or hands off to ScreenRecorderActivity.
            AppState.prepare(this, 1, new RecordStartCallback(this));
        }
    }

    private void onMicrophoneClick(View view) {
        // Audio can only be switched while idle, so a running recording keeps the setting it
        // started with.
        if (AppState.state == 0) {
            AppSettings.getInstance().setRecordAudio(!AppSettings.getInstance().isRecordAudio());
            updateState();
        }
    }

    private void refreshRecorderItem() {
        recorderItem.item.active = true;
        recorderItem.update();
    }

    private void updateState() {
        if (AppSettings.getInstance().isRecordAudio()) {
            microphoneIcon.setImageResource(R.drawable.start_record_ic_microphone_on);
            microphoneLabel.setText(R.string.screen_start_recorder_on);
        } else {
            microphoneIcon.setImageResource(R.drawable.start_record_ic_microphone_off);
            microphoneLabel.setText(R.string.screen_start_recorder_off);
        }
        // When the screen opens during a recording, the recorder item is marked active 200 ms
        // later and the label shows stop.
        if (AppState.state != 0) {
            recorderItem.postDelayed(this::refreshRecorderItem, 200);
            startText.setText(R.string.screen_start_recorder_stop);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_recorder);
        rootLayout = findViewById(R.id.clAll);
        startText = findViewById(R.id.tvStart);
        recorderItem = findViewById(R.id.ccRecorder);
        recorderItem.setType(2);
        // A recycled bitmap can no longer be drawn, so it is skipped; a color of 0 is skipped too,
        // leaving the layout's own background.
        if (LauncherApp.getInstance().backgroundBitmap != null && !LauncherApp.getInstance().backgroundBitmap.isRecycled()) {
            rootLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), LauncherApp.getInstance().backgroundBitmap));
        } else if (LauncherApp.getInstance().backgroundColor != 0) {
            rootLayout.setBackgroundColor(LauncherApp.getInstance().backgroundColor);
        }
        rootLayout.setOnClickListener(this::onCloseClick);
        startText.setOnClickListener(this::onStartClick);

        microphoneIcon = findViewById(R.id.ivMicroPhone);
        microphoneLabel = findViewById(R.id.tvMicroPhone);
        microphoneIcon.setOnClickListener(this::onMicrophoneClick);
        updateState();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Home.fullScreen(getWindow().getDecorView());
    }
}
