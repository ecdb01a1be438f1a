// The promo code screen's list setup and the result a screen opened from it hands back.
package helpers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import navigation.NavigationHelper
import recycler.setupList

fun <T> Fragment.getNavigationResult(key: String) = NavigationHelper.getNavigationResult<T>(this, key)

fun setupRecyclerView(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    setupList(context, recyclerView, adapter)
