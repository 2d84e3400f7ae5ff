/*
 * Callbacks for a request's start, its success with status, message and payload, or its failure.
 */
package vn.lanvetra.english.interfaces;

public interface Response {
    void onStart();

    void onSuccess(int status, String message, Object o);

    void onFailure();
}
