/*
 * Maps five raw resource names to int identifiers from 2131886085 to 2131886090. The run skips
 * 2131886086, between gift and lottie_anim_loading.
 */
package com.elneren.app;

public final class R$raw {
  public static int gift = 2131886085;

  public static int lottie_anim_loading = 2131886087;

  public static int lottie_anim_refresh_footer = 2131886088;

  public static int lottie_animation_like = 2131886089;

  public static int my_ca = 2131886090;

  private R$raw() {
  }
}
