// The return-trip screens' list set-up: a vertical list, a grid of [spanCount] columns, a touch on the list.
package views

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun initListRecyclerView(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
}

fun initRecyclerView(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, spanCount: Int) {
    recyclerView.layoutManager = GridLayoutManager(context, spanCount)
    recyclerView.adapter = adapter
}

@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.setOnTouchAction(action: () -> Unit) = setOnTouchListener { _, event ->
    if (event.action == MotionEvent.ACTION_DOWN) action()
    false
}
