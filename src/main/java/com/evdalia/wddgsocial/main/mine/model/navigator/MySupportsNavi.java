package com.evdalia.wddgsocial.main.mine.model.navigator;

import java.io.Serializable;

/**
 * 我的点赞 传参
 */

public class MySupportsNavi implements Serializable {
}
