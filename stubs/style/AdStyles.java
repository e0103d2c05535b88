// Stand-in for the native template's style holder, in the package ads.NativeAds imports (style.AdStyles).
package style;

import android.graphics.drawable.ColorDrawable;

public class AdStyles {
    private final ColorDrawable background;

    private AdStyles(ColorDrawable background) {
        this.background = background;
    }

    public ColorDrawable getBackground() {
        return background;
    }

    public static class AdStylesBuilder {
        private ColorDrawable background;

        public AdStylesBuilder setBackground(ColorDrawable background) {
            this.background = background;
            return this;
        }

        public AdStyles build() {
            return new AdStyles(background);
        }
    }
}
