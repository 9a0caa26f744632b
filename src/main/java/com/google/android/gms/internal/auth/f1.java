/*
 * Per-class message operations that c1_2 builds and caches. Every method takes messages as Object,
 * and b reads from a byte array range using a c0_2 for intermediate values.
 */
package com.google.android.gms.internal.auth;

public interface f1 {
    boolean a(Object message, Object other);

    void b(Object message, byte[] data, int position, int limit, c0_2 registers);

    void c(Object message, Object other);

    boolean d(Object message);

    int zza(Object message);

    Object zzd();

    void zze(Object message);
}
