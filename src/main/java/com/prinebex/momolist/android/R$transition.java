/*
 * Holds two transition resource IDs, loadable through TransitionInflater.inflateTransition.
 */
package com.prinebex.momolist.android;

public final class R$transition {
  public static int slide_left = 2132148224;

  public static int slide_right = 2132148225;

  private R$transition() {}
}
