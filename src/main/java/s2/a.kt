// Hilt's DefaultViewModelFactories as R8 named it in the return-trip bid screen's base: d() the fragment's factory.
package s2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodelfactory.ViewModelFactories

object a {
    @JvmStatic
    fun d(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactories.forFragment(fragment, delegate)
}
