/*
 * API call that passes Account q to the account service through zze with a type-1 d callback. That
 * callback later sets an h result of type 1, built from the service's boolean. createFailedResult
 * produces the same h type carrying the failure status.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class f extends BaseImplementation.ApiMethodImpl {
    public final Account q;

    public f(Api api, GoogleApiClient client, Account account) {
        super(api, client);
        q = account;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new h(status, 1);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((com.google.android.gms.auth.account.zze) ((zzam) client).getService()).zze(new d(1, this), q);
    }

    @Override
    public final void setResult(Object result) {
        setResult((Result) result);
    }
}
