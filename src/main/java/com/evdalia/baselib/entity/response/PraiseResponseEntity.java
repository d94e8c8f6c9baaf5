package com.evdalia.baselib.entity.response;

/**
 * 点赞操作
 */
public class PraiseResponseEntity {
}
