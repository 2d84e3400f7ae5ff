/*
 * Keeps a single in-app billing helper that checks and sells the VIP product and stores the
 * outcome through VipShared. Construction starts helper setup. When setup succeeds, isFinishSetup
 * is set and the inventory is queried, which rewrites the stored VIP flag. upgrade launches the
 * purchase flow only once setup has finished, and a finished purchase either marks the user VIP or
 * rebuilds the helper before notifying the caller.
 */
package vn.lanvetra.english.inapp;

import android.app.Activity;
import android.util.Log;

import vn.lanvetra.english.preferences.VipShared;

public class InApp implements IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener, IabHelper.OnConsumeFinishedListener {

    private IabHelper mHelper;
    static Activity context;
    String currentNameVip = "edchannel_vip1";

    public boolean isFinishSetup = false;

    private static InApp ins;

    /**
     * Each call replaces the shared activity even when the instance already exists, so later
     * purchase flows and VipShared writes use the latest activity. The helper itself is built only
     * on the first call or in resetHelper.
     */
    public static InApp getIns(Activity context) {
        InApp.context = context;
        if (ins == null) {
            ins = new InApp(context);
        }
        return ins;
    }

    public InApp(Activity activity) {
        context = activity;
        mHelper = new IabHelper(context,
                "YOUR_BASE64_PUBLIC_KEY");
        mHelper.startSetup(InApp.this);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            isFinishSetup = true;
            try {
                mHelper.queryInventoryAsync(this);
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        } else {
            isFinishSetup = false;
        }
    }

    Inventory inAppBought;

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        // A failed or missing result leaves the stored VIP flag as it was.
        if (result == null || result.isFailure()) {
            return;
        } else {
            Log.d("INAPP", "onQueryInventoryFinished complete");
            // Clearing first means the flag ends true only when the current inventory holds
            // currentNameVip, so a purchase no longer owned removes VIP.
            VipShared.ins(context).setIsVip(false);
            inAppBought = inv;
            if (null != inv && inv.hasPurchase(currentNameVip)) {
                Log.d("INAPP", "currentNameVip: " + currentNameVip);
                VipShared.ins(context).setIsVip(true);
            }
        }
    }

    private ActionBuyVIP actionBuyVIP;

    public void upgrade(ActionBuyVIP actionBuyVIP) {
        this.actionBuyVIP = actionBuyVIP;
        try {
            if (isFinishSetup) {
                // Clears the helper's in-progress marker so that a leftover async operation does
                // not block the new flow. The purchase result comes back with request code 10001.
                mHelper.flagEndAsync();
                mHelper.launchPurchaseFlow(context, currentNameVip, 10001, this);
                Log.d("INAPP", "launch");
            } else {
                Log.d("INAPP", "else");
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void consumeAsync() {
        try {
            if (isFinishSetup) {
                mHelper.consumeAsync(inAppBought.getPurchase(currentNameVip), this);
                Log.d("INAPP", "consumeAsync");
            } else {
                Log.d("INAPP", "else");
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d("INAPP", "onIabPurchaseFinished");
        if (result.isSuccess()) {
            Log.d("INAPP", "onIabPurchaseFinished isSuccess()");
            VipShared.ins(context).setIsVip(true);
        } else {
            // Disposes the failed helper and starts a fresh setup, which on success queries the
            // inventory again and refreshes the VIP flag.
            resetHelper();
        }
        // The caller is notified on success and failure alike, so it has to read VipShared to
        // learn the outcome.
        if (null != actionBuyVIP) {
            actionBuyVIP.onFinishBuyVip();
        }
    }

    public IabHelper getmHelper() {
        return mHelper;
    }

    public void resetHelper() {
        mHelper.disposeWhenFinished();

        mHelper = new IabHelper(context, "YOUR_BASE64_PUBLIC_KEY");
        mHelper.startSetup(InApp.this);
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        result.isSuccess();
    }

    public interface ActionBuyVIP {
        void onFinishBuyVip();
    }


}
