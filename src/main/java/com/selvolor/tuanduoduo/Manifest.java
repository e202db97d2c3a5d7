/*
 * Holds the app's custom permission name as a string constant.
 */
package com.selvolor.tuanduoduo;

public final class Manifest {
  public static final class permission {
    /**
     * <p>配合JPush使用。</p>
     */
    public static final String JPUSH_MESSAGE = "com.selvolor.tuanduoduo.permission.JPUSH_MESSAGE";
  }
}
