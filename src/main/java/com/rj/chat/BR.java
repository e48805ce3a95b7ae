/*
 * Integer ids for binding variables, mirrored as strings in the mapper's InnerBrLookup table.
 */
package com.rj.chat;

public class BR {
  public static final int _all = 0;
  public static final int itemrventhandler = 1;
  public static final int model = 2;
  public static final int viewholder = 3;
}
