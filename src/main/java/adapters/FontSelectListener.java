/*
 * Receives the BaseTypeface.STYLE the user picked from a font list.
 */
package adapters;

import com.huyanh.base.dao.BaseTypeface;

public interface FontSelectListener {
    void onFontSelected(BaseTypeface.STYLE font);
}
