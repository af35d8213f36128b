/*
 * Checks PremissDialog. A touch outside does not cancel it, Agree calls onAgree and Cancel calls
 * onCancel, each button then dismisses the dialog, and Cancel leaves the activity running.
 */
package com.valmelor.android.wifimaster.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valmelor.android.AdTestSupport;

import org.junit.Test;

public class PremissDialogTest extends AdTestSupport {

    @Test
    public void agreeAndCancelReachTheCallbackAndDismiss() {
        PremissDialog agreeDialog = new PremissDialog(activity);
        agreeDialog.setCallback(recorder(PremissDialog.Callback.class));
        agreeDialog.show();
        assertFalse(shadowOf(agreeDialog).isCancelableOnTouchOutside());
        tap(agreeDialog.getWindow().getDecorView(), "Agree");
        assertEquals(asList("onAgree"), calls);
        // Agree dismisses the dialog as well as reporting to the callback.
        assertFalse(agreeDialog.isShowing());

        PremissDialog cancelDialog = new PremissDialog(activity);
        cancelDialog.setCallback(recorder(PremissDialog.Callback.class));
        cancelDialog.show();
        assertTrue(cancelDialog.isShowing());
        tap(cancelDialog.getWindow().getDecorView(), "Cancel");
        // calls is not cleared between the two dialogs, so both callbacks appear in order.
        assertEquals(asList("onAgree", "onCancel"), calls);
        assertFalse(cancelDialog.isShowing());
        // Cancel closes only the dialog, not the activity.
        assertFalse(activity.isFinishing());
    }
}
