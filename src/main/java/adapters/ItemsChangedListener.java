/*
 * A single callback telling a listener that a list's items changed.
 */
package adapters;

public interface ItemsChangedListener {
    void onItemsChanged();

}
