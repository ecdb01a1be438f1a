package managers

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The Hilt fragment bases' component manager (Hilt's FragmentComponentManager), with the names they call. */
class ComponentManager(fragment: Fragment) : FragmentComponentManager(fragment) {
    companion object {
        @JvmStatic
        fun unwrap(context: Context?): Context? = context?.let { findActivity(it) }

        @JvmStatic
        fun unwrapActivity(context: Context?): Context? = unwrap(context)
    }
}
