package android.app.wallpaper;

/**
 * Test-host fix: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its method
 * signatures, and android-all 35 lacks it, so WallpaperManager fails to load in the sandbox without it.
 */
public final class WallpaperDescription {
}
