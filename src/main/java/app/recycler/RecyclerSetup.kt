// The point history's list setup.
package app.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import recycler.setupList

fun setUpRecyclerView(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    setupList(context, recyclerView, adapter)
