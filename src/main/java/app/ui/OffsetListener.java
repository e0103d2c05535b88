/*
 * Receives a drag movement as a pair of float offsets, dx and dy.
 */
package app.ui;

public interface OffsetListener {
    public void onDrag(float dx, float dy);
}
