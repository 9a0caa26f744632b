/*
 * Result holding a Status and an int type. getStatus returns the stored status for every type, so
 * the type only records which call built it: 0 from c_2, and 1 from f and d.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class h implements Result {
    public final int b;
    public final Status c;

    public h(Status status, int type) {
        b = type;
        c = status;
    }

    @Override
    public final Status getStatus() {
        switch (b) {
            case 0:
                return c;
            default:
                return c;
        }
    }
}
