/*
 * Shows one WeatherFragment per saved location, reading the locations from the app database at
 * construction and again on every notifyDataSetChanged. Fragments are cached by position. Each
 * fragment reports back when its weather loads, so the activity can change its background if that
 * page is on screen. getBackgroundForPage reads the background from a cached fragment's current
 * data.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import resources.LauncherApp;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.HashMap;

import fragment.WeatherFragment;
import fragment.WeatherFragmentListener;

public class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Caches fragments by position. The cache is cleared when locations are reloaded.
     */
    private HashMap<Integer, WeatherFragment> fragments = new HashMap<>();
    private ArrayList<LocationWeather> locations = new ArrayList<>();

    private WeatherActivity activity;

    public WeatherPagerAdapter(FragmentManager fm, WeatherActivity activity) {
        super(fm);
        this.activity = activity;
        this.locations.addAll(LauncherApp.getInstance().getDatabase().getLocationWeathers());
    }

    public int getBackgroundForPage(final int position) {
        try {
            // Falls back to the default background when the position has no cached fragment or its
            // data has not loaded yet, since either case throws here.
            return fragments.get(position).currentData.getWeather().get(0).getBGImage();
        } catch (Exception e) {
            return R.drawable.weather_bg;
        }
    }

    public ArrayList<LocationWeather> getLocations() {
        return locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.containsKey(position)) {
            // get the fragment from hash map

            return fragments.get(position);
        } else {
            // create and put a new fragment

            WeatherFragment fragment = WeatherFragment.newInstance(locations.get(position));
            fragment.setListener(new WeatherFragmentListener() {
                @Override
                public void onWeatherLoaded(final WeatherData.CurrentData weather) {
                    // Only the page now on screen updates the background; a page that loads off
                    // screen leaves it unchanged.
                    if (position == activity.binding.viewPager.getCurrentItem()) {
                        activity.updateBackground(position);
                    }
                }
            });
            fragments.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ""+position;
    }

    @Override
    public void notifyDataSetChanged() {
        // The reload and the cache clear must run before the super call, so the pager sees the new
        // count and builds fresh fragments for it.
        locations.clear();
        locations.addAll(LauncherApp.getInstance().getDatabase().getLocationWeathers());
        fragments.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is made again from the reloaded list
        return POSITION_NONE;
    }
}
