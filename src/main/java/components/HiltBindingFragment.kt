// A Hilt fragment base as Hilt generates it (managers.FragmentComponentHolder), for the screens
// whose decompiled base is missing; a subclass fills its fragment's fields from the component in [inject].
package components

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseProgressBindingFragment
import managers.FragmentComponentHolder

abstract class HiltBindingFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    private val component = FragmentComponentHolder(this) { inject(it) }

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun getContext(): Context? = component.context(super.getContext())

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.factory(super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.attach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        component.inflater(super.onGetLayoutInflater(savedInstanceState))

    /** Fills the fragment's fields from its component (an app.di.ActivityInjector); nothing by default. */
    protected open fun inject(component: Any) {}
}
