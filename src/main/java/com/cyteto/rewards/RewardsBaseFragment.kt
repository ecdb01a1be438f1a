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
import app.di.ActivityInjector
import components.ComponentProvider
import managers.FragmentComponentHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class RewardsBaseFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    private val component = FragmentComponentHolder(this) {
        (this as RewardsFragment).sharedPref = (it as ActivityInjector).appComponent.provideSharedPref()
    }

    // Collects a view model flow while the view is started
    fun <T> collectState(flow: Flow<T>, block: suspend (T) -> Unit) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { block(it) } }
        }
    }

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
