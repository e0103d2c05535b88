/*
 * Dialog panel with a title, a message and up to three buttons whose clicks go to one
 * DialogActionListener. The mode given to the constructor decides once, during inflation, whether
 * the extra button is shown. setTexts and setDialogTextListener can be called at any time
 * afterwards.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.launcher.launcher2022.R;

import launcher.home.DialogBinding;

public class DialogView extends FrameLayout {
    private DialogBinding binding;
    /**
     * Only the value 3 changes behavior: it shows and wires the extra button, and any other value
     * hides it.
     */
    private int mode;
    private DialogActionListener listener;

    public DialogView(Context context, int mode) {
        super(context);
        this.mode = mode;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DialogBinding.inflate(inflater);

        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);

        // On tablets the panel gets a fixed width from resources. The cast requires the dialog
        // view to sit inside a RelativeLayout.
        if(getResources().getBoolean(R.bool.isTablet)) {
            ((RelativeLayout.LayoutParams) binding.dialog.getLayoutParams()).width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        }

        binding.confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set are ignored. Because the field is read at
                // click time, a listener set later still receives the clicks that follow.
                if(listener ==null)
                    return;
                listener.onConfirm();
            }
        });

        binding.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener ==null)
                    return;
                listener.onCancel();
            }
        });

        if(mode==3) {
            binding.extra.setVisibility(VISIBLE);
            binding.extra.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener ==null)
                        return;
                    listener.onExtra();
                }
            });
        } else {
            binding.extra.setVisibility(GONE);
        }
    }

    public void setTexts(String title, String message) {
        binding.title.setText(title);
        binding.message.setText(message);
    }

    public void setDialogTextListener(DialogActionListener listener) {
        this.listener =listener;
    }
}
