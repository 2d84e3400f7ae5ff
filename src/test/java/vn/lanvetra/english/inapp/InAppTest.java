/*
 * Checks InApp when billing has no purchase: VIP is stored first, yet creating InApp finishes
 * setup at once and clears it. upgrade calls back before it returns and leaves VIP unset.
 * RateDialog serves only as a host activity.
 */
package vn.lanvetra.english.inapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.lanvetra.english.dialog.RateDialog;
import vn.lanvetra.english.preferences.VipShared;

@RunWith(RobolectricTestRunner.class)
public class InAppTest {

    @Test
    public void billingWithoutAPurchaseNeverMakesVip() {
        Activity activity = Robolectric.setupActivity(RateDialog.class);
        VipShared.ins(activity).setIsVip(true);
        InApp inApp = new InApp(activity);
        assertTrue(inApp.isFinishSetup);
        assertFalse(VipShared.ins(activity).getIsVip());

        final boolean[] finished = {false};
        inApp.upgrade(new InApp.ActionBuyVIP() {
            @Override
            public void onFinishBuyVip() {
                finished[0] = true;
            }
        });
        assertTrue(finished[0]);
        assertFalse(VipShared.ins(activity).getIsVip());
    }
}
