// Hilt base of the help screen: its context and view model factory come from the fragment component (nothing is injected).
package help

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class BaseBindingFragment<V : ViewBinding> : app.base.BaseBindingFragment<V>(), ComponentProvider {
    private val component = FragmentComponentHolder(this)

    @Suppress("UNCHECKED_CAST")
    val viewBinding: V get() = binding as V

    abstract fun bindObservers()

    override fun initViews() = bindObservers()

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
