/*
 * Tells DiffUtil that two SectionItems are the same item when their sectionIds match, compared
 * null-safely with TextUtils.equals, and that their contents are unchanged only when the items are
 * equal by equals.
 */
package com.elneren.app.ui.widget.player

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.elneren.app.data.SectionItem

open class SectionDiffCallback : DiffUtil.ItemCallback<SectionItem>() {
    override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
        return TextUtils.equals(oldItem.sectionId, newItem.sectionId)
    }

    override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
        return oldItem == newItem
    }
}
