/*
 * Shows the available rental services as a list of rows. createBinding inflates one row without
 * attaching it to the parent. bindItem then fills that row for its position. A row shows a check
 * icon only when its entity is flagged selected, and it loads its logo from the base URL joined
 * with the item's logo path. Each tap goes through a click handler built from the adapter and the
 * bound item.
 */
package app.rental.request

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import app.factory.ItemClickHandler
import extensions.click
import app.rental.base.load
import com.cyteto.jatriuser.R
import app.rental.request.databinding.RentalVehicleChoiceItemBinding
import com.cyteto.entity.rental.RentalAvailableServiceListItemApiEntity

class RentalVehicleChoiceAdapter(
    val onItemClick: (Any?) -> Unit,
    private val imageBaseUrl: String
) : BaseBindingListAdapter<RentalAvailableServiceListItemApiEntity, RentalVehicleChoiceItemBinding>(EntityDiffCallback(28)) {
    /**
     * Takes the same two values in the reverse order and forwards them unchanged, so either call
     * style builds the same adapter.
     */
    constructor(imageBaseUrl: String, onItemClick: (Any?) -> Unit) : this(onItemClick, imageBaseUrl)


    override fun createBinding(parent: ViewGroup): RentalVehicleChoiceItemBinding {
        return RentalVehicleChoiceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindItem(
        binding: RentalVehicleChoiceItemBinding,
        item: RentalAvailableServiceListItemApiEntity,
        position: Int
    ) {
        // Only the last row hides its divider. With three items, only position 2 gets GONE.
        binding.divider.visibility=if(position==itemCount-1){
            View.GONE
        } else {
            View.VISIBLE
        }

        val context=binding.root.context
        val selectedDrawable = context.getDrawable(R.drawable.check_circle_primary)

        if(item.isSelected) {
            binding.icon.setImageDrawable(selectedDrawable)
        } else {
            // Rows are recycled, so the icon must be cleared explicitly. Otherwise a row that once
            // showed a selected item would keep its check mark.
            binding.icon.setImageDrawable(null)
        }

        binding.nameText.text=item.name
        binding.descText.text=context.getString(R.string.desc, item.description)
        // The URL is plain concatenation with no separator added, so "base/" plus "a.png" gives
        // "base/a.png".
        binding.logo.load(imageBaseUrl+item.logo, R.drawable.placeholder_logo)

        // The listener is replaced on every bind so that it carries the item now shown in this
        // row.
        binding.root.click(ItemClickHandler(16, this, item))
    }

}
