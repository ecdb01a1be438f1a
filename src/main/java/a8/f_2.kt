// Hilt's FragmentComponentManager as R8 named it in the return-trip bid screen's base: a() the component, c() the activity.
package a8

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

class f_2(fragment: Fragment) : FragmentComponentManager(fragment) {
    fun a(): Any = generatedComponent()

    companion object {
        @JvmStatic
        fun c(context: Context): Context = findActivity(context)
    }
}
