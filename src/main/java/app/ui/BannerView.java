/*
 * Shows one promotional banner image chosen by a slot index. setPosition reads the configured
 * banner URL list and, for slots 0 to 5, loads that slot's URL with Glide while a bundled drawable
 * for the same slot is shown as placeholder. When the list has no entry for the slot, it sets the
 * bundled drawable directly. The layout is inflated once at construction, and afterwards only the
 * image in its banner view changes.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import launcher.home.BannerBinding;

import java.util.ArrayList;

import resources.LauncherApp;

public class BannerView extends FrameLayout {
    private BannerBinding binding;

    public BannerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = BannerBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The inflated root fills this frame in both directions, so the banner takes whatever size
        // the parent gives this view.
        addView(binding.getRoot(), params);
    }

    public void setPosition(int position) {
        ArrayList<String> urls = new ArrayList<>();
        // Any exception while walking the configuration chain or copying the list is dropped,
        // which leaves urls empty so every slot falls back to its bundled drawable.
        try {
            urls.addAll(LauncherApp.getInstance().getBaseConfig().getReferer_link().getBanner());
        } catch (Exception ignored) {
        }
        // Each case uses the URL at its own index only when the list is long enough. With three
        // URLs, position 4 fails the check 3 > 4 and shows sm_banner5. Positions outside 0 to 5
        // match no case and leave the current image unchanged.
        switch (position) {
            case 0:
                if (urls.size() > 0) {
                    Glide.with(getContext()).load(urls.get(0)).placeholder(R.drawable.sm_banner1).into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner1);
                }
                break;
            case 1:
                if (urls.size() > 1) {
                    Glide.with(getContext()).load(urls.get(1)).placeholder(R.drawable.sm_banner2).into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner2);
                }
                break;
            case 2:
                if (urls.size() > 2) {
                    Glide.with(getContext()).load(urls.get(2)).placeholder(R.drawable.sm_banner3).into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner3);
                }
                break;
            case 3:
                if (urls.size() > 3) {
                    Glide.with(getContext()).load(urls.get(3)).placeholder(R.drawable.sm_banner4).into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner4);
                }
                break;
            case 4:
                if (urls.size() > 4) {
                    Glide.with(getContext()).load(urls.get(4)).placeholder(R.drawable.sm_banner5).into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner5);
                }
                break;
            case 5:
                if (urls.size() > 5) {
                    Glide.with(getContext()).load(urls.get(5)).placeholder(R.drawable.sm_banner6).into(binding.banner);
                } else {
                    binding.banner.setImageResource(R.drawable.sm_banner6);
                }
                break;
        }
    }
}
