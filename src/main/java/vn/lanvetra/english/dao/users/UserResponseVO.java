/*
 * Response type whose data field is a single UserVO.
 */
package vn.lanvetra.english.dao.users;

import vn.lanvetra.english.dao.parrent.ResponseVO;

public class UserResponseVO extends ResponseVO {
    public UserVO data;
}
