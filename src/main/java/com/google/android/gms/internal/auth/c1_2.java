/*
 * Builds and caches one f1 schema per message class. The singleton c holds a ConcurrentHashMap
 * cache and an s0_2 factory. On a cache miss, a() asks the factory for an e1 info record and picks
 * a y0_2 schema when flag bit 2 is set, or an x0_2 schema otherwise. Unknown-field, extension and
 * list schemas are taken from g1, l0_2 and q0_2, depending on whether the class extends zzeu. The
 * result is published with putIfAbsent, so concurrent callers share one instance.
 */
package com.google.android.gms.internal.auth;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class c1_2 {
    public static final c1_2 c = new c1_2();
    public final ConcurrentHashMap b = new ConcurrentHashMap<>();
    public final s0_2 a;

    public c1_2() {
        try {
            a = new s0_2();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any failure from the s0_2 constructor, checked or not, without
            // a throws clause; its return type only lets this throw statement compile.
            throw sneakyThrow(thrown);
        }
    }

    public final f1 a(Class messageType) {
        Charset charset = zzez.a;
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap cache = this.b;
        f1 schema = (f1) cache.get(messageType);
        if (schema == null) {
            s0_2 factory = this.a;
            factory.getClass();
            Class generatedMessageClass = g1.a;
            // Classes that do not extend zzeu are accepted only when g1.a is null or is assignable
            // from them; g1.a is null when the full runtime class could not be loaded.
            if (!zzeu.class.isAssignableFrom(messageType)) {
                Class fullRuntimeClass = g1.a;
                if (fullRuntimeClass != null && !fullRuntimeClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            e1 info = factory.a.a(messageType);
            // bit 2 of the flags marks a message set
            if ((info.c & 2) == 2) {
                // For message sets, zzeu classes use g1.d and l0_2.a. Other classes use g1.b and
                // l0_2.b, and fail fast if l0_2.b is null.
                boolean isLite = zzeu.class.isAssignableFrom(messageType);
                zzfw defaultInstance = info.a;
                if (isLite) {
                    l1 unknownFieldSchema = g1.d;
                    k0_2 extensionSchema = l0_2.a;
                    schema = new y0_2(unknownFieldSchema, extensionSchema, defaultInstance);
                } else {
                    l1 unknownFieldSchema = g1.b;
                    k0_2 extensionSchema = l0_2.b;
                    if (extensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new y0_2(unknownFieldSchema, extensionSchema, defaultInstance);
                }
            } else if (zzeu.class.isAssignableFrom(messageType)) {
                // For zzeu classes, both outcomes of info.b() pass q0_2.b, g1.d and u0_2.b to
                // x0_2.n.
                if (info.b() == 1) {
                    int marker = a1_2.a;
                    p0_2 listSchema = q0_2.b;
                    l1 unknownFieldSchema = g1.d;
                    k0_2 extensionSchema = l0_2.a;
                    schema = x0_2.n(info, listSchema, unknownFieldSchema, u0_2.b);
                } else {
                    int marker = a1_2.a;
                    schema = x0_2.n(info, q0_2.b, g1.d, u0_2.b);
                }
            } else if (info.b() == 1) {
                int marker = a1_2.a;
                o0_2 listSchema = q0_2.a;
                l1 unknownFieldSchema = g1.b;
                if (l0_2.b == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = x0_2.n(info, listSchema, unknownFieldSchema, u0_2.a);
            } else {
                int marker = a1_2.a;
                schema = x0_2.n(info, q0_2.a, g1.c, u0_2.a);
            }
            // If another thread stored a schema for this class first, that stored schema is
            // returned and the one built here is dropped.
            f1 previous = (f1) cache.putIfAbsent(messageType, schema);
            if (previous != null) {
                return previous;
            }
        }
        return schema;
    }

    /**
     * An unchecked generic cast lets a checked Throwable escape from a method whose callers see no
     * checked exception.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
