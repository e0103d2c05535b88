/*
 * Holds a static readiness flag, read through isReady; it starts false.
 */
package ads;

public abstract class AdsReadiness {
    private static boolean ready = false;

    public static boolean isReady() {
        return ready;
    }
}
