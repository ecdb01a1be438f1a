/*
 * List adapter that shows each rental service as a button, styled as selected or not from a shared
 * list of ids. bindItem sets the label and attaches a throttled ItemClickAction carrying the
 * adapter, item and position. It then picks a filled or outlined style. selectedItemList is only
 * read here, so a change to it shows only after the affected rows are bound again.
 */
package app.misalix.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import com.cyteto.jatriuser.R
import app.diffcallback.EntityDiffCallback
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity
import databinding.RentalServiceItemBinding
import shape.ButtonShape
import throttle.ThrottledClickListener
import triphistory.rental.ItemClickAction

/**
 * selectedItemList holds service ids, not positions, and is matched against item.getId().
 */
open class RentalServiceListAdapter(
    val selectedItemList: ArrayList<Int>,
    val listener: (Any) -> Unit
) :
    BaseBindingListAdapter<RentalAvailableServiceListItemApiEntity, RentalServiceItemBinding>(
        EntityDiffCallback(21)
    ) {
    override fun createBinding(parent: ViewGroup): RentalServiceItemBinding {
        return RentalServiceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    override fun bindItem(
        binding: RentalServiceItemBinding,
        item: RentalAvailableServiceListItemApiEntity,
        position: Int,
    ) {
        binding.button.apply {
            text = item.getName()

            setOnClickListener(
                ThrottledClickListener(100, ItemClickAction(this@RentalServiceListAdapter, item, position))
            )

            // Membership alone decides the style, so an id listed more than once still gives the
            // same selected look.
            val selected = selectedItemList.contains(item.getId())

            // Selected means white text on a primary-coloured rectangle. Unselected means primary
            // text on white, with a neutral stroke and rounded corners.
            if (selected) {
                this.setTextColor(binding.root.context.getColor(R.color._ffffff))

                applyStyle(
                    backgroundColor = binding.root.context.getColor(R.color.primaryColor),
                    buttonShape = ButtonShape.Rectangle,
                    strokeWidth = binding.root.resources.getDimension(R.dimen._1sdp)
                )
            } else {

                this.setTextColor(binding.root.context.getColor(R.color.primaryColor))

                applyStyle(
                    backgroundColor = binding.root.context.getColor(R.color._ffffff),
                    buttonShape = ButtonShape.Stroke,
                    strokeWidth = binding.root.resources.getDimension(R.dimen._1sdp),
                    strokeColor = binding.root.context.getColor(R.color.neutralColor),
                    cornerRadius = binding.root.resources.getDimension(R.dimen.button_corner_radius)
                )

            }

        }
    }

}
