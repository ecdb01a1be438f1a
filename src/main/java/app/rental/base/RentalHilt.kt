// Hilt's fragment plumbing for the rental screens whose generated Hilt base is missing (as the decompiled *Base.java
// classes hold it): the fragment component, the component context, the Hilt view model factory and one injection.
package app.rental.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.concurrent.ContextUtils
import app.di.AppComponent
import app.di.ActivityInjector
import app.image.ImageLoader
import checks.StateChecks
import managers.ComponentContextWrapper
import managers.ComponentManager

class RentalHilt(private val fragment: Fragment, private val inject: (AppComponent) -> Unit) {
    private val componentManager by lazy { ComponentManager(fragment) }
    private var contextWrapper: ComponentContextWrapper? = null
    private var disableGetContext = false
    private var injected = false

    fun generatedComponent(): Any = componentManager.generatedComponent()

    // what Fragment.getContext returns: the component-aware wrapper of the host context
    fun context(hostContext: Context?): Context? {
        if (hostContext == null && !disableGetContext) return null
        init(hostContext)
        return contextWrapper
    }

    fun onAttach(hostContext: Context?) {
        init(hostContext)
        if (!injected) {
            injected = true
            inject((generatedComponent() as ActivityInjector).appComponent)
        }
    }

    fun onAttach(activity: Activity, hostContext: Context?) {
        StateChecks.checkState(
            contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        onAttach(hostContext)
    }

    fun layoutInflater(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(ComponentContextWrapper(inflater, fragment))

    fun factory(defaultFactory: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ImageLoader.createViewModelFactory(fragment, defaultFactory)

    private fun init(hostContext: Context?) {
        if (contextWrapper == null) {
            contextWrapper = ComponentContextWrapper(hostContext, fragment)
            disableGetContext = ContextUtils.isDisableGetContext(hostContext)
        }
    }
}

/** A rental fragment with its Hilt plumbing; [inject] fills the fields the screen reads from the component. */
abstract class RentalHiltFragment<V : androidx.viewbinding.ViewBinding> : RentalBindingFragment<V>(),
    components.ComponentProvider {
    private val hilt = RentalHilt(this) { inject(it) }

    open fun inject(component: AppComponent) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach(super.getContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hilt.onAttach(activity, super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.factory(super.defaultViewModelProviderFactory)
}

/** A rental bottom sheet with its Hilt plumbing. */
abstract class RentalHiltSheet<V : androidx.viewbinding.ViewBinding> : RentalBindingSheet<V>(),
    components.ComponentProvider {
    private val hilt = RentalHilt(this) { inject(it) }

    open fun inject(component: AppComponent) {}

    override fun generatedComponent(): Any = hilt.generatedComponent()

    override fun getContext(): Context? = hilt.context(super.getContext())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hilt.onAttach(super.getContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hilt.onAttach(activity, super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        hilt.layoutInflater(super.onGetLayoutInflater(savedInstanceState))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = hilt.factory(super.defaultViewModelProviderFactory)
}
