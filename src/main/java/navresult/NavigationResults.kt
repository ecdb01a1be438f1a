// What a screen opened from this one handed back under a key (navigation.NavigationHelper.getNavigationResult as a fragment extension).
package navresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import navigation.NavigationHelper

fun <T> Fragment.getNavigationResult(key: String): MutableLiveData<T>? = NavigationHelper.getNavigationResult<T>(this, key)
