// Hilt base of the leaderboard screen: its context and view model factory from the fragment component, and the image base URL.
package com.cyteto.rewardsleaderboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseProgressBindingFragment
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class HiltRewardsLeaderboardFragment<V : ViewBinding> : BaseProgressBindingFragment<V>(), ComponentProvider {
    private val component = FragmentComponentHolder(this) {
        (this as RewardsLeaderboardFragment).imageBaseUrl = "https://storage.app.example/"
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
