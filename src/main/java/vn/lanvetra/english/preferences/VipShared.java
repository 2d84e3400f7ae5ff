/*
 * Holds one boolean in the private "vip" preferences file, and every instance from ins reads and
 * writes that same value.
 */
package vn.lanvetra.english.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user owns the VIP upgrade, as the billing service last said.
 */
public class VipShared {
    private static final String NAME = "vip";
    private static final String IS_VIP = "is_vip";
    private SharedPreferences preferences;

    private VipShared(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static VipShared ins(Context context) {
        return new VipShared(context);
    }

    public boolean getIsVip() {
        // false until setIsVip has run once, so a fresh install counts as not VIP.
        return preferences.getBoolean(IS_VIP, false);
    }

    public void setIsVip(boolean isVip) {
        preferences.edit().putBoolean(IS_VIP, isVip).apply();
    }
}
