package com.launcher.launcher2022;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import settings.AppSettings;
import stubserver.StubServer;

/**
 * The app's start under Robolectric (its host here), not a test: run by the README's start command.
 * Starts the manifest's launcher activity, or -Dapp.activity=CLASS with -Dapp.extras="k=v;k2=v2",
 * follows the activities it starts for -Dapp.seconds (default 15), prints each screen's name and
 * saves a PNG of each under target/screens/. The stub server (stubs/) runs meanwhile on 127.0.0.1
 * (-Dapp.port, default a free port) and the server_url preference points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(Integer.getInteger("app.port", 0));
        AppSettings.getInstance().setServerUrl(server.baseUrl());
        System.out.println("stub server at " + server.baseUrl());
        // the host's last known location (London) and the right to read it, for the weather screens' row 0
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        Shadows.shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);
        // Picasso's provider, which an Android build merges from the library's manifest
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (Boolean.getBoolean("app.overlay"))
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent();
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            // the manifest's first activity with a LAUNCHER category
            String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()));
            Matcher m = Pattern.compile("<activity android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>(?:(?!</activity>).)*?category.LAUNCHER", Pattern.DOTALL).matcher(manifest);
            m.find();
            name = m.group(1);
        }
        intent.setClassName(app, name);
        for (String kv : System.getProperty("app.extras", "").split(";")) {
            if (kv.contains("="))
                intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("app.seconds", 15);
        int shot = 0;
        while (intent != null && System.currentTimeMillis() < end) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("SCREEN " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            long shotAt = System.currentTimeMillis() + 2000;
            boolean saved = false;
            File png = new File(dir, String.format("%02d_%s.png", ++shot, cls.getSimpleName()));
            while (System.currentTimeMillis() < end || !saved) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                Intent next = Shadows.shadowOf(app).getNextStartedActivity();
                if (!saved && (next != null || activity.isFinishing() || System.currentTimeMillis() > shotAt)) {
                    save(activity, png);
                    saved = true;
                }
                if (next != null && next.getComponent() != null) {
                    intent = next;
                    break;
                }
            }
            if (intent == null)
                save(activity, png); // the screen as it stands at the end
        }
        server.stop();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0)
            return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
