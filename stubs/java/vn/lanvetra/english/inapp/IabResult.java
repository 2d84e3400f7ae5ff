// Stand-in for the classic in-app billing helper's IabResult (the helper sources are not in this
// build): the response code of one billing operation; code 0 means success.
package vn.lanvetra.english.inapp;

public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
