/*
 * A single-method contract, implemented through BaseUserActivity, that subclasses fulfil in
 * setUserInfo.
 */
package com.evdalia.moudle.usermoudle.base;

public interface IUserInfo {
    void setUserInfo();
}
