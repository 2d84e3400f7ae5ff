/*
 * Saves one UserVO as a JSON string in its own preferences file, and Gson turns it back into an
 * object on each read.
 */
package vn.lanvetra.english.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import vn.lanvetra.english.dao.users.UserVO;

/**
 * The server's user for this device, kept as JSON; null until MainActivity has stored it.
 */
public class UserShared {
    private static final String NAME = "user";
    private static final String USER = "user";
    private SharedPreferences preferences;

    private UserShared(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static UserShared ins(Context context) {
        return new UserShared(context);
    }

    public UserVO getUserVO() {
        // With nothing stored the string is null and Gson gives back null. Each call builds a new
        // object, so a change to it persists only through setUserVO.
        return new Gson().fromJson(preferences.getString(USER, null), UserVO.class);
    }

    public void setUserVO(UserVO userVO) {
        preferences.edit().putString(USER, new Gson().toJson(userVO)).apply();
    }
}
