/*
 * Holds three XML resource IDs, each parsed at runtime through Resources.getXml.
 */
package com.prinebex.momolist.android;

public final class R$xml {
  public static int item_study_finish_study_scene = 2132213760;

  public static int list_study_finish_study_scene = 2132213761;

  public static int provider_paths = 2132213762;

  private R$xml() {}
}
