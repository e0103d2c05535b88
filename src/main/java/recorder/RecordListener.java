/*
 * Callback through which the recorder's preparation step reports whether capture can begin.
 */
package recorder;

/**
 * Told by AppState.prepare whether recording can start (false: the capture permission is missing).
 */
public interface RecordListener {
    void onPrepared(boolean ready);
}
