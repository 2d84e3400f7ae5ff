/*
 * Response type whose data field is a list of CoursesUser entries.
 */
package vn.lanvetra.english.dao.users;

import java.util.ArrayList;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class ListCoursesUserResponseVO extends ResponseVO {
    public ArrayList<CoursesUser> data;
}
