// The registration screen's Hilt base: the fragment takes no fields, only Hilt's view model factory.
package registration

import androidx.viewbinding.ViewBinding
import components.HiltBindingFragment

abstract class BaseRegistrationFragment<V : ViewBinding> : HiltBindingFragment<V>()
