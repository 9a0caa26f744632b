/*
 * Holds mutable int, long and object slots for callers to fill and read; the registry constructor
 * only checks that its argument is non-null.
 */
package com.google.android.gms.internal.auth;

public final class c0_2 {
    public int a;
    public long b;
    public Object c;

    public c0_2(com.google.crypto.tink.shaded.protobuf.a0_2 registry) {
        registry.getClass();
    }

    public c0_2() {}
}
