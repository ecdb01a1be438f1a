// Hilt base of the leaderboard screen: its context and view model factory from the fragment component, and the image base URL.
package com.cyteto.rewardsleaderboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseProgressBindingFragment
import app.concurrent.ContextUtils
import app.image.ImageLoader
import components.ComponentProvider
import managers.ComponentContextWrapper
import managers.ComponentManager

abstract class HiltRewardsLeaderboardFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    @Volatile
    private var componentManager: ComponentManager? = null
    private var componentContext: ComponentContextWrapper? = null
    private var contextFixDisabled = false
    private var injected = false

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: ComponentManager(this).also { componentManager = it } })
            .generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injected) {
            injected = true
            (this as RewardsLeaderboardFragment).imageBaseUrl = "https://storage.app.example/"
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
