package com.elneren.app.utils.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.elneren.app.data.ContentBase

/** Items are the same content by contentId; their contents match when the items are equal. */
abstract class ContentDiffCallback<T : ContentBase> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.contentId == newItem.contentId

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
