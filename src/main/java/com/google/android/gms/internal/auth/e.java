/*
 * API call that sends the string q to the account service through zzd and gets its answer later
 * through a type-0 d callback, which sets a g result. When the call fails, createFailedResult
 * returns a g with the failure status and a null account.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class e extends BaseImplementation.ApiMethodImpl {
    public final String q;

    public e(Api api, GoogleApiClient client, String name) {
        super(api, client);
        q = name;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new g(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((com.google.android.gms.auth.account.zze) ((zzam) client).getService()).zzd(new d(0, this), q);
    }

    @Override
    public final void setResult(Object result) {
        setResult((Result) result);
    }
}
