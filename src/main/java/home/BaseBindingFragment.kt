// Hilt base of the home screen: its binding, its context and view model factory from the fragment component, and what it injects
// (the preferences, the ticket sites' addresses).
package home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseProgressBindingFragment
import app.concurrent.ContextUtils
import app.di.ActivityInjector
import app.image.ImageLoader
import com.cyteto.home.HomeFragment
import components.ComponentProvider
import managers.ComponentContextWrapper
import managers.ComponentManager

abstract class BaseBindingFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    @Volatile
    private var componentManager: ComponentManager? = null
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    var digitalBusTicketBaseUrl = "https://bus-app.example/"
    var launchTicketBaseUrl = "https://launch-app.example/"
    var cytetoCardBaseUrl = "https://card.example/"

    abstract fun inflateBinding(): ViewBinding

    abstract fun setupObservers()

    @Suppress("UNCHECKED_CAST")
    override fun createBinding(): V = inflateBinding() as V

    override fun initViews() = setupObservers()

    fun showMessage(message: String) = showToast(message)

    fun logServiceSelected(serviceType: String) = HomeFragment.logServiceSelected(serviceType)

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: ComponentManager(this).also { componentManager = it } })
            .generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (this as HomeFragment).sharedPref = (generatedComponent() as ActivityInjector).appComponent.provideSharedPref()
        }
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
