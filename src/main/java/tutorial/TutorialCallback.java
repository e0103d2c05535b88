/*
 * Single-method callback that a tutorial calls when the user dismisses it.
 */
package tutorial;

/**
 * Told when the user closes a tutorial.
 */
public interface TutorialCallback {
    void onClose();
}
