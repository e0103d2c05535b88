/*
 * Groups the item state enum, whose two values mark visibility.
 */
package core;

public class AppState {
    /** Gone: hidden from the home screen. */
    public enum ItemState {
        Visible,
        Gone
    }
}
