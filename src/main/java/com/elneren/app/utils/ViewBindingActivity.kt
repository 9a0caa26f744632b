package com.elneren.app.utils

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import com.elneren.app.utils.viewbindingdelegate.viewBindingActivity as delegate

/** The same delegates as in utils.viewbindingdelegate, under the import some activities use. */
fun <VB : ViewBinding> ComponentActivity.viewBindingActivity(inflate: (LayoutInflater) -> VB): Lazy<VB> = delegate(inflate)

inline fun <reified VB : ViewBinding> ComponentActivity.viewBindingActivity(): Lazy<VB> = delegate<VB>()
