package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elneren.app.ui.widget.HistoryView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds a MagicIndicator and a ViewPager2 but does not link them. Any coupling between indicator
 * and pager has to be set up by the caller.
 */
public final class FgHomeChannelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MagicIndicator magicIndicator;
    public final HistoryView historyView;
    public final ViewPager2 viewPager;

    public FgHomeChannelBinding(ConstraintLayout rootView, MagicIndicator magicIndicator, HistoryView historyView,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.historyView = historyView;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
