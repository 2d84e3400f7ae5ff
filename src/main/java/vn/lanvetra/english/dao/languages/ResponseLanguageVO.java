/*
 * Response type whose data field carries a list of LanguageVO entries.
 */
package vn.lanvetra.english.dao.languages;

import java.util.ArrayList;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class ResponseLanguageVO extends ResponseVO {
    public ArrayList<LanguageVO> data;
}
