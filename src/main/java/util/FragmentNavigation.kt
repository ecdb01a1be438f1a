// The navigation helper's deep links and back-stack results as fragment extensions (the return-trip bid screen's names).
package util

import android.net.Uri
import androidx.fragment.app.Fragment
import navigation.NavigationHelper

fun Fragment.navigateToUri(uri: Uri, popUpToId: Int?, inclusive: Boolean) =
    NavigationHelper.navigateToUri(this, uri, popUpToId, inclusive)

fun Fragment.getNavigationResult(key: String) = NavigationHelper.getNavigationResult<Any?>(this, key)
