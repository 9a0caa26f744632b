/*
 * Passes a click and its view to a one-argument Kotlin function through one of two helpers. Type 0
 * uses TitleBar.invokeClickCallback, and any other type uses ViewExtensionsKt.invokeClickListener.
 * The function is stored as a raw Function1, so its parameter type is not checked here.
 */
package com.elneren.app.ui.widget;

import android.view.View;

import com.elneren.app.utils.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

/** Click forwarder that passes the click on to a function. */
public final class TitleBarClickListener implements View.OnClickListener {

    public final int type;
    public final Function1 function;

    public TitleBarClickListener(Function1 function, int type) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                TitleBar.invokeClickCallback(function, v);
                break;
            default:
                ViewExtensionsKt.invokeClickListener(function, v);
                break;
        }
    }
}
