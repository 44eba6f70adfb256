/*
 * Holds attribute-ID arrays and the index constants that read them. Code passes an array such as
 * WheelPicker to obtainStyledAttributes, then reads each value from the returned TypedArray at the
 * matching index. For example, WheelPicker_itemTextSize, which is 8, reads attribute 2130969224.
 * Each index is valid only for its own array, and the TypedArray should be recycled once reading
 * is done.
 */
package com.prinebex.momolist.android;

/**
 * The int[] fields are shared objects handed straight to the platform, so writing into one would
 * alter attribute lookups for every later caller.
 */
public final class R$styleable {
  public static int[] ClearableEditText = new int[] {
    2130968762,
    2130969498
  };

  public static int ClearableEditText_cet_iconClear = 0;

  /**
   * Attribute 2130969498 is at index 1 here but at index 0 in PasswordEditText, as
   * PasswordEditText_pad. Reading a PasswordEditText TypedArray with ClearableEditText_pad would
   * therefore return the pet_iconHide value instead.
   */
  public static int ClearableEditText_pad = 1;

  public static int[] CustomBookMenuLayout = new int[] {
    2130968903,
    2130969312,
    2130969585
  };

  public static int CustomBookMenuLayout_contentId = 0;

  public static int CustomBookMenuLayout_leftMenuId = 1;

  public static int CustomBookMenuLayout_rightMenuId = 2;

  public static int[] NestedScrollWebView = new int[] {
    2130968921
  };

  public static int NestedScrollWebView_coordinatorBottomMatchingEnabled = 0;

  public static int[] PasswordEditText = new int[] {
    2130969498,
    2130969524,
    2130969525
  };

  public static int PasswordEditText_pad = 0;

  public static int PasswordEditText_pet_iconHide = 1;

  public static int PasswordEditText_pet_iconShow = 2;

  public static int[] RightMenuLayout = new int[] {
    2130968903,
    2130969584,
    2130969585
  };

  public static int RightMenuLayout_contentId = 0;

  public static int RightMenuLayout_rightMenuContentId = 1;

  public static int RightMenuLayout_rightMenuId = 2;

  public static int[] StudyMenuLayout = new int[] {
    2130968903,
    2130969311,
    2130969312,
    2130969584,
    2130969585
  };

  public static int StudyMenuLayout_contentId = 0;

  public static int StudyMenuLayout_leftMenuContentId = 1;

  public static int StudyMenuLayout_leftMenuId = 2;

  public static int StudyMenuLayout_rightMenuContentId = 3;

  /**
   * All three menu arrays hold the same attribute 2130969585 for rightMenuId, yet its index is 4
   * here and 2 in CustomBookMenuLayout and RightMenuLayout. leftMenuId likewise sits at 2 here and
   * 1 in CustomBookMenuLayout. Only contentId shares index 0 across all three.
   */
  public static int StudyMenuLayout_rightMenuId = 4;

  public static int[] WXVoiceButton = new int[] {
    2130969318,
    2130969319,
    2130969321,
    2130969405,
    2130969418
  };

  public static int WXVoiceButton_linePadding = 0;

  public static int WXVoiceButton_lineRadius = 1;

  public static int WXVoiceButton_lineWidth = 2;

  public static int WXVoiceButton_maxLineHeight = 3;

  public static int WXVoiceButton_minLineHeight = 4;

  /**
   * The 19 attribute IDs are in ascending order, and the constants 0 to 18 follow that order.
   * Inserting an attribute would shift every later index, so code must use the named constants,
   * never literal positions.
   */
  public static int[] WheelPicker = new int[] {
    2130968942,
    2130969128,
    2130969179,
    2130969180,
    2130969181,
    2130969195,
    2130969202,
    2130969223,
    2130969224,
    2130969226,
    2130969613,
    2130969614,
    2130969811,
    2130969960,
    2130969961,
    2130969962,
    2130969963,
    2130969964,
    2130969978
  };

  public static int WheelPicker_currentItemPosition = 0;

  public static int WheelPicker_halfVisibleItemCount = 1;

  public static int WheelPicker_indicatorText = 2;

  public static int WheelPicker_indicatorTextColor = 3;

  public static int WheelPicker_indicatorTextSize = 4;

  public static int WheelPicker_itemHeightSpace = 5;

  public static int WheelPicker_itemMaximumWidthText = 6;

  public static int WheelPicker_itemTextColor = 7;

  public static int WheelPicker_itemTextSize = 8;

  public static int WheelPicker_itemWidthSpace = 9;

  public static int WheelPicker_selectedTextColor = 10;

  public static int WheelPicker_selectedTextSize = 11;

  public static int WheelPicker_textGradual = 12;

  public static int WheelPicker_wheelCurtain = 13;

  public static int WheelPicker_wheelCurtainBorder = 14;

  public static int WheelPicker_wheelCurtainBorderColor = 15;

  public static int WheelPicker_wheelCurtainColor = 16;

  public static int WheelPicker_wheelCyclic = 17;

  public static int WheelPicker_zoomInSelectedItem = 18;

  public static int[] musicPlayingAnimationAttr = new int[] {
    2130969535,
    2130969536,
    2130969537,
    2130969538,
    2130969539
  };

  public static int musicPlayingAnimationAttr_pointer_background_color = 0;

  public static int musicPlayingAnimationAttr_pointer_color = 1;

  public static int musicPlayingAnimationAttr_pointer_num = 2;

  public static int musicPlayingAnimationAttr_pointer_speed = 3;

  public static int musicPlayingAnimationAttr_pointer_width = 4;

  /**
   * Private; the arrays and indexes are only read statically.
   */
  private R$styleable() {}
}
