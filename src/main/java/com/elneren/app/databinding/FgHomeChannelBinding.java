/*
 * Binds the fg_home_channel layout: a ConstraintLayout root with a MagicIndicator
 * (indicator_view), a HistoryView (layer_history) and a ViewPager2 (view_pager). bind looks them
 * up in that order and throws a NullPointerException naming the first missing id. The indicator
 * and history view are stored twice each, so magicIndicator/indicatorView and
 * historyView/layerHistory are the same objects; viewPager has a single field.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elneren.app.R;
import com.elneren.app.ui.widget.HistoryView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FgHomeChannelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MagicIndicator magicIndicator;
    public final HistoryView historyView;
    public final ViewPager2 viewPager;
    public final MagicIndicator indicatorView;
    public final HistoryView layerHistory;

    /**
     * Arguments follow the lookup order: indicator, history, pager. The constructor performs no
     * null checks of its own.
     */
    public FgHomeChannelBinding(ConstraintLayout rootView, MagicIndicator magicIndicator, HistoryView historyView,
            ViewPager2 viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.historyView = historyView;
        this.viewPager = viewPager;
        // Aliases set from the same arguments as magicIndicator and historyView.
        this.indicatorView = magicIndicator;
        this.layerHistory = historyView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FgHomeChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgHomeChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation so bind casts the layout root, not parent.
        View root = inflater.inflate(R.layout.fg_home_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgHomeChannelBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.indicator_view;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }
            id = R.id.layer_history;
            HistoryView historyView = ViewBindings.findChildViewById(rootView, id);
            if (historyView == null) {
                break missingId;
            }
            // Example: if indicator_view and layer_history exist but view_pager does not, the
            // block exits with id set to R.id.view_pager and the message names it.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new FgHomeChannelBinding((ConstraintLayout) rootView, magicIndicator, historyView,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
