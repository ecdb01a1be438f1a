// A colour state list from the resources (ContextCompat), under the name the return vehicle's details calls.
package app.broadcast.compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

object ContextColors {
    @JvmStatic
    fun getColorStateList(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
}
