/*
 * Holds one string resource identifier; the private constructor blocks instances.
 */
package com.huawei.appgallery.serviceverifykit;

public final class R$string {
    public static int ag_sdk_cbg_root = 0x7f13001e;

    private R$string() {
    }
}
