/*
 * Describes a user's enrollment in a course: reminder schedule, course details, join and session
 * counts, and the course's sessions and view logs. It can be passed as a Parcel or serialized, and
 * NotificationDialog reads its schedule fields to show and resend the reminder settings.
 */
package vn.lanvetra.english.dao.users;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import vn.lanvetra.english.dao.sessions.SessionsVO;
import vn.lanvetra.english.dao.sessions.logs.SessionsLogsVO;

public class CoursesUser implements Serializable, Parcelable {
    public int id;
    public int user_id;
    public int course_id;
    /**
     * Stored reminder time as hour and minute; NotificationDialog shows it and copies it into its
     * own hour and min.
     */
    public int schedule_hour;
    public int schedule_min;
    public int completed;
    /**
     * NotificationDialog splits this string and reads positions 1 to 7 of the result as
     * Monday-to-Sunday flags.
     */
    public String schedule_days;
    public String schedule_timezone;
    public String point;
    public String title;
    public String author;
    public String language_id;
    public String image;
    public String subject;
    public int number_join;
    public int number_session;
    /**
     * NotificationDialog turns its switch on only for the value 1 and dims the day and time views
     * otherwise.
     */
    public int schedule_actived;
    /**
     * sessions and logs are neither written to nor read from a Parcel, so a copy made through the
     * Parcel path has both null.
     */
    public ArrayList<SessionsVO> sessions;
    public ArrayList<SessionsLogsVO> logs;


    /**
     * Reads all seventeen parcelled values in the same order writeToParcel writes them; adding,
     * removing or moving a field needs the same change in both methods.
     */
    protected CoursesUser(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        course_id = in.readInt();
        schedule_hour = in.readInt();
        schedule_min = in.readInt();
        completed = in.readInt();
        schedule_days = in.readString();
        schedule_timezone = in.readString();
        point = in.readString();
        title = in.readString();
        author = in.readString();
        language_id = in.readString();
        image = in.readString();
        subject = in.readString();
        number_join = in.readInt();
        number_session = in.readInt();
        schedule_actived = in.readInt();
    }

    public static final Creator<CoursesUser> CREATOR = new Creator<CoursesUser>() {
        @Override
        public CoursesUser createFromParcel(Parcel in) {
            return new CoursesUser(in);
        }

        @Override
        public CoursesUser[] newArray(int size) {
            return new CoursesUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeInt(course_id);
        dest.writeInt(schedule_hour);
        dest.writeInt(schedule_min);
        dest.writeInt(completed);
        dest.writeString(schedule_days);
        dest.writeString(schedule_timezone);
        dest.writeString(point);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(language_id);
        dest.writeString(image);
        dest.writeString(subject);
        dest.writeInt(number_join);
        dest.writeInt(number_session);
        dest.writeInt(schedule_actived);
    }
}
