/*
 * Comparator that orders zzee byte sequences lexicographically for sorting or sorted collections.
 */
package com.google.android.gms.internal.auth;

import java.util.Comparator;
import java.util.NoSuchElementException;

public final class e0_2 implements Comparator {
    // Compares byte by byte as unsigned values, then by length
    @Override
    public final int compare(Object first, Object second) {
        zzee left = (zzee) first;
        zzee right = (zzee) second;
        int leftSize = left.zzd();
        int rightSize = right.zzd();
        int leftIndex = 0;
        int rightIndex = 0;
        int result;
        while (leftIndex < leftSize && rightIndex < rightSize) {
            // The loop condition already keeps both indexes in range, so neither throw is reached.
            if (leftIndex >= leftSize) {
                throw new NoSuchElementException();
            }
            int nextLeftIndex = leftIndex + 1;
            // Masking with 0xff makes byte -1 compare as 255, so 0x80 sorts after 0x7f.
            Integer leftByte = left.zzb(leftIndex) & 0xff;
            if (rightIndex >= rightSize) {
                throw new NoSuchElementException();
            }
            int nextRightIndex = rightIndex + 1;
            result = leftByte.compareTo(Integer.valueOf(right.zzb(rightIndex) & 0xff));
            if (result != 0) {
                return result;
            }
            leftIndex = nextLeftIndex;
            rightIndex = nextRightIndex;
        }
        // Reached only when one sequence is a prefix of the other; for example, [1,2] against
        // [1,2,0] gives -1, and equal sequences give 0.
        result = Integer.valueOf(left.zzd()).compareTo(Integer.valueOf(right.zzd()));
        return result;
    }
}
