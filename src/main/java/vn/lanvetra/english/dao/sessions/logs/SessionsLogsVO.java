/*
 * Records one viewing of a session, tied to a course_user_id and session_id, with its timestamp,
 * duration and completion flag. It can be passed as a Parcel or serialized.
 */
package vn.lanvetra.english.dao.sessions.logs;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SessionsLogsVO implements Serializable, Parcelable {
    public int id;
    public int course_user_id;
    public int session_id;
    public int view_timestamp;
    public int view_duration;
    public int view_completed;

    /**
     * The order must match writeToParcel field for field, because a Parcel stores values by
     * position and not by name.
     */
    protected SessionsLogsVO(Parcel in) {
        id = in.readInt();
        course_user_id = in.readInt();
        session_id = in.readInt();
        view_timestamp = in.readInt();
        view_duration = in.readInt();
        view_completed = in.readInt();
    }

    /**
     * Android uses this to recreate log objects and arrays of them from a Parcel.
     */
    public static final Creator<SessionsLogsVO> CREATOR = new Creator<SessionsLogsVO>() {
        @Override
        public SessionsLogsVO createFromParcel(Parcel in) {
            return new SessionsLogsVO(in);
        }

        @Override
        public SessionsLogsVO[] newArray(int size) {
            return new SessionsLogsVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(course_user_id);
        dest.writeInt(session_id);
        dest.writeInt(view_timestamp);
        dest.writeInt(view_duration);
        dest.writeInt(view_completed);
    }
}
