/*
 * A single dismiss listener serves two kinds of owner. The mode fixed at construction chooses
 * which static handler gets the dismissed dialog, and the stored listener is cast to that
 * handler's owner type.
 */
package com.elneren.app.base;

import android.content.DialogInterface;
import android.view.View;

import com.elneren.app.ui.player.menu.interaction.InteractionFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    // 0 forwards to BaseDialog, anything else to InteractionFragment
    public final int mode;
    public final View.OnCreateContextMenuListener listener;

    public DialogDismissListener(View.OnCreateContextMenuListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0:
                // Mode 0 requires the listener to be a BaseDialog, otherwise this cast throws
                // ClassCastException.
                BaseDialog.dispatchDismiss((BaseDialog)listener, dialogInterface);
                return;
            default:
                // Every nonzero mode lands here, so the listener must then be an
                // InteractionFragment.
                InteractionFragment.onDialogDismissed((InteractionFragment)listener, dialogInterface);
                return;
        }
    }
}
