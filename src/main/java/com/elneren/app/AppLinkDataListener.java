/*
 * Bridges the Facebook deferred app-link callback to ReelsApp.handleFacebookAppLinkData, handing
 * over the app instance captured at construction together with the fetched link data.
 */
package com.elneren.app;

import com.facebook.applinks.AppLinkData;

public final class AppLinkDataListener implements AppLinkData.CompletionHandler {

    public final ReelsApp app;

    public AppLinkDataListener(ReelsApp app) {
        this.app = app;
    }

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        ReelsApp.handleFacebookAppLinkData(this.app, appLinkData);
    }
}
