/*
 * Swipe handler for the notification list: rows can be swiped left or right but not dragged, and a
 * swipe sends a delete event for that row's notification to the view model's event handler.
 */
package app.notification.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.domain.DeleteParams;

import com.cyteto.entity.room.NotificationEntity;

import com.cyteto.notification.NotificationFragment;

public final class NotificationItemHolder extends ItemTouchHelper.SimpleCallback {
    public final NotificationFragment fragment;

    public NotificationItemHolder(NotificationFragment fragment) {
        // Drag directions of 0 turn dragging off; LEFT or RIGHT turns on both swipe directions.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    // A swiped notification is deleted
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The holder's binding-adapter position indexes the adapter's current list, and only the
        // found item's id goes into DeleteParams.
        NotificationEntity item = (NotificationEntity) fragment.getAdapter().getCurrentList().get(viewHolder.getBindingAdapterPosition());
        fragment.getViewModel().getEventHandler().invoke(new DeleteSingleNotification(new DeleteParams(item.getId())));
    }
}
