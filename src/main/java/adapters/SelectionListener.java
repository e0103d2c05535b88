/*
 * A callback receiving the position of the entry picked in a list.
 */
package adapters;

public interface SelectionListener {
    void onItemSelected(int index);

}
