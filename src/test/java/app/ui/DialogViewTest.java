/*
 * Checks that DialogView in mode 3 shows the given title and message and passes confirm, cancel
 * and extra clicks to its listener, and that mode 1 hides the extra button.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogViewTest {

    @Test
    public void showsTextsAndButtonsReachListener() {
        // Each callback appends its word, so a single string compare proves that each button fired
        // exactly once and in click order.
        StringBuilder calls = new StringBuilder();
        // Mode 3 is the mode that keeps the extra button visible, in contrast with mode 1 at the
        // end.
        DialogView d = new DialogView(RuntimeEnvironment.getApplication(), 3);
        d.setTexts("Title", "Message");
        d.setDialogTextListener(new DialogActionListener() {
            public void onCancel() { calls.append("cancel "); }
            public void onConfirm() { calls.append("confirm "); }
            public void onExtra() { calls.append("extra"); }
        });
        assertEquals("Title", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("Message", ((TextView) d.findViewById(R.id.message)).getText().toString());
        d.findViewById(R.id.confirm).performClick();
        d.findViewById(R.id.cancel).performClick();
        d.findViewById(R.id.extra).performClick();
        // Clicks go confirm, cancel, extra, so the expected string follows that order and not the
        // order of the listener's methods.
        assertEquals("confirm cancel extra", calls.toString());

        // other modes have no extra button
        assertEquals(View.GONE, new DialogView(RuntimeEnvironment.getApplication(), 1).findViewById(R.id.extra).getVisibility());
    }
}
