/*
 * A serializable course record whose public fields hold the id, title, subject, image, author,
 * session count and join count.
 */
package vn.lanvetra.english.dao.courses;

import java.io.Serializable;

public class CourseVO implements Serializable {
    public int id;
    public int require_course;
    public String title;
    public String subject;
    public String image;
    public int number_session;
    public String author;
    public String language_id;
    public int number_join;


}
