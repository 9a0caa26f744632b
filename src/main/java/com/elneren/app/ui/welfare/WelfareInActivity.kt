/*
 * Hosts WelfareInFragment in the fl_fragment container of act_welfare. onCreate writes the
 * container id and the add options into the fragment's arguments, then reads them back to drive a
 * single add transaction.
 */
package com.elneren.app.ui.welfare

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elneren.app.R

class WelfareInActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_welfare)
        val fragment: Fragment = WelfareInFragment()
        val fragmentManager: FragmentManager? = supportFragmentManager
        val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        arguments.putInt("args_id", R.id.fl_fragment)
        arguments.putBoolean("args_is_hide", false)
        arguments.putBoolean("args_is_add_stack", false)
        arguments.putString("args_tag", null)
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            val args = fragment.arguments
            if (args != null) {
                // a null tag falls back to the fragment's class name
                val tag = args.getString("args_tag", fragment.javaClass.name)
                val existing = fragmentManager.findFragmentByTag(tag)
                // When the activity is recreated, the manager may already hold a fragment under
                // this tag. Removing it keeps only one instance in the container.
                if (existing != null && existing.isAdded) {
                    transaction.remove(existing)
                }
                transaction.add(args.getInt("args_id"), fragment, tag)
                if (args.getBoolean("args_is_hide")) {
                    transaction.hide(fragment)
                }
                // args_is_add_stack is false here, so the add is not recorded on the back stack
                // and Back does not remove the fragment by itself.
                if (args.getBoolean("args_is_add_stack")) {
                    transaction.addToBackStack(tag)
                }
                transaction.commitAllowingStateLoss()
                // Running the pending transactions attaches the fragment before onCreate returns,
                // rather than later on the main loop.
                fragmentManager.executePendingTransactions()
            }
        }
    }
}
