// Keeps the newest notification in view: the list scrolls to the top whenever its items change.
package app.notification.ui

import androidx.recyclerview.widget.RecyclerView
import com.cyteto.notification.NotificationFragment

class NotificationListObserver(private val fragment: NotificationFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = scrollToTop()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToTop()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = scrollToTop()

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = scrollToTop()

    private fun scrollToTop() {
        fragment.binding?.recyclerView?.scrollToPosition(0)
    }
}
