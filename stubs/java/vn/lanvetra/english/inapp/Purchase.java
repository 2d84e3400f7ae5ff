// Stand-in for the classic in-app billing helper's Purchase (the helper sources are not in this
// build): a purchase the user owns. Nothing in this unpaid stand-in creates one.
package vn.lanvetra.english.inapp;

public class Purchase {

    private Purchase() {
    }
}
