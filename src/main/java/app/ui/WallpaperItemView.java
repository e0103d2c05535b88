/*
 * Page view for one lock-screen wallpaper choice, or an add-new tile when the item is null, with a
 * clock preview on top. onTouchEvent consumes every touch. A tap with little movement reports the
 * item through the ViewPagerListener. Dragging the content upward past a threshold animates it off
 * the top and then reports a swipe-up. Both callbacks need setAdapterViewPagerLSCustomListener to
 * have been called; without a listener the gestures only move the content.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.launcher.launcher2022.R;

import launcher.home.WallpaperItemBinding;

import settings.AppSettings;
import util.AppUtils;
import common.SettingsPages;

import adapters.AdapterHost;

import util.FileUtils;
import util.Logger;

public class WallpaperItemView extends FrameLayout {
    private WallpaperItemBinding binding;
    private WallpaperDBItem wallpaper;
    private AdapterHost.ViewPagerListener listener;

    public WallpaperItemView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = WallpaperItemBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(binding.getRoot(), params);

        // The sizes are in sp. The time and date text are filled in once here from AppSettings.
        binding.clock.date.setTextSize(12);
        binding.clock.time.setTextSize(48);
        binding.clock.time.setText(AppSettings.getInstance().getTimeText());
        binding.clock.date.setText(AppSettings.getInstance().getDateText());
    }

    /**
     * Gesture state carried between touch events: the raw down position and whether the finger has
     * passed the tap threshold.
     */
    private boolean moved = false;
    private float downX, downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("onTouchEvent " + event.getAction());
        int x = 0;
        int y;
        // The threshold is in raw pixels, not dp, and is applied to each axis separately.
        int deltaThreshold = 36;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only non-null items whose style is not DEVICE follow the finger. The content
                // moves vertically by the full distance from the down point.
                if(wallpaper!=null &&  wallpaper.getLsWallpaperStyle() != SettingsPages.WallpaperStyle.DEVICE) {
                    binding.content.setTranslationY(event.getRawY() - downY);
                }
                if (!moved) {
                    x = (int) (event.getRawX() - downX);
                    y = (int) (event.getRawY() - downY);

                    // Once set, moved stays true until the next down, so returning near the start
                    // point still does not count as a tap.
                    if (Math.abs(x) > deltaThreshold || Math.abs(y) > deltaThreshold) {
                        moved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    x = Math.abs((int) (event.getRawX() - downX));
                    y = Math.abs((int) (event.getRawY() - downY));

                    // A tap on the add-new tile passes a null wallpaper to onItemClick.
                    if (x < deltaThreshold && y < deltaThreshold && listener != null) {
                        Logger.info("onClick " + wallpaper);
                        listener.onItemClick(wallpaper);
                    }
                }
                // an up settles the translation like a cancel does
            case MotionEvent.ACTION_CANCEL:
                // At density 2, 104 dp is 208 px. A content offset of -150 px therefore springs
                // back to 0, while -250 px slides the content up by its height plus 200 px and
                // then calls onItemSwipedUp.
                if(binding.content.getTranslationY() !=0 ) {
                    if (binding.content.getTranslationY() <= -FileUtils.dpToPx(getContext(), 104)) {
                        binding.content.animate().translationY( -binding.content.getHeight()-FileUtils.dpToPx(getContext(), 100)).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (listener!=null) {
                                    listener.onItemSwipedUp(wallpaper);
                                }
                            }
                        }).start();
                    } else {
                        binding.content.animate().translationY(0).setListener(null).start();
                    }
                }
                break;
        }
        // Because true is returned for every action, including down, this view receives the rest
        // of each gesture.
        return true;
    }

    public void setAdapterViewPagerLSCustomListener(AdapterHost.ViewPagerListener listener) {
        this.listener = listener;
    }

    /**
     * A null item turns the view into the add-new tile. Otherwise the preview bitmap comes from
     * AppUtils and the title follows the item's wallpaper style.
     */
    public  void setWallpaperDBItem(WallpaperDBItem item) {
        wallpaper = item;
        if (wallpaper != null) {
            binding.preview.setImageBitmap(AppUtils.getWallpaperBitmap(getContext(), item));
            switch (item.getLsWallpaperStyle()) {
                case DEVICE:
                    binding.title.setText(R.string.ls_wallpaper_device_title);
                    break;
                case SHUFFLE:
                    binding.title.setText(R.string.ls_wallpaper_shuffle_title);
                    break;
                case SINGLE:
                    binding.title.setText(R.string.ls_wallpaper_single_photo);
                    break;
            }
            binding.addNew.setVisibility(GONE);
        } else {
            binding.title.setText(R.string.add_new);
            binding.preview.setImageResource(R.drawable.ls_bg_add);
            binding.addNew.setVisibility(VISIBLE);
        }
    }
}
