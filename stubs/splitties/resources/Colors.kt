// Stand-in for splitties-resources' color (splitties.resources), which no registry serves: a
// colour resource read through ContextCompat.
package splitties.resources

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.color(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
