/*
 * Checks RateDialog's two buttons: accept stores rate status 3 and opens the app's store page,
 * while later stores and opens nothing. Both end with result code 10, the code PlayVideoActivity
 * waits for.
 */
package vn.lanvetra.english.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.lanvetra.english.R;
import vn.lanvetra.english.preferences.RateShared;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void acceptStoresRatedAndOpensTheStorePage() {
        RateDialog dialog = Robolectric.setupActivity(RateDialog.class);
        // Accept sets status 3 and starts an ACTION_VIEW on the market URI for the app's package.
        dialog.findViewById(R.id.btn_accept).performClick();
        assertEquals(3, RateShared.ins(dialog).getStatusRate());
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=vn.lanvetra.english", store.getDataString());
        assertEquals(10, shadowOf(dialog).getResultCode());
    }

    @Test
    public void laterStoresNothing() {
        RateDialog dialog = Robolectric.setupActivity(RateDialog.class);
        dialog.findViewById(R.id.btn_to_later).performClick();
        // The status stays at its default of 0.
        assertEquals(0, RateShared.ins(dialog).getStatusRate());
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertEquals(10, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }
}
