/*
 * Runs the onboarding pager, with a page indicator and a native ad. The next button steps through
 * pages until index 2; there it shows an interstitial whose OnFinishCallback calls
 * finishOnboarding once the ad is closed. finishOnboarding marks onboarding done and opens the
 * theme picker the first time, or the home launcher afterwards. If onboarding is already done at
 * creation, the activity skips its UI and calls finishOnboarding at once, before any binding
 * exists.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import onboarding.OnboardingPagerAdapter;

import launcher.home.OnboardingBinding;

import ads.AdsHelper;
import ads.NativeAds;

import util.AppUtils;
import common.SettingsManager;

import ui.ActivityBase;

public class OnboardingActivity extends ActivityBase {
    private OnboardingBinding binding;

    private void bindListeners() {
        binding.nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        int currentItem = binding.viewPager.getCurrentItem();
        // Index 2 is treated as the last page. For example, a tap on page 1 animates to page 2,
        // and a tap on page 2 shows the ad instead of advancing.
        if (currentItem < 2) {
            binding.viewPager.setCurrentItem(currentItem + 1, true);
        } else {
            AdsHelper.showInterstitial(OnboardingActivity.this, new OnFinishCallback(OnboardingActivity.this));
        }
    }

    /**
     * Records that onboarding is done before closing this screen. The first time it ends, the
     * theme picker opens (onboarding mode) and goes on to the launcher; later, the launcher starts.
     */
    final void finishOnboarding() {
        // Read before setOnboardingDone, so that the branch below reflects the state from before
        // this run.
        boolean firstEnd = SettingsManager.getInstance().shouldShowOnboarding();
        SettingsManager.getInstance().setOnboardingDone();
        if (firstEnd) startActivity(new Intent(this, SelectThemeActivity.class));
        else AppUtils.startHome(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!SettingsManager.getInstance().shouldShowOnboarding()) {
            // Here shouldShowOnboarding was just false, so finishOnboarding takes its launcher
            // branch. The return keeps the layout, whose binding stays null, from being built.
            finishOnboarding();
            return;
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        binding = OnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new OnboardingPagerAdapter(OnboardingActivity.this));
        binding.indicator.setViewPager(binding.viewPager);
        bindListeners();

        NativeAds.showNativeAd(this, binding.adContainer);
    }
}
