/*
 * Lists the report reasons from AppConfig.reportList as radio buttons in one group and remembers
 * the id of the checked one. Each item is inflated from item_report, labelled with the reason name
 * and tagged with its id. Clicking an item checks it in the group, and the group's checked-change
 * listener then copies that tag into selected as a string.
 */
package com.elneren.app.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.core.view.children
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.databinding.ActReportBinding
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig
import com.elneren.app.utils.dpToPx
import com.elneren.app.utils.viewbindingdelegate.viewBindingActivity

class ReportActivity : BaseActivity<ActReportBinding>() {

    override val vb: ActReportBinding by viewBindingActivity<ActReportBinding>()

    override fun adaptI18n() {
        vb.titleBar.tvTitle.text = AppConfig.i18n?.default_report ?: getString(R.string.h_default_report)
    }

    private var selected: String? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Clearing first leaves the group holding only the items built below.
        vb.rgReport.removeAllViews()
        for (report in AppConfig.reportList) {
            val reportView = LayoutInflater.from(this)
                .inflate(R.layout.item_report, vb.rgReport, false)
            if (reportView is RadioButton) {
                reportView.text = report.name
                reportView.tag = report.id
            }
            vb.rgReport.addView(reportView)
            // This resizes the layout params the view got when it was inflated against the group,
            // before any layout pass, so each row is 50 dp tall.
            reportView.layoutParams.height = 50.dpToPx()

            // Clicking an item checks its radio button in the group
            reportView.click {
                vb.rgReport.children.forEachIndexed { index, view ->
                    if (view is RadioButton && vb.rgReport.getChildAt(index) == reportView) {
                        vb.rgReport.check(view.id)
                    }
                }
            }
        }

        vb.rgReport.setOnCheckedChangeListener { group, checkedId ->
            group.children.forEachIndexed { index, view ->
                if (view is RadioButton && view.id == checkedId){
                    // The return leaves the listener at the first child whose id matches, so
                    // selected holds that button's report id.
                    selected = view.tag.toString()
                    return@setOnCheckedChangeListener
                }
            }
        }

    }
}
