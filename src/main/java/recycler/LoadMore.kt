// Runs [onEnd] when a list is scrolled to its last item (the next page of a paged list).
package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun onLoadMore(recyclerView: RecyclerView, onEnd: () -> Unit) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            val manager = view.layoutManager as? LinearLayoutManager ?: return
            if (dy > 0 && manager.findLastVisibleItemPosition() == manager.itemCount - 1) onEnd()
        }
    })
}

fun RecyclerView.attachListener(onEnd: () -> Unit) = onLoadMore(this, onEnd)
