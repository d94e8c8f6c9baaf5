/*
 * Runtime-retained type annotation with a required name element, read through reflection at
 * runtime.
 */
package com.common.app.base.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE) //Class interface
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {

    String name();
}
