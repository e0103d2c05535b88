package com.ralrefen.openlauncher.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Draws the launcher's views over other apps; startServiceExt hands it an action.
 */
public class OverlayService extends Service {

    public static void startServiceExt(Context context, String action) {
        context.startService(new Intent(context, OverlayService.class).setAction(action));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
