/*
 * Carries one session of a course, with its video ID, image, length and completion flag. It can be
 * passed between Android components as a Parcel or serialized.
 */
package vn.lanvetra.english.dao.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SessionsVO implements Serializable, Parcelable {
    public int id;
    public int course_id;
    public String title;
    public String youtube_id;
    public String image;
    public int completed = 0;
    public int length;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with length before
     * completed, which differs from their declaration order. A Parcel keeps values by position
     * only, so any added or moved field must change in both methods or every later field shifts.
     */
    protected SessionsVO(Parcel in) {
        id = in.readInt();
        course_id = in.readInt();
        title = in.readString();
        youtube_id = in.readString();
        image = in.readString();
        length = in.readInt();
        completed = in.readInt();
    }

    /**
     * Android calls this to rebuild single SessionsVO objects and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<SessionsVO> CREATOR = new Parcelable.Creator<SessionsVO>() {
        @Override
        public SessionsVO createFromParcel(Parcel in) {
            return new SessionsVO(in);
        }

        @Override
        public SessionsVO[] newArray(int size) {
            return new SessionsVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(course_id);
        dest.writeString(title);
        dest.writeString(youtube_id);
        dest.writeString(image);
        dest.writeInt(length);
        dest.writeInt(completed);
    }
}
