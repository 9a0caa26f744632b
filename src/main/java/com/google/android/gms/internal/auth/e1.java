/*
 * Pairs a zzfw default instance with an Object array and an int of packed flags, which the
 * constructor decodes from chars. b() returns 1 when flag bit 1 is set and 2 otherwise, while c1_2
 * tests bit 2 of c directly to detect a message set.
 */
package com.google.android.gms.internal.auth;

public final class e1 {
    public final zzfw a;
    public final Object[] b;
    public final int c;

    public e1(zzfw defaultInstance, Object[] objects) {
        this.a = defaultInstance;
        this.b = objects;
        // The flags are packed into chars, 13 bits per char below the surrogate range
        char first = "".charAt(0);
        if (first < '\ud800') {
            c = first;
            return;
        }
        // Each char at or above 0xD800 contributes its low 13 bits, 13 places above the previous
        // char's bits, and the first char below 0xD800 supplies the top bits; for example, 0xD801
        // followed by 0x0005 decodes to 1 | 5 << 13 = 40961.
        int value = first & 0x1fff;
        int index = 1;
        int shift = 13;
        char next;
        while (true) {
            int nextIndex = index + 1;
            next = "".charAt(index);
            if (next < '\ud800') {
                break;
            }
            value |= (next & 0x1fff) << shift;
            shift += 13;
            index = nextIndex;
        }
        c = value | next << shift;
    }

    public final zzfw a() {
        return a;
    }

    public final int b() {
        if ((c & 1) == 1) {
            return 1;
        }
        return 2;
    }

    public final Object[] c() {
        return b;
    }
}
