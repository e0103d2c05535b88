/*
 * Callback pair that a native ad request reports through: one success hook and one failure hook.
 */
package resources;

/**
 * Result of a native ad request made through NativeAds.loadNative. onLoaded may be called once
 * per ad delivered; onFailed when no ad can be loaded or the request is skipped.
 */
public interface NativeAdCallback {
    void onLoaded();

    void onFailed();
}
