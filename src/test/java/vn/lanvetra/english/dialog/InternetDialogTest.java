/*
 * Checks that InternetDialog's retry button keeps the dialog open with a network-failure toast
 * while there is no active network, and finishes with result 8 once a connected network is
 * reported.
 */
package vn.lanvetra.english.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import vn.lanvetra.english.R;

@RunWith(RobolectricTestRunner.class)
public class InternetDialogTest {

    @Test
    public void retryReturns8OnlyOnceTheNetworkIsBack() {
        InternetDialog dialog = Robolectric.setupActivity(InternetDialog.class);
        ConnectivityManager manager = (ConnectivityManager) dialog.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the retry shows the network_fail toast and the dialog stays open.
        shadowOf(manager).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btn_retry).performClick();
        assertFalse(dialog.isFinishing());
        assertEquals(dialog.getString(R.string.network_fail), ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network is reported, and retry now finishes with result code 8.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        dialog.findViewById(R.id.btn_retry).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(8, shadowOf(dialog).getResultCode());
    }
}
