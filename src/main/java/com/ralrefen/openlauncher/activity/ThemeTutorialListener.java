/*
 * A tutorial callback that ThemeActivity passes when showing the widget-tab hint; it keeps the
 * activity, and its onClose does nothing.
 */
package com.ralrefen.openlauncher.activity;

import tutorial.TutorialCallback;

class ThemeTutorialListener implements TutorialCallback {
    final ThemeActivity activity;

    ThemeTutorialListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {

    }
}
