// Stand-in for the classic in-app billing helper's Inventory (the helper sources are not in this
// build): the purchases owned by the user, which in this unpaid stand-in is always none.
package vn.lanvetra.english.inapp;

import java.util.Collections;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> purchases = Collections.emptyMap();

    Inventory() {
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
