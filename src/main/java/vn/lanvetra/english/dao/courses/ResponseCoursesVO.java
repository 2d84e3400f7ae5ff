/*
 * A response wrapper whose data field carries the list of courses.
 */
package vn.lanvetra.english.dao.courses;

import java.util.ArrayList;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class ResponseCoursesVO extends ResponseVO {
    public ArrayList<CourseVO> data;
}
