/*
 * Joins every live thread whose class is declared inside a class whose name ends in Activity, and
 * only then turns test fill on.
 */
package ads;

import com.google.android.gms.ads.MobileAds;

/**
 * The screens' start-ad pollers (splash, settings, theme store) run for up to 10 s, past the test
 * that started them, and one that finds an ad held shows it on its own old screen. A test that
 * makes ads fill waits for them first.
 */
public final class TestFill {
    public static void on() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // An inner or anonymous Thread subclass reports the class it is declared in, while a
            // plain Thread gives null and is skipped.
            Class<?> outer = t.getClass().getEnclosingClass();
            if (outer != null && outer.getSimpleName().endsWith("Activity"))
                t.join();
        }
        MobileAds.setTestFill(true);
    }
}
