package app.ui;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface StringListener {
     void onStringSelected(String value);
}
