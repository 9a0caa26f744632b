/*
 * Iterates the bytes of a zzee from index 0 up to the length zzd() captured at construction.
 * next() boxes the byte from zza(), which reads at position b and then advances b. Reading past
 * the end throws NoSuchElementException, and remove is not supported.
 */
package com.google.android.gms.internal.auth;

import java.util.NoSuchElementException;

public final class d0_2 implements zzdz {
    public final zzee d;
    public int b;
    public final int c;

    public d0_2(zzee bytes) {
        this.d = bytes;
        b = 0;
        c = bytes.zzd();
    }

    @Override
    public final Object next() {
        return zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final byte zza() {
        int position = this.b;
        if (position >= c) {
            throw new NoSuchElementException();
        }
        this.b = position + 1;
        return d.zzb(position);
    }

    @Override
    public final boolean hasNext() {
        return b < c;
    }
}
