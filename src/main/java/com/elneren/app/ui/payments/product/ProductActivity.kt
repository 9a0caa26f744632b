/*
 * Hosts the top-up screen, which shows one of two product panel fragments. The panel is chosen
 * from AccountManager.getRechargePanel(): "A" picks ProductFragment and any other value picks
 * ProductV2Fragment. That choice also fixes the fragment tag. setupFragment uses the tag to reuse
 * an existing fragment, and the restore menu handler uses it to find the fragment again. The
 * screen closes on a "pay_success" event, and its restore menu item is styled but left hidden.
 */
package com.elneren.app.ui.payments.product

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.databinding.ActRechargeBinding
import com.elneren.app.ui.payments.product.v2.ProductV2Fragment
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.observeEvent
import com.elneren.app.utils.viewBindingActivity
import splitties.init.appCtx
import splitties.resources.color

class ProductActivity : BaseActivity<ActRechargeBinding>() {

    /**
     * The panel value is read once, when the activity is constructed, so a changed value only
     * applies to a new activity instance.
     */
    val isLegacyPanel = AccountManager.getRechargePanel() == "A"
    val fragmentTag = if (isLegacyPanel) "RechargeFragment" else "RechargeV2Fragment"

    override val vb by viewBindingActivity(ActRechargeBinding::inflate)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setupFragment()
    }

    private fun setupFragment() {
        // A fragment already held by the fragment manager under this tag is reused rather than
        // replaced with a second instance.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(fragmentTag)
        if (fragment == null) {
            fragment = if (isLegacyPanel) ProductFragment() else ProductV2Fragment()
        }
        // Arguments are set on every call, including on a reused fragment, and always carry
        // isDialog false.
        fragment!!.arguments = Bundle().apply {
            putBoolean("isDialog", false)
        }
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment, fragmentTag)
            .commit()
    }

    override fun adaptI18n() {
        // TextView 设置文本
        vb.titleBar.tvTitle.text = AppConfig.i18n?.my_top_up ?: getString(R.string.h_my_top_up)
        // The title bar is made transparent, so the layout behind it shows through.
        vb.titleBar.setBackgroundColor(appCtx.color(R.color.h_transparent))
    }

    override fun observeEvent() {
        // Any "pay_success" event finishes the activity, whatever its Boolean value.
        observeEvent<Boolean>("pay_success") {
            finish()
        }
    }

    override fun onCompatCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_store, menu)
        val itemRestore = menu.findItem(R.id.restore)
        if (itemRestore != null) {
            val title = SpannableString(
                AppConfig.i18n?.default_restore ?: getString(R.string.h_default_restore)
            )
            // Flags 0 with range 0 to title.length colours the whole label green.
            title.setSpan(
                ForegroundColorSpan(appCtx.color(R.color.h_default_green)),
                0,
                title.length,
                0
            )

            itemRestore.title = title
            itemRestore.isVisible = false
        }
        return super.onCompatCreateOptionsMenu(menu)
    }

    override fun onCompatOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The restore item forwards to clickRestore on whichever panel type is found under the
            // tag. Any other fragment, or none, is ignored.
            R.id.restore -> when (val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)) {
                is ProductFragment -> fragment.clickRestore()
                is ProductV2Fragment -> fragment.clickRestore()
            }

        }
        // Super is called for every item, so handling restore here does not mark the event as
        // consumed.
        return super.onCompatOptionsItemSelected(item)
    }
}
