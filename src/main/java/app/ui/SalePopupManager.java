/*
 * Static helper that shows a sale banner inside a given RelativeLayout and keeps its sale icon
 * pulsing. For purchased users, showSalePopup removes the banner. Otherwise, half a second later,
 * it finds or inflates the banner, makes a tap open ProAdsActivity, and starts animateIcon. The
 * animation runs on its own thread and resizes the icon through runOnUiThread, using static fields
 * shared with the UI thread. A string token, rewritten by showSalePopup, animateIcon and
 * collapseIcon, lets only the newest animation thread keep running.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrefen.openlauncher.activity.ProAdsActivity;
import com.launcher.launcher2022.R;

import util.PremiumManager;

public abstract class SalePopupManager {

    /**
     * The last activity and views passed in are held statically, so only one popup is tracked at a
     * time.
     */
    private static Activity activity;
    private static View saleIcon, popupRoot;
    /**
     * The current time in milliseconds as text. Each animation thread compares it with its own
     * name and exits once the two differ.
     */
    private static String token;
    private static RelativeLayout.LayoutParams iconParams;
    private static String proPackageName;

    /**
     * Returns true unless isPackageInstalled reports proPackageName as installed. In that case it
     * also hides the popup's parent on the UI thread and clears the view references.
     */
    private static boolean shouldShowPopup() {
        if (isPackageInstalled(activity, proPackageName)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((View) popupRoot.getParent()).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupRoot = null;
                    saleIcon = null;
                }
            });
            return false;
        }
        return true;
    }
    /**
     * The result is truncated toward zero: 70 dp at density 2.625 gives 183.75, returned as 183
     * px.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    public static void showSalePopup(final Activity activity, final RelativeLayout root) {
        if (root == null)
            return;
        try {
            // Rewriting the token here stops any animation thread already running, even when the
            // popup is then removed for a purchased user.
            token = "" + System.currentTimeMillis();
            if (PremiumManager.getInstance().isPurchased()) {
                View view = root.findViewById(R.id.layout_id_popup_sale_pro_bottom);
                 if(view != null) {
                     root.removeView(view);
                 }
                return;
            }

            // The Handler is bound to the calling thread's looper, so this method must be called
            // from a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        SalePopupManager.activity = activity;
                        popupRoot = root.findViewById(R.id.popup_sale_pro_root);
                        // An existing popup in root is reused. Otherwise one is inflated and its
                        // top view gets the id that the purchased branch looks up to remove it.
                        if (popupRoot == null) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.popup_sale_up_pro, null);
                            view.setId(R.id.layout_id_popup_sale_pro_bottom);
                            popupRoot =  view.findViewById(R.id.popup_sale_pro_root);
                            root.addView(view);
                        }
                        // The return value is ignored here. Only the side effect matters, which
                        // hides the popup and clears the references when the package is found.
                        shouldShowPopup();
                        popupRoot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, ProAdsActivity.class);
                                activity.startActivity(intent);
                            }
                        });

                        // The popup starts hidden with a zero-sized icon. showPopup then makes it
                        // visible, and animateIcon grows the icon from nothing.
                        popupRoot.setVisibility(View.GONE);
                        saleIcon = popupRoot.findViewById(R.id.popup_sale_pro_ic_sale);
                        iconParams = (RelativeLayout.LayoutParams) saleIcon.getLayoutParams();
                        iconParams.width = 0;
                        iconParams.height = 0;
                        saleIcon.setLayoutParams(iconParams);

                        showPopup();
                        animateIcon();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isPackageInstalled(Context c, String targetPackage) {
        if (TextUtils.isEmpty(targetPackage))
            return false;
        proPackageName = targetPackage;
        PackageManager pm = c.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no activity can handle a plain view intent, the method reports the package as not
        // installed before looking it up.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if (info == null) {
            return false;
        }

        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private static void animateIcon() {
        token = "" + System.currentTimeMillis();
        int fullWidth = dpToPx(activity, 70);
        int fullHeight = dpToPx(activity, 50);
        final String ownToken = token;
        // Each cycle waits 2 s, grows the icon, waits 2 s, shrinks it, and waits 2 s again,
        // repeating while shouldShowPopup holds. The token is checked after every sleep, so a
        // newer token ends the thread at its next check.
        new Thread() {
            @Override
            public void run() {
                // the thread stops as soon as a newer token replaces its name
                setName(ownToken);
                while (true) {
                    // pause before growing the icon
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ignored) {
                    }
                    if (!getName().equals(token))
                        return;

                    if (!shouldShowPopup())
                        return;

                    // The scale rises in steps of 0.05 with 25 ms between steps, about half a
                    // second per sweep. At density 2 and scale 0.5 the icon is 70 by 50 px.
                    for (float scale = 0f; scale <= 1f; scale += 0.05f) {
                        // Copied into an effectively final local because the posted Runnable
                        // captures it and runs later on the UI thread.
                        float scaleValue = scale;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    iconParams.width = (int) (fullWidth * scaleValue);
                                    iconParams.height = (int) (fullHeight * scaleValue);
                                    saleIcon.setLayoutParams(iconParams);
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                }
                            }
                        });

                        try {
                            Thread.sleep(25);
                        } catch (Exception ignored) {
                        }
                        if (!getName().equals(token))
                            return;
                    }

                    // pause before shrinking the icon
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ignored) {
                    }
                    if (!getName().equals(token))
                        return;

                    if (!shouldShowPopup())
                        return;

                    for (float scale = 1f; scale >= 0f; scale -= 0.05f) {
                        float scaleValue = scale;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    iconParams.width = (int) (fullWidth * scaleValue);
                                    iconParams.height = (int) (fullHeight * scaleValue);
                                    saleIcon.setLayoutParams(iconParams);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        try {
                            Thread.sleep(25);
                        } catch (Exception ignored) {
                        }
                        if (!getName().equals(token))
                            return;
                    }

                    // pause before the next cycle
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ignored) {
                    }
                    if (!getName().equals(token))
                        return;

                    if (shouldShowPopup())

                        continue;
                    break;
                }
            }
        }.start();
    }

    private static void showPopup() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupRoot.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Replaces the token so the animation thread exits at its next check, and shrinks the icon to
     * zero at once. It returns early when any reference is null, for example before a popup has
     * been set up or after shouldShowPopup has cleared them.
     */
    public static void collapseIcon() {
        try {
            if (iconParams == null || popupRoot == null || saleIcon == null)
                return;
            token = "" + System.currentTimeMillis();
            iconParams.width = 0;
            iconParams.height = 0;
            saleIcon.setLayoutParams(iconParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
