/*
 * Declares the app's custom permission names as string constants in the nested permission class.
 * Each name is prefixed with the application package.
 */
package com.evdalia.wddgsocial;

public final class Manifest {
  public static final class permission {
    public static final String MESSAGE = "com.evdalia.wddgsocial.push.permission.MESSAGE";

    public static final String C2D_MESSAGE = "com.evdalia.wddgsocial.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.evdalia.wddgsocial.permission.MIPUSH_RECEIVE";

    public static final String RECEIVE_MSG = "com.evdalia.wddgsocial.permission.RECEIVE_MSG";
  }
}
