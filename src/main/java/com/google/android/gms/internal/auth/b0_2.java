/*
 * Exposes the class object of libcore.io.Memory through a(), while the static block sets a to 0.
 */
package com.google.android.gms.internal.auth;

import libcore.io.Memory;

public abstract class b0_2 {
    public static final int a;

    static {
        a = 0;
        Class<Memory> memoryClass = Memory.class;
    }

    public static Class a() {
        return Memory.class;
    }
}
