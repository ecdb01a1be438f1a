// What the common screens' Hilt bases hold for their fragment: the component (built once), the wrapped context and
// inflater, and the view model factory of the fragment component.
package managers

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.concurrent.ContextUtils
import app.image.ImageLoader

class FragmentComponentHolder(private val fragment: Fragment) {
    @Volatile
    private var componentManager: ComponentManager? = null
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false

    fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: ComponentManager(fragment).also { componentManager = it } })
            .generatedComponent()

    fun attach(baseContext: Context?) {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(baseContext, fragment)
            contextFixDisabled = ContextUtils.isGetContextFixDisabled(baseContext)
        }
    }

    fun context(baseContext: Context?): Context? {
        if (baseContext == null && !contextFixDisabled) return null
        attach(baseContext)
        return componentContext
    }

    fun inflater(inflater: LayoutInflater): LayoutInflater = inflater.cloneInContext(ComponentContextWrapper(inflater, fragment))

    fun factory(delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = ImageLoader.wrapFactory(fragment, delegate)
}
