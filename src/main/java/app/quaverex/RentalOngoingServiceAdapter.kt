/*
 * Fills list rows with ongoing rental service entities, colours each status by its value, and
 * passes a tapped entity to the listener. The base adapter gets new views from createBinding and
 * fills them in bindItem, and it uses EntityDiffCallback for list updates.
 */
package app.quaverex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import extensions.setOnSingleClickListener
import app.diffcallback.EntityDiffCallback

import com.cyteto.entity.rental.RentalOngoingServiceItemApiEntity
import com.cyteto.rental_home.R
import com.cyteto.rental_home.databinding.RentalOngoingServiceItemBinding

class RentalOngoingServiceAdapter(
    private val listener: (Any?) -> Unit,
) : BaseBindingListAdapter<RentalOngoingServiceItemApiEntity, RentalOngoingServiceItemBinding>(
        EntityDiffCallback(17)
    ) {
    /**
     * Passing false leaves attaching the row view to its parent for the caller.
     */
    override fun createBinding(parent: ViewGroup): RentalOngoingServiceItemBinding =
        RentalOngoingServiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(
        binding: RentalOngoingServiceItemBinding,
        item: RentalOngoingServiceItemApiEntity,
        position: Int,
    ) {
        with(item) {
            binding.apply {
                service.text = this@with.service
                status.text = this@with.status
                pickAddress.text = this@with.pick_address
                dropAddress.text = this@with.drop_address
                // The status is matched as an exact string, so CONFIRMED gets primary, IN PROGRESS
                // gets lesson_status, and any other value, such as "confirmed", gets red_500.
                if (this@with.status == "CONFIRMED") {
                    status.setTextColor(root.context.getColor(R.color.primary))
                } else if (this@with.status == "IN PROGRESS") {
                    status.setTextColor(root.context.getColor(R.color.lesson_status))
                } else {
                    status.setTextColor(root.context.getColor(R.color.red_500))
                }
                // Each bind sets the click handler again, so a reused row reports the entity it
                // currently shows.
                root.setOnSingleClickListener {
                    listener(item)
                }
            }
        }
    }
}
