/*
 * Response type whose data field is a single CoursesUser.
 */
package vn.lanvetra.english.dao.users;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class CoursesUserResponseVO extends ResponseVO {
    public CoursesUser data;
}
