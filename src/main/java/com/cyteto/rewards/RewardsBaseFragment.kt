// Hilt base of the rewards screen: its context and view model factory from the fragment component, and the preferences injected.
package com.cyteto.rewards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseProgressBindingFragment
import app.concurrent.ContextUtils
import app.di.ActivityInjector
import app.image.ImageLoader
import components.ComponentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import managers.ComponentContextWrapper
import managers.ComponentManager

abstract class RewardsBaseFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    @Volatile
    private var componentManager: ComponentManager? = null
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    // Collects a view model flow while the view is started
    fun <T> collectState(flow: Flow<T>, block: suspend (T) -> Unit) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { block(it) } }
        }
    }

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: ComponentManager(this).also { componentManager = it } })
            .generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (this as RewardsFragment).sharedPref = (generatedComponent() as ActivityInjector).appComponent.provideSharedPref()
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
