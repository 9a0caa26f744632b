/*
 * Runs one of two tip-view animations on the captured recycler view. Type 0 runs the hide
 * animation, and any other type shows the tip view and then closes it after a delay.
 */
package com.elneren.app.ui.widget;

/** Runnable actions of {@link EasyRecyclerView}. */
public final class EasyRecyclerViewTask implements Runnable {

    public final int type;
    public final EasyRecyclerView recyclerView;

    public EasyRecyclerViewTask(EasyRecyclerView recyclerView, int type) {
        this.type = type;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                EasyRecyclerView.runHideTipViewAnimation(recyclerView);
                break;
            default:
                EasyRecyclerView.runShowTipViewAndDelayCloseAnimation(recyclerView);
                break;
        }
    }
}
