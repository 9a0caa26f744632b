/*
 * Builds the main screen's view binding by inflating act_main and looking up four required child
 * views in a fixed order: error view, logo, bottom navigation, then view pager. The id is updated
 * before each lookup, so when a view is missing the method falls through to an exception that
 * names that view's resource. The binding is created only when all four are found, and the root is
 * then set as the content view if requested.
 */
package com.elneren.app.ui.main

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elneren.app.R
import com.elneren.app.databinding.ActMainBinding
import com.elneren.app.ui.widget.HViewPager
import com.elneren.app.ui.widget.NetErrorView

/**
 * MainActivity 的 ViewBinding 创建器:
 * inflate layout R.layout.act_main, 逐个查找子 View 构建 ActMainBinding,
 * 当 setContentView=true 时同步调用 activity.setContentView。
 */
class MainBindingFactory(
    private val activity: ComponentActivity,
    private val setContentView: Boolean,
) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutRes = R.layout.act_main
        // The layout is inflated with a null parent and not attached; its root must be a
        // ConstraintLayout, or the cast throws.
        val view = activity.layoutInflater.inflate(layoutRes, null, false)
        val rootView = view as ConstraintLayout
        // 记录当前查找的 id, 缺失时用于异常信息
        var id = R.id.error_view
        val errorView = ViewBindings.findChildViewById<NetErrorView>(view, id)
        if (errorView != null) {
            id = R.id.iv_logo
            val ivLogo = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            if (ivLogo != null) {
                id = R.id.nav_view
                val navView = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
                if (navView != null) {
                    id = R.id.view_pager_main
                    val viewPagerMain = ViewBindings.findChildViewById<HViewPager>(view, id)
                    if (viewPagerMain != null) {
                        val binding = ActMainBinding(rootView, errorView, ivLogo, navView, viewPagerMain)
                        // The content view is set only after every lookup succeeds, so a missing
                        // view never leaves a half-bound layout on screen.
                        if (setContentView) {
                            activity.setContentView(rootView)
                        }
                        return binding
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
