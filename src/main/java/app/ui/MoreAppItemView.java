/*
 * Row view for one promoted app, with an icon, title, arrow and divider. setItem binds the data
 * and a tap handler that opens the app itself when it is installed and otherwise opens
 * MoreAppActivity with the entry as the "more_app" extra. It ends by calling updateTheme so the
 * arrow and divider match the current dark or light setting.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.huyanh.base.dao.BaseConfig;
import com.launcher.launcher2022.R;
import com.squareup.picasso.Picasso;

import launcher.home.MoreAppItemBinding;

import settings.AppSettings;

public class MoreAppItemView extends FrameLayout {
    public MoreAppItemBinding binding;
    public MoreAppItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = MoreAppItemBinding.inflate(inflater);

        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(binding.getRoot(), params);
    }

    /**
     * Public so the row can be recolored after the dark mode setting changes without binding the
     * item again.
     */
    public void updateTheme() {
        if (AppSettings.getInstance().isDarkMode()) {
            binding.arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.Dark_TextColor));
            binding.divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white10));
        }  else {
            binding.arrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.Light_TextColor));
            binding.divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black10));
        }
    }

    public void setItem(final BaseConfig.more_apps moreApp) {
        if(moreApp==null || binding == null)
            return;

        if (!TextUtils.isEmpty(moreApp.getIcon()))
            Picasso.get().load(moreApp.getIcon()).into(binding.icon);
        binding.title.setText(moreApp.getTitle());
        binding.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(moreApp.getPackagename());
                // No launch intent, or one that resolves to no activity, is treated as the app not
                // being installed.
                if (intent == null || intent.resolveActivity(getContext().getPackageManager()) == null) {
                    Intent viewIntent = new Intent(getContext(), MoreAppActivity.class);
                    viewIntent.putExtra("more_app", moreApp);
                    // NEW_TASK is added on both paths because the activity is started through the
                    // view's context, which need not be an Activity.
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(viewIntent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });

        updateTheme();
    }
}
