/*
 * Shows a refreshable list of debug entries from DebugInfoViewModel and lets the user copy values
 * or switch the server environment. The view model's debugInfo LiveData pushes each loaded list
 * into the refresh layout. The first load and every pull-to-refresh both call getDebugInfo.
 * Choosing an environment in the dialog saves its index in SpDebugUtils.serverConfig and reloads
 * the list, and a toast asks for an app restart.
 */
package com.elneren.app.ui.debug

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.android.installreferrer.api.ReferrerDetails
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.elneren.app.R
import com.elneren.app.base.BaseActivity
import com.elneren.app.data.DebugInfo
import com.elneren.app.databinding.ActDebugInfoBinding
import com.elneren.app.databinding.ItemDebugInfoBinding
import com.elneren.app.utils.click
import com.elneren.app.utils.sendToClip
import com.elneren.app.utils.sputils.SpDebugUtils

class DebugInfoActivity : BaseActivity<ActDebugInfoBinding>() {
    /**
     * Inflated on first access; SYNCHRONIZED makes concurrent first reads share one binding
     * instance.
     */
    override val vb: ActDebugInfoBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActDebugInfoBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<DebugInfoViewModel>()


    /**
     * Process-wide mutable holders that outlive any single activity instance; nothing in this
     * class writes them.
     */
    companion object {
        var fcmToken: String? = null
        var googleReferrer: ReferrerDetails? = null
        var clipBoardString = ""
        var conversionData = mutableMapOf<String, Any>()
        var appOpenAttribution = mutableMapOf<String, Any>()
        var appDeepLinkResult = mutableMapOf<String, Any>()
        var onNewIntentDataString = ""
        var faceBookDeepLinkUrl = ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        vb.rv
            .linear()
            .setup {
                // Every item in the list is bound with the same row layout and
                // ItemDebugInfoBinding.
                addType<DebugInfo>(R.layout.item_debug_info)
                onBind {
                    val binding = getBinding<ItemDebugInfoBinding>()
                    val model = getModel<DebugInfo?>()
                    binding.infoTitleText.text = model?.title
                    binding.infoText.text = model?.content
                    // The environment row hides the copy icon and opens the server picker on a
                    // click anywhere in the row; every other row copies its content.
                    if (model?.title.equals("当前环境:")) {
                        binding.ivCopy.visibility = View.GONE
                        binding.root.click {
                            performServerClick()
                        }
                    } else {
                        binding.ivCopy.visibility = View.VISIBLE
                        // Rows are recycled, so this clears any row click left over from an
                        // environment row.
                        binding.root.setOnClickListener(null)
                        binding.ivCopy.click {
                            model?.content?.let { this@DebugInfoActivity.sendToClip(it, true) }
                        }
                    }
                }
            }

        viewModel.debugInfo.observe(this@DebugInfoActivity) {
            // Passing false for hasMore tells the layout there is no further page to load.
            vb.refreshLayout.addData(it, hasMore = { false })
        }

        viewModel.getDebugInfo()

        vb.refreshLayout.onRefresh {
            viewModel.getDebugInfo()
        }
    }

    /**
     * Opens a single-choice dialog that rewrites the stored server choice.
     */
    private fun performServerClick() {
        val singleChoiceItems = arrayOf<CharSequence>(
            "测试环境", "生产环境"
        )
        AlertDialog.Builder(this)
            .setTitle("选择服务器环境")
            .setSingleChoiceItems(singleChoiceItems, viewModel.mServiceIndex) { dialog, which ->
                viewModel.mServiceIndex = which
                viewModel.getDebugInfo()
                // Index 0 stores serverConfig 0 and any other index stores 1.
                if (which == 0) {
                    SpDebugUtils.serverConfig.value = 0
                    viewModel.mServiceIndex = 0
                    ToastUtils.showShort("已切换成测试环境，请杀死APP重试")
                } else {
                    SpDebugUtils.serverConfig.value = 1
                    viewModel.mServiceIndex = 1
                    ToastUtils.showShort("已切换成生产环境，请杀死APP重试")
                }
                // The dialog closes right after a choice; Cancel closes it with nothing changed.
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
