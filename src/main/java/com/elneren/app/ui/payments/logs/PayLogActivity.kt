/*
 * Shows the user's coin totals above two swipeable tabs: an order list and a transaction list. The
 * starting tab comes from the "tabIndex" extra. The fragments list is filled before the adapter is
 * attached. The same tabIndex field that picks the tab also backs pageName, so swipes update it
 * between the page-time and page-show tracing calls.
 */
package com.elneren.app.ui.payments.logs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.base.BaseFragment
import com.elneren.app.databinding.ActPayLogBinding
import com.elneren.app.ui.payments.order.OrderListFragment
import com.elneren.app.ui.payments.transaction.TransactionFragment
import com.elneren.app.utils.AccountManager
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig

class PayLogActivity : BaseActivity<ActPayLogBinding>() {

    private var tabIndex = 0

    companion object {
        /**
         * tabIndex is nullable, so a null extra is read back as 0 through the getIntExtra default.
         */
        fun start(context: Context, tabIndex: Int? = 0) {
            val intent = Intent(context, PayLogActivity::class.java)
            intent.putExtra("tabIndex", tabIndex)
            context.startActivity(intent)
        }
    }

    override val vb: ActPayLogBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActPayLogBinding.inflate(layoutInflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        tabIndex = intent.getIntExtra("tabIndex", 0)
        // Only two pages exist, so any value of 1 or more becomes 1; for example, an extra of 3
        // opens the transaction page.
        if (tabIndex >= 1) {
            tabIndex = 1
        }
        vb.tvCoins.text =
            String.format("%s", AccountManager.allCoins.toString())
        vb.tvWallet.text =
            String.format(
                (AppConfig.i18n?.default_coins ?: getString(R.string.h_default_coins)) + " %s | "
                        + (AppConfig.i18n?.default_bonous
                    ?: getString(R.string.h_default_bonus)) + " %s",
                AccountManager.userCoins,
                AccountManager.userBonus
            )

        // Order matters: index 0 must be the order list and index 1 the transactions, to match
        // getPageTitle and the tabIndex checks.
        fragments.add(OrderListFragment())
        fragments.add(TransactionFragment())

        vb.viewPager.adapter = TabFragmentPageAdapter(supportFragmentManager)
        // This builds the tabs from the adapter's titles, so the custom tab views can only be set
        // after this call.
        vb.tabLayout.setupWithViewPager(vb.viewPager)
        vb.viewPager.currentItem = tabIndex

        vb.ivBack.click { onBackPressedDispatcher.onBackPressed() }

        vb.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                setTabTypeface(vb.tabLayout.getTabAt(0), position == 0)
                setTabTypeface(vb.tabLayout.getTabAt(1), position == 1)
                // pageName resolves through tabIndex, so tracePageTime reports the page being left
                // and tracePageShow, after the update, reports the new one.
                tracePageTime()
                tabIndex = position
                tracePageShow()
            }

        })
        // Styles the starting tab here, because setting currentItem before the listener was added
        // does not trigger onPageSelected.
        setTabTypeface(vb.tabLayout.getTabAt(0), tabIndex == 0)
        setTabTypeface(vb.tabLayout.getTabAt(1), tabIndex == 1)
    }

    private fun setTabTypeface(tab: TabLayout.Tab?, checked: Boolean) {
        // Any failure here, such as a missing font, is swallowed and the tab keeps its default
        // look.
        runCatching {
            val textView = TextView(this)
            textView.text = tab?.text
            textView.textSize = 16.32f
            textView.gravity = Gravity.CENTER
            textView.setTextColor(
                if (checked) resources.getColor(
                    R.color.h_white
                )
                else resources.getColor(R.color.h_white_60)
            )
            textView.typeface = ResourcesCompat.getFont(this, AppConfig.FONT_JOSE)
            // Setting the custom view refreshes the tab so it is shown
            tab?.customView = textView
        }
    }

    override val pageName: String
        get() = screenName

    /**
     * Returns the name of the fragment at tabIndex, so it relies on tabIndex staying at 0 or 1.
     */
    val screenName: String
        get() = fragments[tabIndex].pageName

    /**
     * Property initializers run at construction, so this list exists before onActivityCreated
     * fills it.
     */
    private val fragments = arrayListOf<BaseFragment>()

    inner class TabFragmentPageAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment {
            // Returns the instances held in fragments rather than creating new ones.
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                // Uses the configured i18n text when present, otherwise the bundled string
                // resource.
                0 -> AppConfig.i18n?.default_pay_log
                    ?: resources.getString(R.string.h_default_pay_log)

                else -> AppConfig.i18n?.my_unlocked_log
                    ?: resources.getString(R.string.my_unlocked_log)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position) as Fragment
        }
    }
}
