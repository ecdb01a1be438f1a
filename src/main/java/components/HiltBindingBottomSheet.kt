// A Hilt bottom-sheet base as Hilt generates it (managers.FragmentComponentHolder), for the sheets
// whose decompiled base is missing; a subclass fills its sheet's fields from the component in [inject].
package components

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import managers.FragmentComponentHolder

abstract class HiltBindingBottomSheet<V : ViewBinding> : BaseBindingDialogFragment<V>(), ComponentProvider {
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

    /** Fills the sheet's fields from its component (an app.di.ActivityInjector); nothing by default. */
    protected open fun inject(component: Any) {}
}
