/*
 * Marks the payload types that RequestEntity accepts; it has no fields, so it adds no JSON keys of
 * its own.
 */
package com.evdalia.baselib.entity.request;

/**
 * 服务器请求实体基类
 * 
 * 该类为服务器交互的基类
 */
public class BaseRequestEntity {

	public BaseRequestEntity(){}
}
