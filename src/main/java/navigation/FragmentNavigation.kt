// NavigationHelper's back and result moves as extensions of the screen.
package navigation

import androidx.fragment.app.Fragment

fun Fragment.navigateBack() = NavigationHelper.navigateBack(this)

fun Fragment.setNavigationResult(key: String, value: Any?) = NavigationHelper.setNavigationResult(this, key, value)
