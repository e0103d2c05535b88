/*
 * Supplies a ViewPager with three pages built from parallel arrays of image, title and text
 * resources, with position selecting one entry from each. Each page view is also its own key
 * object: instantiateItem adds and returns it, isViewFromObject compares identity, and destroyItem
 * removes it.
 */
package onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.launcher.launcher2022.R;

/**
 * The three onboarding pages, each an image with a title and a line of text.
 */
public class OnboardingPagerAdapter extends PagerAdapter {
    private static final int[] IMAGES = {R.drawable.onboarding_1, R.drawable.onboarding_2, R.drawable.onboarding_3};
    private static final int[] TITLES = {R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3};
    private static final int[] TEXTS = {R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3};
    private final Context context;

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from IMAGES alone, so TITLES and TEXTS must be at least as long, or
        // position 2 throws ArrayIndexOutOfBoundsException.
        return IMAGES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated detached and added below, because PagerAdapter expects instantiateItem to add
        // the page to the container itself.
        View page = LayoutInflater.from(context).inflate(R.layout.onboarding_page, container, false);
        ((ImageView) page.findViewById(R.id.image)).setImageResource(IMAGES[position]);
        ((TextView) page.findViewById(R.id.title)).setText(TITLES[position]);
        ((TextView) page.findViewById(R.id.message)).setText(TEXTS[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
