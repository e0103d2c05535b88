/*
 * Callbacks for the cancel, confirm and extra buttons of a dialog.
 */
package app.ui;

public interface DialogActionListener {
     void onCancel();
     void onConfirm();
     void onExtra();
}
