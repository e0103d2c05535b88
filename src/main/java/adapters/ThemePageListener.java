/*
 * Callbacks for a picked theme's id and for changes to pages.
 */
package adapters;

public interface ThemePageListener {
    public void onPageSelected(int id);
    public void onPagesChanged();
}
