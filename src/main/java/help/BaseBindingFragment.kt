// Hilt base of the help screen: its context and view model factory come from the fragment component (nothing is injected).
package help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.concurrent.ContextUtils
import app.image.ImageLoader
import checks.StateChecks
import components.ComponentProvider
import managers.ComponentContextWrapper
import managers.ComponentManager

abstract class BaseBindingFragment<V : ViewBinding> : app.base.BaseBindingFragment<V>(), ComponentProvider {
    @Volatile
    private var componentManager: ComponentManager? = null
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false

    @Suppress("UNCHECKED_CAST")
    val viewBinding: V get() = binding as V

    abstract fun bindObservers()

    override fun initViews() = bindObservers()

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: ComponentManager(this).also { componentManager = it } })
            .generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        StateChecks.checkState(
            componentContext == null || ComponentManager.unwrapActivity(componentContext) == requireActivity(),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) return null
        initComponentContext()
        return componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ImageLoader.wrapFactory(this, super.defaultViewModelProviderFactory)

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtils.isGetContextFixDisabled(super.getContext())
        }
    }
}
