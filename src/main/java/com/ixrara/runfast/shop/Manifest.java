/*
 * Holds permission name strings as constants in a nested permission class, so other code can refer
 * to them without retyping the package-prefixed names.
 */
package com.ixrara.runfast.shop;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ixrara.runfast.shop.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE="com.ixrara.runfast.shop.permission.JPUSH_MESSAGE";

    /** 接收 SDK 消息广播的权限 */
    public static final String MESSAGE="com.ixrara.runfast.shop.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE="com.ixrara.runfast.shop.permission.MIPUSH_RECEIVE";
  }
}
