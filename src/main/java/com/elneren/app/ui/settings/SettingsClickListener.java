/*
 * Routes a settings-screen click, with the activity and clicked view, to SettingsActivity's
 * language handler for type 0 or to its rate-us handler for any other type.
 */
package com.elneren.app.ui.settings;

import android.view.View;

/** Click routing for {@link SettingsActivity}. */
public final class SettingsClickListener implements View.OnClickListener {

    public final int type;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                SettingsActivity.onLanguageClick(activity, v);
                break;
            default:
                SettingsActivity.onRateUsClick(activity, v);
                break;
        }
    }
}
