/*
 * Callback subclass of zzj whose zzb forwards the status and bundle to b.a together with the
 * stored TaskCompletionSource. Both branches of the switch on b_3 make the same call, so the type
 * value does not change what happens.
 */
package com.google.android.gms.internal.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class a_2 extends zzj {
    public final int b_3;
    public final TaskCompletionSource c;

    public a_2(int type, TaskCompletionSource taskCompletionSource) {
        b_3 = type;
        c = taskCompletionSource;
    }

    @Override
    public final void zzb(Status status, Bundle bundle) {
        switch (b_3) {
            case 0:
                b.a(status, bundle, c);
                return;
            default:
                b.a(status, bundle, c);
                return;
        }
    }
}
