package com.elneren.app.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elneren.app.R

/**
 * The screens' title bar (id title_bar): view_title_bar's toolbar with a title and a back arrow
 * that goes back in the activity until setNavigationOnClickListener replaces it.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val toolbar: Toolbar
    val tvTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true)
        toolbar = requireViewById<Toolbar>(R.id.toolbar)
        tvTitle = requireViewById<TextView>(R.id.tv_title)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // The bar is its activity's action bar, so a screen's options menu (LangActivity's Done) shows on it.
        (context as? AppCompatActivity)?.run { setSupportActionBar(toolbar); supportActionBar?.setDisplayShowTitleEnabled(false) }
        setNavigationOnClickListener { (context as? Activity)?.onBackPressed() }
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setNavigationOnClickListener(listener: (View) -> Unit) {
        toolbar.setNavigationOnClickListener(TitleBarClickListener(listener, 0))
    }

    /**
     * A full-screen activity draws under the status bar, so the bar makes room for it there; in
     * multi-window mode or below a shown status bar it needs none.
     */
    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, fullScreen: Boolean) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (fullScreen && !isInMultiWindowMode && id != 0) resources.getDimensionPixelSize(id) else 0
        setPadding(paddingLeft, top, paddingRight, paddingBottom)
    }

    companion object {
        @JvmStatic
        fun invokeClickCallback(function: (View) -> Unit, v: View) {
            function(v)
        }
    }
}
