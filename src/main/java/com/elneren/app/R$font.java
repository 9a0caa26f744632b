/*
 * Maps four font names to the consecutive identifiers 2131296256 to 2131296259, in declaration
 * order.
 */
package com.elneren.app;

public final class R$font {
  public static int din_black_italic = 2131296256;

  public static int josefin_sans_bold = 2131296257;

  public static int josefin_sans_regular = 2131296258;

  public static int josefin_sans_semi_bold = 2131296259;

  private R$font() {
  }
}
