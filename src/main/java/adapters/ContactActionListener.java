/*
 * Carries no data, so the listener must read any state it needs itself.
 */
package adapters;

/**
 * Told after a contact row was opened, called or messaged.
 */
public interface ContactActionListener {
    void onContactAction();
}
