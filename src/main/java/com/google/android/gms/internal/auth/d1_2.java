/*
 * Growable list backed by an Object array c, whose first d slots hold the elements. Each mutator
 * first calls the inherited zza() and increments modCount after the change. f is a shared empty
 * instance, and zzb() is called on it when the class is initialized.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.RandomAccess;

public final class d1_2 extends a0_2 implements RandomAccess {
    public static final d1_2 f = new d1_2(new Object[0], 0);
    public Object[] c;
    public int d;

    static {
        f.zzb();
    }

    public d1_2(Object[] elements, int size) {
        this.c = elements;
        this.d = size;
    }

    /**
     * The index must lie in [0, d); for d = 3, index 3 throws with a message built from the index
     * and the size.
     */
    public final void a(int index) {
        if (index < 0 || index >= d) {
            throw new IndexOutOfBoundsException(android.support.v4.media.a_2.f(index, d, "Index:", ", Size:"));
        }
    }

    @Override
    public final void add(int index, Object element) {
        zza();
        // Accepts index == d, which appends; any index outside [0, d] reaches the throw at the
        // bottom.
        if (index >= 0) {
            int size = this.d;
            if (index <= size) {
                Object[] elements = this.c;
                // With spare capacity, the tail shifts right one slot in place. Otherwise a new
                // array is filled with the head and the tail placed around the gap at index.
                if (size < elements.length) {
                    System.arraycopy(elements, index, elements, index + 1, size - index);
                } else {
                    Object[] grown = new Object[android.support.v4.media.a_2.c(size, 3, 2, 1)];
                    System.arraycopy(elements, 0, grown, 0, index);
                    System.arraycopy(this.c, index, grown, index + 1, this.d - index);
                    this.c = grown;
                }
                this.c[index] = element;
                this.d++;
                modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(android.support.v4.media.a_2.f(index, this.d, "Index:", ", Size:"));
    }

    @Override
    public final Object get(int index) {
        a(index);
        return c[index];
    }

    @Override
    public final Object remove(int index) {
        zza();
        a(index);
        Object[] elements = this.c;
        Object removed = elements[index];
        int size = this.d;
        // Only elements after index need shifting; removing the last element just decrements d.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        this.d--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        zza();
        a(index);
        Object[] elements = this.c;
        Object previous = elements[index];
        elements[index] = element;
        // set leaves the size unchanged but still counts as a modification.
        modCount++;
        return previous;
    }

    @Override
    public final zzey zzd(int capacity) {
        // The capacity may not be below the current size, because the copy must keep all d
        // elements; the new list gets its own array.
        if (capacity < d) {
            throw new IllegalArgumentException();
        }
        Object[] elements = Arrays.copyOf(c, capacity);
        return new d1_2(elements, d);
    }

    @Override
    public final boolean add(Object element) {
        zza();
        int size = this.d;
        Object[] elements = this.c;
        if (size == elements.length) {
            // When full, grows to half again plus one: size 0 becomes 1, and size 4 becomes 7.
            this.c = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        this.c[this.d++] = element;
        modCount++;
        return true;
    }

    @Override
    public final int size() {
        return d;
    }
}
