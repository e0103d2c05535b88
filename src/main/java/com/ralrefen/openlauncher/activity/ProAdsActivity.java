/*
 * Builds the offer screen from the pro_ads layout. The pager gets a LoopPagerAdapter and a page
 * listener that keeps it on the real banners. Close finishes the activity, and buy answers with a
 * short toast.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;

import adapters.LoopPagerAdapter;
import ui.ActivityBase;

/**
 * The premium offer the sale popup opens: a looping pager of the six banners and a buy button.
 * There is no billing here, so buying never succeeds.
 */
public class ProAdsActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pro_ads);
        ViewPager pager = findViewById(R.id.banners);
        LoopPagerAdapter adapter = new LoopPagerAdapter(this);
        pager.setAdapter(adapter);
        // Starts on position 1, the first real banner, so a swipe backwards reaches the copy at 0
        // instead of stopping.
        pager.setCurrentItem(1, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the end copies jump (posted, once the page settled) to the banner they show
                int target = position == 0 ? adapter.getCount() - 2 : position == adapter.getCount() - 1 ? 1 : position;
                // For example, with a count of 8, selecting 0 jumps to 6 and selecting 7 jumps to
                // 1. Any other position is left alone, so the jump never loops.
                if (target != position)
                    pager.post(() -> pager.setCurrentItem(target, false));
            }
        });
        findViewById(R.id.close).setOnClickListener(v -> finish());
        findViewById(R.id.buy).setOnClickListener(v ->
                Toast.makeText(this, R.string.pro_unavailable, Toast.LENGTH_SHORT).show());
    }
}
