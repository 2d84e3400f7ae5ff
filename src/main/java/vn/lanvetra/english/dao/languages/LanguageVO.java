/*
 * Holds one language entry: its id, title, language value and the list of courses under it.
 */
package vn.lanvetra.english.dao.languages;

import java.util.ArrayList;

import vn.lanvetra.english.dao.courses.CourseVO;

public class LanguageVO {
    public int id;
    public String title;
    public String language;
    public ArrayList<CourseVO> courses;
}
