/*
 * Maps two xml resource names to the consecutive identifiers 2132148226 and 2132148227.
 */
package com.elneren.app;

public final class R$xml {
  public static int backup_rules = 2132148226;

  public static int data_extraction_rules = 2132148227;

  private R$xml() {
  }
}
