// The bus ticket screens' short names for their navigation controller.
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavigationHelper.findNavController(this)

fun Fragment.navCont(): NavController = NavigationHelper.findNavController(this)
