/*
 * Reports the adapter position of a tapped icon row.
 */
package adapters;

public interface IconClickListener {
    void onIconClick(int position);
}
