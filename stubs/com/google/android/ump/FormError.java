// Stand-in for UMP's FormError: an error code and message.
package com.google.android.ump;

public class FormError {
    /** The code the stand-in answers loadConsentForm with. */
    public static final int NO_FORM = 3;

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
