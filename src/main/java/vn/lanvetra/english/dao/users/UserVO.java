package vn.lanvetra.english.dao.users;

/**
 * The user the server keeps for this device; the data of UserResponseVO.
 */
public class UserVO {
    public int id;
}
