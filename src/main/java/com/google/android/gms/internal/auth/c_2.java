/*
 * API call that sends the boolean q to the account service through zzf. It then reports success
 * itself with an h result of type 0. When the call cannot run, createFailedResult wraps the
 * failure status in the same h type. The Object overload of setResult casts and delegates to the
 * Result overload.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class c_2 extends BaseImplementation.ApiMethodImpl {
    public final boolean q;

    public c_2(Api api, GoogleApiClient client, boolean enabled) {
        super(api, client);
        q = enabled;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new h(status, 0);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((com.google.android.gms.auth.account.zze) ((zzam) client).getService()).zzf(q);
        // The result is set right after the remote call returns, not from a callback.
        setResult(new h(Status.RESULT_SUCCESS, 0));
    }

    @Override
    public final void setResult(Object result) {
        setResult((Result) result);
    }
}
