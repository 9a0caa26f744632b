/*
 * Static helpers shared by the schemas. At class load, g1 tries to find the full runtime's
 * GeneratedMessage class and to build two UnknownFieldSetSchema instances by reflection; a, b and
 * c stay null when that fails, while d is always a new l1. The helpers move rejected ints from a
 * list into unknown fields, append one message's unknown fields to another's, and compare two
 * values with null handling.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.Iterator;
import java.util.RandomAccess;

public abstract class g1 {
    public static final Class a;
    public static final l1 b;
    public static final l1 c;
    public static final l1 d;

    static {
        Class generatedMessage = null;
        try {
            // Any Throwable is swallowed, so class loading never fails here; c1_2 treats a null a
            // as no restriction on message classes.
            generatedMessage = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable th) {
        }
        a = generatedMessage;
        b = d(false);
        c = d(true);
        d = new l1();
    }

    // Keeps the values accepted by the verifier and moves the others into the unknown fields
    public static Object a(int fieldNumber, zzey values, zzex verifier, zzgz unknownFields, l1 schema) {
        // Without a verifier, every value is kept and the list is left untouched.
        if (verifier == null) {
            return unknownFields;
        }
        // Random-access lists are compacted in place: kept values slide down to writeIndex, and
        // the tail is cut once. For example, [1,9,2] with 9 rejected becomes [1,2], and 9 goes to
        // the unknown fields.
        if (values instanceof RandomAccess) {
            int size = values.size();
            int writeIndex = 0;
            for (int readIndex = 0; readIndex < size; readIndex++) {
                Integer value = (Integer) values.get(readIndex);
                int intValue = value;
                if (verifier.zza(intValue)) {
                    if (readIndex != writeIndex) {
                        values.set(writeIndex, value);
                    }
                    writeIndex++;
                } else {
                    if (unknownFields == null) {
                        schema.getClass();
                        // Created lazily, so a list with no rejected values returns the incoming
                        // unknownFields unchanged, possibly null.
                        unknownFields = zzgz.a();
                    }
                    long longValue = intValue;
                    schema.getClass();
                    // fieldNumber << 3 forms a protobuf tag with wire type 0 (varint); field 5
                    // gives tag 40.
                    unknownFields.b(fieldNumber << 3, longValue);
                }
            }
            if (writeIndex != size) {
                values.subList(writeIndex, size).clear();
                return unknownFields;
            }
        } else {
            // Other lists are filtered through their iterator, which must support remove.
            Iterator iterator = values.iterator();
            while (iterator.hasNext()) {
                int intValue = (Integer) iterator.next();
                if (!verifier.zza(intValue)) {
                    if (unknownFields == null) {
                        schema.getClass();
                        unknownFields = zzgz.a();
                    }
                    long longValue = intValue;
                    schema.getClass();
                    unknownFields.b(fieldNumber << 3, longValue);
                    iterator.remove();
                }
            }
        }
        return unknownFields;
    }

    public static void b(l1 schema, Object message, Object other) {
        schema.getClass();
        zzeu target = (zzeu) message;
        zzgz merged = target.zzc;
        zzgz otherFields = ((zzeu) other).zzc;
        // If other's set equals zzgz.zza(), target keeps its own set. Otherwise a new zzgz holds
        // target's entries followed by other's; for example, 2 + 3 entries give count 5, with
        // other's entries starting at index 2.
        if (!otherFields.equals(zzgz.zza())) {
            int count = merged.a + otherFields.a;
            int[] tags = Arrays.copyOf(merged.b, count);
            System.arraycopy(otherFields.b, 0, tags, merged.a, otherFields.a);
            Object[] objects = Arrays.copyOf(merged.c, count);
            System.arraycopy(otherFields.c, 0, objects, merged.a, otherFields.a);
            merged = new zzgz(count, tags, objects, true);
        }
        target.zzc = merged;
    }

    /**
     * True for the same reference, including two nulls; otherwise the result is
     * first.equals(second), and a null first gives false.
     */
    public static boolean c(Object first, Object second) {
        if (first != second) {
            if (first != null) {
                return first.equals(second);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns null when the class is absent or its boolean constructor cannot be invoked, so b and
     * c may be null.
     */
    public static l1 d(boolean proto3) {
        Class schemaClass = null;
        try {
            schemaClass = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable th) {
        }
        if (schemaClass == null) {
            return null;
        }
        try {
            return (l1) schemaClass.getConstructor(boolean.class).newInstance(proto3);
        } catch (Throwable th) {
            return null;
        }
    }
}
