/*
 * Drives the User Messaging Platform consent flow through one lazily created shared instance.
 * requestConsent stores the activity and callback. It refreshes consent information unless a form
 * is already known to exist. It then either loads and shows the consent form or reports completion
 * when ads can be requested. The stored callback is set to null after onComplete, so completion
 * fires at most once per request. The activity, callback and consent information fields are shared
 * by all asynchronous listeners, so a new requestConsent call replaces them for any flow still in
 * progress.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentManager {
    private static ConsentManager instance = null;
    private ConsentInformation consentInformation;
    private Activity activity;
    /**
     * Static and public; set after a successful info update reports a form, and reset to false at
     * the start of each form load.
     */
    public static boolean formAvailable = false;
    private ConsentCallback callback;
    private ConsentForm consentForm;

    /**
     * Creates the shared instance on the first call and returns the same one afterward.
     */
    public static ConsentManager getInstance() {
        if (instance == null)
            instance = new ConsentManager();
        return instance;
    }

    /**
     * Every onComplete call shown passes true; onFailed reports an info-update failure, a
     * form-load failure or a caught exception.
     */
    public interface ConsentCallback {
        void onComplete(boolean gatheringConsent);
        void onFailed();
    }

    public ConsentManager() {
    }

    /**
     * Must run after requestConsent, since it reads the activity and consentInformation that call
     * sets. Clearing formAvailable first makes the next requestConsent refresh consent info over
     * the network again.
     */
    public void loadConsentForm() {
        formAvailable = false;
        UserMessagingPlatform.loadConsentForm(activity, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                try {
                    ConsentManager.this.consentForm = consentForm;
                    // The form is shown only while the status is REQUIRED; any other status
                    // reports completion at once if ads can be requested.
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                try {
                                    boolean canRequest = consentInformation.canRequestAds();
                                    if (canRequest && callback != null) {
                                        callback.onComplete(true);
                                        callback = null;
                                    }
                                    // The form is loaded again after each dismissal, so a status
                                    // still REQUIRED shows it once more, while any other status
                                    // takes the else branch, where a callback already set to null
                                    // does nothing.
                                    loadConsentForm();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        try {
                            boolean canRequest = consentInformation.canRequestAds();
                            if (canRequest && callback != null) {
                                callback.onComplete(true);
                                callback = null;
                            }
                        } catch (Exception e) {
                            Log.e("XXXXX", "Exception");
                            e.printStackTrace();
                            if (callback != null) callback.onFailed();
                        }
                    }
                } catch (Exception e) {
                    Log.e("XXXXX", "Exception");
                    e.printStackTrace();
                    if (callback != null) callback.onFailed();
                }
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError loadError) {
                Log.e("XXXXX", "onConsentFormLoadFailure");
                if (callback != null) callback.onFailed();
            }
        });
    }

    /**
     * Passing loadform as false limits the call to refreshing consent info and reporting
     * completion, without loading or showing a form.
     */
    public void requestConsent(Activity a, ConsentCallback cb, boolean loadform) {
        activity = a;
        callback = cb;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(a);
        // Once a form is known to be available, the network update is skipped and the fresh
        // consentInformation object is used directly.
        if (!formAvailable) {
            consentInformation.requestConsentInfoUpdate(a, params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        try {
                            Log.e("XXXXX", "UpdateSuccess    " + consentInformation.isConsentFormAvailable());
                            if (consentInformation.isConsentFormAvailable())
                                formAvailable = true;
                            loadFormOrComplete(loadform);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError requestError) {
                        Log.e("XXXXX", "onConsentInfoUpdateFailure");
                        if (callback != null) callback.onFailed();
                    }
                });
        } else {
            loadFormOrComplete(loadform);
        }
    }

    /**
     * A form is loaded only when one exists and the caller asked for it; for example,
     * formAvailable true with loadform false still reports completion when ads can be requested.
     */
    private void loadFormOrComplete(boolean loadform) {
        if (formAvailable && loadform) {
            loadConsentForm();
        } else {
            // Without a form to load, if ads cannot be requested, neither onComplete nor onFailed
            // is called.
            if (consentInformation.canRequestAds() && callback != null) {
                callback.onComplete(true);
                callback = null;
            }
        }
    }
}
