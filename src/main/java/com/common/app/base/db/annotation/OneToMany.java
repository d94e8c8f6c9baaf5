/*
 * Runtime-retained field annotation; manyColumn has no default, so every use must supply it.
 */
package com.common.app.base.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OneToMany {
   String manyColumn();
}
