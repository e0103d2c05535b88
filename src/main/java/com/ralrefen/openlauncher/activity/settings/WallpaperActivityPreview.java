/*
 * Full-screen preview of one bundled wallpaper, chosen by the "position" extra as an index into
 * SettingsPages.wallpapers. On API 24+ the apply button reveals an overlay and a bottom panel with
 * home, lock and both choices; on older versions it applies to both at once. Each choice runs a
 * new SetWallpaperTask, which calls WallpaperManager off the UI thread and shows a progress view
 * while it works. On API 33+ the task also saves a decoded copy through AppUtils when the home
 * screen is included. The isApplying flag, set before and cleared after each task on the UI
 * thread, makes further taps no-ops while one runs.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.launcher.launcher2022.R;

import launcher.home.WallpaperPreviewBinding;

import util.AppUtils;
import common.SettingsPages;

import ui.ActivityBase;

import util.Logger;

public class WallpaperActivityPreview extends ActivityBase {
    private WallpaperPreviewBinding binding;
    /**
     * Shared by the click handlers and SetWallpaperTask; it is written only in onPreExecute and
     * onPostExecute, which run on the UI thread.
     */
    private boolean isApplying = false;
    /**
     * Bundle.getInt returns 0 for a missing key, so without "position" the first wallpaper is
     * shown.
     */
    private int position = 0;

    /**
     * Moves the panel down by its own height so it sits just below the bottom edge, and hides the
     * overlay without animation. It needs a measured panel; before layout getHeight is 0 and the
     * panel would stay in place.
     */
    private void hideControls() {
        binding.bottomPanel.setTranslationY(binding.bottomPanel.getHeight());
        binding.overlay.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // There are three states: an opaque overlay is faded out while the panel slides down; an
        // overlay that is GONE lets the activity close; anything in between (mid-animation) makes
        // back a no-op.
        if (binding.overlay.getAlpha() == 1) {
            binding.overlay.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.overlay.setVisibility(View.GONE);
                }
            }).start();
            binding.bottomPanel.animate().translationY(binding.bottomPanel.getHeight()).start();
        } else if (binding.overlay.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        position = getIntent().getExtras().getInt("position");
        binding.previewImage.setImageResource(SettingsPages.wallpapers[position]);
        binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isApplying) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.overlay.setVisibility(View.VISIBLE);
                    // ViewPropertyAnimator keeps its listener across animations, so the
                    // GONE-on-end listener from onBackPressed is cleared here. Otherwise the
                    // overlay would vanish as soon as it finished fading in.
                    binding.overlay.animate().alpha(1).setListener(null).start();
                    binding.bottomPanel.animate().translationY(0).start();
                } else {
                    // Before API 24 there are no per-screen flags, so the panel is skipped and the
                    // task runs directly; its pre-N branch ignores the value passed.
                    new SetWallpaperTask().execute(2);
                }
            }
        });
        binding.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is opaque while these buttons are reachable, so this only slides the
                // panel away; the task below starts during that animation.
                onBackPressed();
                if (isApplying) return;
                new SetWallpaperTask().execute(0);
            }
        });
        binding.lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (isApplying) return;
                new SetWallpaperTask().execute(1);
            }
        });
        binding.bothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (isApplying) return;
                new SetWallpaperTask().execute(2);
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Lets the preview draw behind the status and navigation bars, with the bars coming back
        // only briefly on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posted so hideControls runs after the first layout pass, when the panel's height is
        // known.
        binding.bottomPanel.post(this::hideControls);
    }

    /**
     * AsyncTask instances run only once, so each tap creates a new task; failed therefore starts
     * false on every run.
     */
    class SetWallpaperTask extends AsyncTask<Integer, Void, Void> {
        private boolean failed;

        private void saveWallpaperFile() {
            // Runs only on API 33+, and only on the branches that set the home screen; the
            // lock-only branch never calls it. A decode or save error is logged and does not mark
            // the task failed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), SettingsPages.wallpapers[position]);
                    AppUtils.saveWallpaperBitmap(WallpaperActivityPreview.this, bitmap);
                } catch (Exception e) {
                    Logger.debug("save file wallpaper shuffle " + e.getMessage());
                }
            }
        }

        // which[0]: 0 sets the home screen, 1 the lock screen, anything else both
        @Override
        protected Void doInBackground(Integer... which) {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallpaperActivityPreview.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (which[0] == 0) {
                        wallpaperManager.setResource(SettingsPages.wallpapers[position], WallpaperManager.FLAG_SYSTEM);
                        saveWallpaperFile();
                    } else if (which[0] == 1) {
                        wallpaperManager.setResource(SettingsPages.wallpapers[position], WallpaperManager.FLAG_LOCK);
                    } else {
                        // The lock screen is set first; if that call throws, the home wallpaper
                        // stays unchanged, no copy is saved, and failed is set.
                        wallpaperManager.setResource(SettingsPages.wallpapers[position], WallpaperManager.FLAG_LOCK);
                        wallpaperManager.setResource(SettingsPages.wallpapers[position], WallpaperManager.FLAG_SYSTEM);
                        saveWallpaperFile();
                    }
                } else {
                    // The single-argument setResource is the only option before API 24, and it
                    // sets the system wallpaper.
                    wallpaperManager.setResource(SettingsPages.wallpapers[position]);
                    saveWallpaperFile();
                }
            } catch (Exception e) {
                // Errors are only logged, and onPostExecute then shows no success toast.
                Logger.error("set wallpaper", e);
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so a second tap arriving after this
            // point sees isApplying set.
            isApplying = true;
            binding.progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            binding.progressView.setVisibility(View.GONE);
            if (!failed)
                Toast.makeText(WallpaperActivityPreview.this, getResources().getString(R.string.wall_paper_select_successful), Toast.LENGTH_SHORT).show();
            isApplying = false;
        }
    }
}
