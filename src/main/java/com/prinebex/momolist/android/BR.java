/*
 * Integer ids for data-binding variables, where _all (0) stands for every variable.
 */
package com.prinebex.momolist.android;

/**
 * Ids of the data-binding variables, as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
