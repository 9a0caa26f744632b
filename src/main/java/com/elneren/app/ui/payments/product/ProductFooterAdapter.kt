/*
 * Renders the single footer row of the recharge product list: a tips title and a tips body with a
 * contact email formatted into it. Each text is taken from AppConfig.i18n when present, otherwise
 * from bundled string resources. As a FullSpanAdapterType it asks to span the full width when
 * placed in a grid.
 */
package com.elneren.app.ui.payments.product

import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.elneren.app.R
import com.elneren.app.utils.config.AppConfig

//底部tips
class ProductFooterAdapter : BaseSingleItemAdapter<Any, ProductFooterAdapter.VH>(), FullSpanAdapterType {

    class VH(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion makes inflation of a layout lacking this id fail at view-holder
         * creation rather than at bind time.
         */
        var tvTitle: TextView = view.findViewById<TextView>(R.id.tvRecharge_title)!!;
        var tvTips: TextView = view.findViewById<TextView>(R.id.tv_recharge_tips)!!;
    }

    override fun onBindViewHolder(holder: VH, item: Any?) {
        holder.tvTitle.text  = AppConfig.i18n?.topup_tips_title ?: context.resources.getString(R.string.topup_tips_title);
        // String.format can throw if the i18n template's placeholders do not match the single
        // email argument; the catch then rebuilds the text from the bundled template.
        try {
            holder.tvTips.text = String.format((AppConfig.i18n?.topup_tips_android ?: context.resources.getString(R.string.topup_tips)), AppConfig.appInfo?.email ?: "support@mail.example");
        } catch (e: Exception) {
            holder.tvTips.text = String.format(context.resources.getString(R.string.topup_tips), AppConfig.appInfo?.email ?: "support@mail.example");
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_footer, parent, false)
        return VH(view);
    }
    /**
     * Every position reports the same fixed type, so a combined adapter can tell this row apart
     * from other sections.
     */
    override fun getItemViewType(position: Int, list: List<out Any>): Int = FOOTER_VIEWTYPE

    companion object {
        public val FOOTER_VIEWTYPE = 0x10000556;
    }
}
