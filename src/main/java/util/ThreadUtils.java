/*
 * Hands runnables to one static cached pool that reuses idle threads and creates new ones as
 * needed, with no upper bound; every thread is a daemon named background.
 */
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a shared pool.
 */
public class ThreadUtils {
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "background");
        // Daemon threads don't keep the process alive, so queued work can be lost when it ends.
        t.setDaemon(true);
        return t;
    });

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }
}
