package com.elneren.app.utils.viewbindingdelegate

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The activity's binding, inflated on first use; the activity sets it as its content itself. */
fun <VB : ViewBinding> ComponentActivity.viewBindingActivity(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

/** As above, through the binding class's static inflate(LayoutInflater). */
inline fun <reified VB : ViewBinding> ComponentActivity.viewBindingActivity(): Lazy<VB> {
    val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
    return viewBindingActivity { inflate.invoke(null, it) as VB }
}

/**
 * The binding of the fragment's view (a DialogFragment's too), bound on first use after the view
 * exists and bound again when the fragment gets a new view; once the view is gone (onDestroy), the
 * last binding.
 */
fun <VB : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> VB): ReadOnlyProperty<Fragment, VB> =
    FragmentViewBinding(bind)

inline fun <reified VB : ViewBinding> Fragment.viewBindingFragment(): ReadOnlyProperty<Fragment, VB> {
    val bind = VB::class.java.getMethod("bind", View::class.java)
    return viewBindingFragment { bind.invoke(null, it) as VB }
}

fun <VB : ViewBinding> Fragment.viewBinding(bind: (View) -> VB) = viewBindingFragment(bind)

inline fun <reified VB : ViewBinding> Fragment.viewBinding() = viewBindingFragment<VB>()

private class FragmentViewBinding<VB : ViewBinding>(private val bind: (View) -> VB) : ReadOnlyProperty<Fragment, VB> {
    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.view ?: binding?.let { return it } ?: thisRef.requireView()
        binding?.takeIf { it.root === view }?.let { return it }
        return bind(view).also { binding = it }
    }
}
