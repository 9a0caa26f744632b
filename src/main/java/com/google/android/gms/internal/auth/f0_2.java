/*
 * zzee over a byte array with a fixed length zzc, whose zzc() always returns 0. The constructor
 * hands the array to h0_2 and checks the range 0..length against the array size through zzee.zzi.
 */
package com.google.android.gms.internal.auth;

public final class f0_2 extends h0_2 {
    private final int zzc;

    public f0_2(byte[] bytes, int offset, int length) {
        super(bytes);
        zzee.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int index) {
        int length = this.zzc;
        // A single expression tests both bounds: (length - (index + 1)) | index is negative when
        // index < 0 or index >= length. For example, length 4 and index 4 give -1.
        if ((length - (index + 1) | index) < 0) {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException(android.support.v4.media.a_2.g(index, "Index < 0: "));
            }
            throw new ArrayIndexOutOfBoundsException(android.support.v4.media.a_2.f(index, length, "Index > length: ", ", "));
        }
        return zza[index];
    }

    @Override
    public final byte zzb(int index) {
        // zzb skips the bounds check, so an out-of-range index fails with the array's own
        // ArrayIndexOutOfBoundsException.
        return zza[index];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return zzc;
    }
}
