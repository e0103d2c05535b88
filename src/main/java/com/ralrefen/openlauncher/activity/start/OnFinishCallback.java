/*
 * Ad callback that ends onboarding by calling OnboardingActivity.finishOnboarding once the
 * interstitial shown after the last page is closed.
 */
package com.ralrefen.openlauncher.activity.start;

import ads.AdsHelper;

class OnFinishCallback implements AdsHelper.AdCallback {
    final OnboardingActivity activity;

    OnFinishCallback(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finishOnboarding();
    }
}
