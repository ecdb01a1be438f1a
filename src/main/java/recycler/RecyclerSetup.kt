// A vertical list with its adapter, as the common screens set up their lists.
package recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun setupList(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
}

fun setupRecycler(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    setupList(context, recyclerView, adapter)
