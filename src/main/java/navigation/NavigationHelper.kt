package navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

/**
 * The screens' navigation: back, actions, deep links (optionally popping up to a destination) and results handed
 * back to the previous screen. The code names the same moves under several names; they all land here.
 */
object NavigationHelper {

    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun getNavController(fragment: Fragment): NavController = findNavController(fragment)

    @JvmStatic
    fun navigateBack(fragment: Fragment): Boolean = findNavController(fragment).navigateUp()

    @JvmStatic
    fun navigateUp(fragment: Fragment): Boolean = navigateBack(fragment)

    @JvmStatic
    fun goBack(fragment: Fragment): Boolean = navigateBack(fragment)

    @JvmStatic
    fun close(fragment: Fragment): Boolean = navigateBack(fragment)

    @JvmStatic
    fun dismiss(fragment: Fragment): Boolean = navigateBack(fragment)

    @JvmStatic
    fun popBackStack(fragment: Fragment): Boolean = findNavController(fragment).popBackStack()

    @JvmStatic
    fun navigate(fragment: Fragment, directions: NavDirections) = findNavController(fragment).navigate(directions)

    @JvmStatic
    fun navigateTo(fragment: Fragment, directions: NavDirections) = navigate(fragment, directions)

    @JvmStatic
    fun navigateToPaymentMethod(fragment: Fragment, directions: NavDirections) = navigate(fragment, directions)

    /** Opens a deep link; with [popUpToId], pops the back stack up to that destination first. */
    @JvmStatic
    @JvmOverloads
    fun navigateToDeepLink(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) {
        val options = popUpToId?.let { NavOptions.Builder().setPopUpTo(it, inclusive).build() }
        findNavController(fragment).navigate(uri, options)
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    @JvmStatic
    @JvmOverloads
    fun navigateDeepLink(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    @JvmStatic
    @JvmOverloads
    fun openDeepLink(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    @JvmStatic
    @JvmOverloads
    fun openUri(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    @JvmStatic
    @JvmOverloads
    fun openUrl(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    @JvmStatic
    @JvmOverloads
    fun navigateToUri(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    @JvmStatic
    @JvmOverloads
    fun launchUri(fragment: Fragment, uri: Uri, popUpToId: Int? = null, inclusive: Boolean = false) =
        navigateToDeepLink(fragment, uri, popUpToId, inclusive)

    /** Hands [value] under [key] back to the previous screen on the back stack. */
    @JvmStatic
    fun setNavigationResult(fragment: Fragment, key: String, value: Any?) {
        findNavController(fragment).previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    @JvmStatic
    fun setResult(fragment: Fragment, key: String, value: Any?) = setNavigationResult(fragment, key, value)

    @JvmStatic
    fun setBackStackResult(fragment: Fragment, key: String, value: Any?) = setNavigationResult(fragment, key, value)

    @JvmStatic
    fun putFlag(fragment: Fragment, key: String, value: Any?) = setNavigationResult(fragment, key, value)

    /** What a screen opened from this one handed back under [key]. */
    @JvmStatic
    fun <T> getNavigationResult(fragment: Fragment, key: String) =
        findNavController(fragment).currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)
}
