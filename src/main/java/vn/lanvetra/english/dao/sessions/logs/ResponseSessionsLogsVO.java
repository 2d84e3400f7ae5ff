/*
 * Response type whose data field carries a list of SessionsLogsVO entries.
 */
package vn.lanvetra.english.dao.sessions.logs;

import java.util.ArrayList;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class ResponseSessionsLogsVO extends ResponseVO {
    public ArrayList<SessionsLogsVO> data;
}
