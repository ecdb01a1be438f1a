// Hands a value back to the previous screen on the back stack (the return-trip place picker's choice).
package app.navigation

import androidx.fragment.app.Fragment
import navigation.NavigationHelper

fun Fragment.setFragmentResult(key: String, value: Any?) = NavigationHelper.setNavigationResult(this, key, value)
