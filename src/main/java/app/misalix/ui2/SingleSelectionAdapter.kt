/*
 * List adapter that shows plain strings as buttons and highlights the chosen one, reusing the
 * rental service row layout and styles. Each button gets an ItemClickAction built from the
 * adapter, position, item and 1. bindItem only reads selectedPosition and previousSelectedItem
 * when choosing the style.
 */
package app.misalix.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import com.cyteto.jatriuser.R
import app.diffcallback.EntityDiffCallback
import databinding.RentalServiceItemBinding
import shape.ButtonShape
import triphistory.rental.ItemClickAction
import extensions.setClickListener

open class SingleSelectionAdapter(
    var previousSelectedItem: String,
    val onItemClick: (item: String) -> Unit
) :
    BaseBindingListAdapter<String, RentalServiceItemBinding>(EntityDiffCallback(20)) {
    /**
     * -1 matches no row, so until this is set only previousSelectedItem can mark a row as
     * selected.
     */
    var selectedPosition = -1

    override fun createBinding(parent: ViewGroup): RentalServiceItemBinding {
        return RentalServiceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    override fun bindItem(binding: RentalServiceItemBinding, item: String, position: Int) {

        binding.button.apply {
            this.text = item

            setClickListener(ItemClickAction(this@SingleSelectionAdapter, position, item, 1))

            // Either test marks a row, so two rows can look selected at once. With
            // previousSelectedItem "A" and selectedPosition 2 holding "B", both A and B are
            // highlighted. Every row equal to previousSelectedItem is highlighted too.
            val selected = (selectedPosition == position) || (previousSelectedItem == item)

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
