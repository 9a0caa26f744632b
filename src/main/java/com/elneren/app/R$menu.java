/*
 * Maps three menu names to the int identifiers 2131689473, 2131689475 and 2131689476; no field
 * holds 2131689474.
 */
package com.elneren.app;

public final class R$menu {
  public static int main_nav = 2131689473;

  public static int menu_language = 2131689475;

  public static int menu_store = 2131689476;

  private R$menu() {
  }
}
