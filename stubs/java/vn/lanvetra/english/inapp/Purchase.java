// Stand-in for the classic in-app billing helper's Purchase (the helper sources are not in this
// build): a plain holder of the product id. Nothing in this unpaid stand-in creates one.
package vn.lanvetra.english.inapp;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
