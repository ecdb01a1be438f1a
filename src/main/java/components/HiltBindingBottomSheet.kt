// A Hilt bottom-sheet base as Hilt generates it (component manager, context wrapper, view model factory), for the sheets
// whose decompiled base is missing; a subclass fills its sheet's fields from the component in [inject].
package components

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import app.concurrent.ContextUtils
import managers.ComponentContextWrapper
import managers.ComponentManager
import viewmodelfactory.ViewModelFactories

abstract class HiltBindingBottomSheet<V : ViewBinding> : BaseBindingDialogFragment<V>(), ComponentProvider {
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentLock = Any()
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) return null
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    /** Fills the sheet's fields from its component (an app.di.ActivityInjector); nothing by default. */
    protected open fun inject(component: Any) {}
}
