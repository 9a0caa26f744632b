/*
 * Callback handed to the account service by e with type 0 and by f with type 1. zzb turns a
 * returned account into a g result for an e call, and zzc turns a boolean into an h result for an
 * f call. If the type does not match the method invoked, the call falls through to a or b, which
 * throw UnsupportedOperationException.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class d extends com.google.android.gms.auth.account.zza {
    public final int b;
    public final BaseImplementation.ApiMethodImpl c;

    public d(int type, BaseImplementation.ApiMethodImpl method) {
        b = type;
        c = method;
    }

    public final void a(Account account) {
        throw new UnsupportedOperationException();
    }

    public final void b(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzb(Account account) {
        switch (b) {
            case 0:
                {
                    // A null account yields failure status zzal.a instead of success, and the g
                    // still carries the null account. When b is 0, c must be an e, or the cast
                    // fails.
                    g result = new g(account != null ? Status.RESULT_SUCCESS : zzal.a, account);
                    ((e) c).setResult(result);
                    return;
                }
            default:
                a(account);
                return;
        }
    }

    @Override
    public void zzc(boolean enabled) {
        switch (b) {
            case 1:
                {
                    // false maps to zzal.a; type 1 matches the h that f.createFailedResult builds.
                    h result = new h(enabled ? Status.RESULT_SUCCESS : zzal.a, 1);
                    ((f) c).setResult(result);
                    return;
                }
            default:
                b(enabled);
                return;
        }
    }
}
