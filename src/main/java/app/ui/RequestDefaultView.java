/*
 * Full-screen overlay that asks the user to make this app a default. Its title fills the app name
 * into a template. The set-default button opens a chooser from ConnectionUtils and passes the
 * answer on. Tapping the close button or the area outside the content sends the same action to
 * OverlayService.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.appsflyer.adrevenue.R;
import com.ralrefen.openlauncher.service.OverlayService;

import launcher.home.DefaultRequestBinding;

import util.ConnectionUtils;

public class RequestDefaultView extends FrameLayout {
    private DefaultRequestBinding binding;

    public RequestDefaultView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DefaultRequestBinding.inflate(inflater);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);

        // The "xxxxxx" token in the title template is replaced by the app_name string, which is
        // taken from a different R class than the template itself.
        binding.title.setText(getContext().getString(com.launcher.launcher2022.R.string.dialog_request_default_title).replace("xxxxxx", getContext().getString(R.string.app_name)));
        binding.setDefault.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConnectionUtils.showChooser(getContext(), new ConnectionUtils.PermissionCallback() {
                        @Override
                        public void onResult(int item) {
                            // Result 1 calls handleChoice with true, result 2 calls it with false,
                            // and any other value does nothing.
                            if (item == 1) {
                                ConnectionUtils.handleChoice(getContext(), true);
                                return;
                            }
                            if (item == 2) {
                                ConnectionUtils.handleChoice(getContext(), false);
                            }
                        }
                    });
                }
            });
        binding.close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close and background taps start OverlayService with the same action string,
                    // so both paths have the same effect.
                    OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                }
            });
        // swallows clicks so they do not reach the background
        binding.content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.background.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverlayService.startServiceExt(getContext(), "ACION_REMOVE_ALL_EXT");
                }
            });

    }
}
