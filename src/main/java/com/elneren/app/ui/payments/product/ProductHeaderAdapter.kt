/*
 * Renders the single header row of the recharge list: a price label, the cost followed by a coin
 * unit, and a close icon. The cost is a public var read on each bind, so a new value appears only
 * after the row is rebound. A tap on the close icon calls the onClose lambda.
 */
package com.elneren.app.ui.payments.product

import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.elneren.app.R
import com.elneren.app.ui.widget.JoseTextView
import com.elneren.app.utils.click
import com.elneren.app.utils.config.AppConfig

//顶部区域
class ProductHeaderAdapter(var cost: String, private val onClose: () -> Unit) : BaseSingleItemAdapter<Any, ProductHeaderAdapter.VH>(), FullSpanAdapterType {

    class VH(view: View): RecyclerView.ViewHolder(view)

    /**
     * The holder keeps no view references, so each bind looks its views up again and throws if an
     * id is missing.
     */
    override fun onBindViewHolder(holder: VH, item: Any?) {
        val tvUnlockCost: JoseTextView = holder.itemView.findViewById<JoseTextView>(R.id.tvUnlockCost)!!;
        tvUnlockCost.run {
            // The label is wrapped as " %s:", so the text is a leading space, the label and a
            // trailing colon.
            text = String.format(" %s:", AppConfig.i18n?.IAP_paypanel_16 ?: this@ProductHeaderAdapter.context.resources.getString(R.string.h_dialog_topup_episode_price));
        }

        val tvPrice: TextView = holder.itemView.findViewById<JoseTextView>(R.id.tv_price)!!;
        /**
         * The cost goes inside a white font tag and the coin unit follows after a space, so a cost
         * of "120" shows a white "120" then the unit text.
         */
        tvPrice.setText(Html.fromHtml("<font color='#ffffff'>${cost}</font> ${AppConfig.i18n?.default_coins ?: context.resources.getString(
            R.string.h_default_coins)}"))

        /**
         * The listener is set again on every bind, replacing the earlier one rather than adding to
         * it.
         */
        holder.itemView.findViewById<View>(R.id.iv_close)!!.click {
            onClose()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_recharge_header, parent, false)
        return VH(view);
    }
    override fun getItemViewType(position: Int, list: List<out Any>) = HEADER_VIEW_TYPE

    companion object {
        public const val HEADER_VIEW_TYPE = 0x00001044;
    }
}
