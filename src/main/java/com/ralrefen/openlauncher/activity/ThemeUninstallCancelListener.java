/*
 * Dialog button listener that cancels theme removal by dismissing the dialog, whatever button
 * index it receives.
 */
package com.ralrefen.openlauncher.activity;

import android.content.DialogInterface;

/**
 * Closes the theme removal dialog and keeps the theme.
 */
class ThemeUninstallCancelListener implements DialogInterface.OnClickListener {
    final ThemeDetailActivity activity;

    ThemeUninstallCancelListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
