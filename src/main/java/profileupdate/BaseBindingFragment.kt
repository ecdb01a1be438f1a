// The profile-update screen's Hilt base: gives the fragment the app's preferences.
package profileupdate

import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import com.cyteto.profile.ProfileUpdateFragment
import components.HiltBindingFragment

abstract class BaseBindingFragment<V : ViewBinding> : HiltBindingFragment<V>() {
    override fun inject(component: Any) {
        (this as ProfileUpdateFragment).sharedPref = (component as ActivityInjector).appComponent.provideSharedPref()
    }
}
