// What the Hilt bases written for screens whose generated base is missing hold for their fragment: the component
// (built once), the wrapped context and inflater, the view model factory of the fragment component, and one injection.
package managers

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import app.image.ImageLoader
import checks.StateChecks

class FragmentComponentHolder(private val fragment: Fragment, private val inject: (Any) -> Unit = {}) {
    @Volatile
    private var componentManager: ComponentManager? = null
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: ComponentManager(fragment).also { componentManager = it } })
            .generatedComponent()

    /** Fragment.onAttach: wraps the host context, then fills the fragment's fields from its component once. */
    fun attach(baseContext: Context?) {
        wrap(baseContext)
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    fun attach(activity: Activity, baseContext: Context?) {
        StateChecks.checkState(
            componentContext == null || ComponentManager.unwrapActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        attach(baseContext)
    }

    fun context(baseContext: Context?): Context? {
        if (baseContext == null && !contextFixDisabled) return null
        wrap(baseContext)
        return componentContext
    }

    private fun wrap(baseContext: Context?) {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(baseContext, fragment)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(baseContext)
        }
    }

    fun inflater(inflater: LayoutInflater): LayoutInflater = inflater.cloneInContext(ComponentContextWrapper(inflater, fragment))

    fun factory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = ImageLoader.wrapFactory(fragment, delegate)
}
