// The registration-complete screen's base: a plain binding fragment (it takes nothing from Hilt).
package registration

import app.base.BaseProgressBindingFragment

typealias BaseRegistrationBindingFragment<V> = BaseProgressBindingFragment<V>
