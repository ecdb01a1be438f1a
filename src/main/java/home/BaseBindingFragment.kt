// Hilt base of the home screen: its binding, its context and view model factory from the fragment component, and what it injects
// (the preferences, the ticket sites' addresses).
package home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseProgressBindingFragment
import app.di.ActivityInjector
import com.cyteto.home.HomeFragment
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class BaseBindingFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    private val component = FragmentComponentHolder(this) {
        (this as HomeFragment).sharedPref = (it as ActivityInjector).appComponent.provideSharedPref()
    }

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

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.attach(super.getContext())
    }

    override fun getContext(): Context? = component.context(super.getContext())

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        component.inflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.factory(super.defaultViewModelProviderFactory)
}
