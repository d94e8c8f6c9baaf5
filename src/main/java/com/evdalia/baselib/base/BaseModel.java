/*
 * Marker interface with no members, used to bound presenter model types.
 */
package com.evdalia.baselib.base;

public interface BaseModel {
}
