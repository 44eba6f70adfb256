/*
 * Holds two mipmap resource IDs, each resolved at runtime through Resources.
 */
package com.prinebex.momolist.android;

public final class R$mipmap {
  public static int ic_launcher = 2131755008;

  public static int ic_launcher_round = 2131755009;

  private R$mipmap() {}
}
