/*
 * Maps ten named dimensions to int identifiers, rising from 2131165316 (channel_action_bar_height)
 * to 2131166066 (text_size_xlarge).
 */
package com.elneren.app;

public final class R$dimen {
  public static int channel_action_bar_height = 2131165316;

  /**
   * Holds the identifier 2131165397. No size of 24, or of any other amount, can be read from this
   * int.
   */
  public static int dp_24 = 2131165397;

  public static int h_banner_height = 2131165402;

  public static int h_banner_height_recommend = 2131165403;

  public static int space_normal = 2131166056;

  /**
   * The five text_size_ fields take the consecutive values 2131166062 to 2131166066 in name order,
   * so large comes before min and xlarge comes last.
   */
  public static int text_size_large = 2131166062;

  public static int text_size_min = 2131166063;

  public static int text_size_normal = 2131166064;

  public static int text_size_small = 2131166065;

  public static int text_size_xlarge = 2131166066;

  private R$dimen() {
  }
}
