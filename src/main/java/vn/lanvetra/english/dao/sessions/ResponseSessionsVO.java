/*
 * Response type whose data field carries a list of SessionsVO entries.
 */
package vn.lanvetra.english.dao.sessions;

import java.util.ArrayList;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class ResponseSessionsVO extends ResponseVO {
    public ArrayList<SessionsVO> data;
}
