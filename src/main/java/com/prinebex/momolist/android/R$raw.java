/*
 * Holds one raw resource ID, readable as a stream through Resources.openRawResource.
 */
package com.prinebex.momolist.android;

public final class R$raw {
  public static int isrg_root_x1 = 2131886080;

  private R$raw() {}
}
