package core;

/**
 * States of a launcher item.
 */
public class AppState {
    /**
     * Visible items show on the home screen; Gone items are hidden from it.
     */
    public enum ItemState {
        Visible,
        Gone
    }
}
