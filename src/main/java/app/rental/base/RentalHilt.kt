// Hilt bases for the rental screens whose generated Hilt base is missing (as the decompiled *Base.java classes hold
// it): the plumbing is managers.FragmentComponentHolder's; [inject] fills the fields the screen reads.
package app.rental.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.ActivityInjector
import managers.FragmentComponentHolder

/** A rental fragment with its Hilt plumbing; [inject] fills the fields the screen reads from the component. */
abstract class RentalHiltFragment<V : androidx.viewbinding.ViewBinding> : RentalBindingFragment<V>(),
    components.ComponentProvider {
    private val hilt = FragmentComponentHolder(this) { inject((it as ActivityInjector).appComponent) }

    open fun inject(component: AppComponent) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.attach(super.getContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hilt.attach(activity, super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.inflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.factory(super.defaultViewModelProviderFactory)
}

/** A rental bottom sheet with its Hilt plumbing. */
abstract class RentalHiltSheet<V : androidx.viewbinding.ViewBinding> : RentalBindingSheet<V>(),
    components.ComponentProvider {
    private val hilt = FragmentComponentHolder(this) { inject((it as ActivityInjector).appComponent) }

    open fun inject(component: AppComponent) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.attach(super.getContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hilt.attach(activity, super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.inflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.factory(super.defaultViewModelProviderFactory)
}
