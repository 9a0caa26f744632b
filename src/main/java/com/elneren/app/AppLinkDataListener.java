package com.elneren.app;

import com.facebook.applinks.AppLinkData;

import callbacks.AppLinkCallback;
import callbacks.DeferredLinkListener;

public final class AppLinkDataListener implements AppLinkData.CompletionHandler, AppLinkCallback, DeferredLinkListener {

    public final ReelsApp app;

    public AppLinkDataListener(ReelsApp app) {
        this.app = app;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // The stored app and the fetched link data go unchanged to ReelsApp's static handler.
        ReelsApp.handleFacebookAppLinkData(this.app, appLinkData);
    }
}
