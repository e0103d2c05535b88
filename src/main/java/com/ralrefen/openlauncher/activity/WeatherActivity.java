/*
 * Drives a ViewPager of weather pages whose adapter setupPager rebuilds whenever the stored
 * location list may have changed: at start, after device location detection, and on return from
 * the locations screen. Detection needs the coarse location permission, so it runs either straight
 * away or from the permission callback once granted. Every page change and every rebuild recolours
 * the root background from the adapter's background for that page.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import adapters.WeatherPagerAdapter;
import launcher.home.ActivityWeatherBinding;
import ui.ActivityBase;
import weather.WeatherRepository;

/**
 * A page of weather per saved location (row 0 the device's own); the background follows the page
 * shown. The Locations button opens WeatherLocationActivity, whose chosen row is shown on return.
 */
public class WeatherActivity extends ActivityBase {
    public ActivityWeatherBinding binding;
    private WeatherPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWeatherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateBackground(position);
            }
        });
        binding.locations.setOnClickListener(v -> startActivityForResult(new Intent(this, WeatherLocationActivity.class), 1));
        // Builds an initial pager from the stored list, so pages show before detection finishes or
        // when permission is denied.
        setupPager(0);
        // After detection the pager is rebuilt on the current page, so the user's place is kept.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            WeatherRepository.detectLocation(this, () -> setupPager(binding.viewPager.getCurrentItem()));
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission is requested. A denial
        // leaves the stored pages as they are.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            WeatherRepository.detectLocation(this, () -> setupPager(binding.viewPager.getCurrentItem()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return rebuilds, even a cancelled one. Without a chosen row, data is null and page 0
        // is shown.
        super.onActivityResult(requestCode, resultCode, data);
        // locations may have been added, removed or moved: new pages for the stored list
        setupPager(data == null ? 0 : data.getIntExtra("position", 0));
    }

    /**
     * A new adapter, so no page of the old list stays cached.
     */
    private void setupPager(int position) {
        // Detection callbacks can arrive after the activity is closing. In that case the rebuild
        // is skipped, so no adapter is set on a finishing screen.
        if (isFinishing())
            return;
        // The field is assigned before setAdapter, so a page event fired during setup already
        // finds the new adapter in updateBackground.
        adapter = new WeatherPagerAdapter(getSupportFragmentManager(), this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(position);
        // Reads the pager's actual page rather than the requested one, which ViewPager clamps to
        // the adapter's range. setCurrentItem may not fire onPageSelected when the page is
        // unchanged, so the background is updated here as well.
        updateBackground(binding.viewPager.getCurrentItem());
    }

    public void updateBackground(int position) {
        // Needs adapter to be set. setupPager assigns it in onCreate before any page change can
        // reach this.
        binding.getRoot().setBackgroundResource(adapter.getBackgroundForPage(position));
    }
}
