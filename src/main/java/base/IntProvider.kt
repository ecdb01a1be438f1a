// The profile screen's Hilt base: gives the fragment the app's preferences.
package base

import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import com.cyteto.profile.ProfileFragment
import components.HiltBindingFragment

abstract class IntProvider<V : ViewBinding> : HiltBindingFragment<V>() {
    override fun inject(component: Any) {
        (this as ProfileFragment).sharedPref = (component as ActivityInjector).appComponent.provideSharedPref()
    }
}
