package com.evdalia.wddgsocial.demo.session.activity;

import com.evdalia.wddgsocial.base.BaseModelImpl;

/**
 * 聊天页面的Model
 */

public class P2PMessageModel extends BaseModelImpl {
}
