// The menu screen's Hilt base: gives the fragment the app's preferences.
package com.cyteto.menu

import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import components.HiltBindingFragment

abstract class BaseBindingFragment<V : ViewBinding> : HiltBindingFragment<V>() {
    override fun inject(component: Any) {
        (this as MenuFragment).sharedPref = (component as ActivityInjector).appComponent.provideSharedPref()
    }
}
