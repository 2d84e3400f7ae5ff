/*
 * Base response holding an error code and a message; the typed responses extend it with data.
 */
package vn.lanvetra.english.dao.parrent;

public class ResponseVO {
    public int error_code;
    public String message;
}
