// Stand-in for BRV's BindingAdapter (com.drake.brv), which no registry serves: a RecyclerView
// adapter over a list of models, one layout per model class (addType), bound by an onBind block
// that reaches the row's view binding and model.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val modelList = ArrayList<Any?>()

    /** The rows' models; the list handed out is the adapter's own, so it may be changed in place. */
    var models: List<Any?>?
        get() = modelList
        set(value) {
            modelList.clear()
            value?.let { modelList.addAll(it) }
            notifyDataSetChanged()
        }

    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val start = modelList.size
        modelList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    override fun getItemCount() = modelList.size

    override fun getItemViewType(position: Int): Int {
        val model = modelList[position]
        return typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw NoSuchElementException("No addType for model ${model?.javaClass?.name} at $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @PublishedApi
        internal var viewBinding: ViewBinding? = null

        val context: Context get() = itemView.context

        val modelPosition: Int get() = layoutPosition

        /** The row's binding, made once through the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            viewBinding?.let { if (it is B) return it }
            return (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B)
                .also { viewBinding = it }
        }

        @Suppress("UNCHECKED_CAST")
        inline fun <reified M> getModel(): M = models!![modelPosition] as M
    }
}
