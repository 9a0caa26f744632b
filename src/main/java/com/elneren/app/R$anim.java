/*
 * Two int identifiers, fade_in and fade_out, stored as the consecutive values 2130771998 and
 * 2130771999.
 */
package com.elneren.app;

public final class R$anim {
  public static int fade_in = 2130771998;

  public static int fade_out = 2130771999;

  private R$anim() {
  }
}
