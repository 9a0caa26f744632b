/*
 * Shows one text description in a fragment: newInstance stores the string in the arguments bundle
 * under DESCRIPTION, and onFragmentCreated reads it back from there and puts it in tvDesc.
 */
package com.elneren.app.ui.player.menu.sections

import android.os.Bundle
import android.view.View
import com.elneren.app.R
import com.elneren.app.base.BaseFragment
import com.elneren.app.databinding.FgDescrtiptionBinding
import com.elneren.app.utils.viewbindingdelegate.viewBindingFragment

class DescriptionFragment : BaseFragment(R.layout.fg_descrtiption) {
    private val binding: FgDescrtiptionBinding by viewBindingFragment()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // A null description passed to newInstance, or a fragment created without arguments, ends
        // up as empty text here rather than null.
        val desc = arguments?.getString(DESCRIPTION) ?: ""
        binding.tvDesc.text = desc
    }

    companion object {
        const val DESCRIPTION = "description"
        fun newInstance(description: String? = ""): DescriptionFragment {
            val bundle = Bundle().apply {
                putString(DESCRIPTION, description)
            }
            val fragment = DescriptionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
