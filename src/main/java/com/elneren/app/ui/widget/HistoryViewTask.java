/*
 * Runs one of three HistoryView static actions on the captured view. Type 0 runs the deferred
 * switch to tiny mode, 1 sends a cover-rect notification, and any other type applies tiny mode.
 */
package com.elneren.app.ui.widget;

/** Runnable actions of {@link HistoryView}. */
public final class HistoryViewTask implements Runnable {

    public final int type;
    public final HistoryView historyView;

    public HistoryViewTask(HistoryView historyView, int type) {
        this.type = type;
        this.historyView = historyView;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                HistoryView.toTinyModeDeferred(historyView);
                break;
            case 1:
                HistoryView.notifyCoverRect(historyView);
                break;
            default:
                HistoryView.applyTinyMode(historyView);
                break;
        }
    }
}
