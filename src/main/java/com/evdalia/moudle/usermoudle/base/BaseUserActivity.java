/*
 * An abstract activity base that joins BaseActivity with IUserInfo, so each concrete subclass must
 * implement setUserInfo.
 */
package com.evdalia.moudle.usermoudle.base;

import com.evdalia.baselib.base.BaseActivity;

public abstract class BaseUserActivity extends BaseActivity implements IUserInfo{

}
