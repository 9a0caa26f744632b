/*
 * Binds a list of SpecialTask items into rows with a name, bonus text, icon and action button, and
 * forwards button taps to one listener set through setOnTaskClickListener. Each bind derives a
 * display status from the item, adjusting it for push-permission tasks. That status then picks the
 * button's text color, enabled state and selected state. The listener field is read only when a
 * tap happens, so a listener set after binding still receives taps.
 */
package com.elneren.app.ui.welfare

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elneren.app.R
import com.elneren.app.base.BaseListener
import com.elneren.app.consts.ActivityType
import com.elneren.app.data.response.ActivityListResp
import com.elneren.app.databinding.ItemSpecialActivityBinding
import com.elneren.app.utils.PermissionUtil
import com.elneren.app.utils.click

class TaskAdapter: BaseQuickAdapter<ActivityListResp.SpecialTask, TaskAdapter.VH>() {
    private var mListener:BaseListener<ActivityListResp.SpecialTask>? = null
    fun setOnTaskClickListener(listener:BaseListener<ActivityListResp.SpecialTask>) {
        mListener = listener
    }

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches the row
     * itself.
     */
    class VH(
        parent: ViewGroup,
        val viewBinding: ItemSpecialActivityBinding = ItemSpecialActivityBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: ActivityListResp.SpecialTask?) {
        with(holder.viewBinding){
            tvTaskName.text = item?.name ?: ""
            tvBonus.text = item?.coinBonusText ?: ""
            ivTask.setImage(item?.icon)
            var status = item?.status
            item?.let {
                // For type 4 the status is kept only when notification permission is granted and
                // the device runs API 31 (Android 12) or later; otherwise 0 is shown. This
                // affects only the views, not the item itself.
                if (item.type == ActivityType.OPEN_PUSH) {
                    status = if(PermissionUtil.isGranted(context, PermissionUtil.notifications) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        item.status
                    } else {
                        0
                    }
                }
            }
            tvGet.text = item?.buttonText ?: ""
            // A null item or a status outside 0 to 2 matches no branch, so a recycled holder keeps
            // the button state from its previous bind. Code 2 also leaves isSelected as it was.
            when(status){
                0 -> {//going
                    tvGet.setTextColor(tvGet.resources.getColor(R.color.h_black))
                    tvGet.isEnabled = true
                    tvGet.isSelected = false
                }
                1 -> {//claim bonus
                    tvGet.setTextColor(tvGet.resources.getColor(R.color.h_default_green))
                    tvGet.isEnabled = true
                    tvGet.isSelected = true
                }
                2 -> {//received
                    tvGet.setTextColor(tvGet.resources.getColor(R.color.text_purple_6C78AB))
                    tvGet.isEnabled = false
                }
            }
            // The click handler is replaced on every bind so it captures the current item, which
            // can be null.
            tvGet.click {
                mListener?.callBack(item)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
