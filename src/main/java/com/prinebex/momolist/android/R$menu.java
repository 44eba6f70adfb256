/*
 * Holds the single menu resource ID, for inflating through MenuInflater.
 */
package com.prinebex.momolist.android;

public final class R$menu {
  public static int menu_equipment_unlock = 2131689472;

  private R$menu() {}
}
