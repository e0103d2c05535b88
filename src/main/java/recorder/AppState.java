/*
 * Keeps all recorder state in static fields shared across calls: the permission result from
 * setPermission, the MediaRecorder from prepare, and the projection and virtual display from
 * start. Calls must run in the order setPermission, prepare, start, stop. state and file are
 * public so other code can read whether a recording is running and where it is written.
 */
package recorder;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.widget.CCItemDb;

import java.io.File;

import settings.AppSettings;
import util.Logger;

/**
 * The screen recorder: state 0 idle, 2 recording. prepare readies a MediaRecorder once the capture
 * permission is held (ScreenRecorderActivity asks for it), start mirrors the screen into it through
 * MediaProjection, stop ends the recording. A permission serves one recording.
 */
public class AppState {
    public static int state = 0;
    public static File file;
    private static int resultCode;
    /**
     * Null means no permission is held; prepare then reports failure, and start sets this back to
     * null after using it.
     */
    private static Intent resultData;
    private static MediaRecorder recorder;
    private static MediaProjection projection;
    private static VirtualDisplay display;

    /**
     * Keeps the result of the screen-capture permission screen.
     */
    public static void setPermission(int code, Intent data) {
        resultCode = code;
        resultData = data;
    }

    /**
     * type: the kind of recording; 1, the screen, is the only one. Audio from the microphone when
     * AppSettings says so.
     */
    public static void prepare(Context context, int type, RecordListener listener) {
        if (resultData == null) {
            listener.onPrepared(false);
            return;
        }
        // The video size is the display's pixel size; for example, a 1080 by 2400 display gives a
        // 1080x2400 file. start sizes the virtual display from the same metrics, so the two match.
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        boolean audio = AppSettings.getInstance().isRecordAudio();
        file = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        // MediaRecorder setters must run in this order: sources, then output format, then file,
        // size and encoders, then prepare. Reordering them throws IllegalStateException.
        try {
            if (audio)
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(file.getPath());
            recorder.setVideoSize(m.widthPixels, m.heightPixels);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audio)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 8,000,000 bits per second is about 1 MB of video per second, at 30 frames per
            // second.
            recorder.setVideoEncodingBitRate(8000000);
            recorder.setVideoFrameRate(30);
            recorder.prepare();
        } catch (Exception e) {
            Logger.error("prepare", e);
            // On failure the recorder is released and cleared. resultData stays set, so prepare
            // can run again with the same permission.
            recorder.release();
            recorder = null;
            listener.onPrepared(false);
            return;
        }
        listener.onPrepared(true);
    }

    /**
     * Starts the prepared recording and marks the tile, if any, active.
     */
    public static void start(Context context, CCItemDb item) {
        // Needs a successful prepare first, because it reads the recorder's input surface.
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projection = manager.getMediaProjection(resultCode, resultData);
        resultData = null;
        // the system may end the capture itself (e.g. from its status bar): the recording ends too
        Context app = context.getApplicationContext();
        // Registered before the virtual display is created, so a stop from the system is seen at
        // any point after capture begins.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // Only a running recording is stopped here, and because silent is false the
                // saved-file toast appears.
                if (state == 2)
                    stop(app, false);
            }
        }, null);
        // AUTO_MIRROR copies the default display into the recorder's surface at the same width,
        // height and density.
        display = projection.createVirtualDisplay("recorder", m.widthPixels, m.heightPixels, m.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        recorder.start();
        state = 2;
        if (item != null) {
            item.item.active = true;
            item.update();
        }
    }

    /**
     * Ends the recording; unless silent, tells where the file went.
     */
    public static void stop(Context context, boolean silent) {
        // Set first so that the onStop callback fired by projection.stop() below finds the
        // recording already over and does not call stop again.
        state = 0;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame: the file holds nothing
            Logger.error("stop", e);
        }
        // Releases the recorder, then the display, then the projection. This needs start to have
        // run, since display and projection are set there.
        recorder.release();
        display.release();
        projection.stop();
        recorder = null;
        if (!silent)
            Toast.makeText(context, context.getString(R.string.recorder_saved, file.getPath()), Toast.LENGTH_LONG).show();
    }
}
