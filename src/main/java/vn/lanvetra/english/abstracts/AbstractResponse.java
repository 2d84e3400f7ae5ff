/*
 * Gives Response implementations empty onStart, onSuccess and onFailure, so a caller overrides
 * only the callbacks it needs.
 */
package vn.lanvetra.english.abstracts;

import vn.lanvetra.english.interfaces.Response;

public abstract class AbstractResponse implements Response {

    @Override
    public void onSuccess(int code, String message, Object object) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(){

    }
}
