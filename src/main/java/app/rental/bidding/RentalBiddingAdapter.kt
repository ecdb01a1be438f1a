/*
 * Binds each bid from a list of rental booking bids into an inflated item layout, showing vehicle
 * details, owner rating and fares. The row whose id matches selectedBidId is styled as selected.
 * Clicks on the photo and on the row are wrapped in BiddingItemClickAction together with this
 * adapter and the item. These actions reach the two non-null listener fields. The selectedBidId
 * value is read only inside bindItem, so a change shows only after rows are rebound.
 */
package app.rental.bidding

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewRegular
import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity
import databinding.RentalBiddingItemBinding
import app.diffcallback.EntityDiffCallback
import app.factory.ActionDispatcher
import app.rental.base.bindClick
import app.rental.base.load
import com.cyteto.jatriuser.R

/**
 * RecyclerView adapter for the list of rental booking bids.
 *
 * The bid whose id equals [selectedBidId] is drawn highlighted.
 */
class RentalBiddingAdapter(
    val imageBaseUrl: String,
    @JvmField val actionHandler: RentalActionHandler?,
    @JvmField val itemClickListener: ActionDispatcher?,
) : BaseBindingListAdapter<RentalBookingBiddingListItemApiEntity, RentalBiddingItemBinding>(
    EntityDiffCallback(2)
) {

    /**
     * Id of the highlighted bid, -1 by default, so no row matches unless a bid's id is -1.
     */
    @JvmField
    var selectedBidId: Int = -1

    // what the item clicks (BiddingItemClickAction) call them
    @JvmField val bidClickListener = itemClickListener!!
    @JvmField val selectionListener = actionHandler!!

    override fun createBinding(parent: ViewGroup): RentalBiddingItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        return RentalBiddingItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: RentalBiddingItemBinding,
        item: RentalBookingBiddingListItemApiEntity,
        position: Int,
    ) {
        // The struck-out original fare shows only when the discount is positive; a zero or
        // negative discount hides it.
        binding.originalPriceText.visibility = if (item.discount > 0) View.VISIBLE else View.GONE
        val context = binding.root.context
        // The final fare is the bid minus the discount, plus the service charge and insurance. For
        // example, bid 1000, discount 100, charge 50 and insurance 20 give 970, while the original
        // text shows 1070.
        binding.finalPriceText.text = context.getString(
            R.string.rental_fare_amount,
            item.bidding_price - item.discount + item.user_service_charge + item.insuranceFee
        )
        binding.brandText.text = item.vehicle.brand_name
        binding.registrationText.text = item.vehicle.registration_number
        binding.modelText.text = context.getString(
            R.string.rental_bid_vehicle_model,
            item.vehicle.model,
            item.vehicle.type,
            item.vehicle.seat
        )
        binding.originalPriceText.text = context.getString(
            R.string.rental_fare_amount,
            item.bidding_price + item.user_service_charge + item.insuranceFee
        )
        binding.ratingText.text = context.getString(
            R.string.rental_bid_owner_rating,
            item.rentalOwner.rating
        )
        // Strike-through is added on top of the final price text's paint flags, not the original
        // text's own flags.
        binding.originalPriceText.paintFlags = binding.finalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A vehicle without photos gets the bare base URL, because the missing first entry adds
        // nothing.
        val imageUrl = imageBaseUrl + item.vehicle.photos.firstOrNull().orEmpty()
        binding.photoImage.load(imageUrl, null)
        // The photo and the whole row dispatch different click kinds, 0 and 1, for the same item.
        binding.photoImage.bindClick(BiddingItemClickAction(this, item, 0))
        binding.biddingRootCL.bindClick(BiddingItemClickAction(this, item,
            1))

        // Both branches reset every piece of selection styling because rows are recycled; styling
        // only the selected case would leave a reused row highlighted.
        if (selectedBidId == item.id) {
            CustomConstraintLayout.p(
                binding.biddingRootCL,
                binding.root.context.getColor(R.color.rental_bid_selected_stroke),
                binding.root.context.getColor(R.color.rental_bid_selected_bg),
            )
            binding.ratingText.setTextColor(binding.root.context.getColor(R.color.rental_bid_plain))
            TextViewRegular.k(
                binding.ratingText,
                binding.root.context.getColor(R.color.rental_bid_selected_bg),
                31.0f,
            )
            binding.ratingText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_rental_star_selected,
                0,
            )
        } else {
            CustomConstraintLayout.p(
                binding.biddingRootCL,
                binding.root.context.getColor(R.color.rental_bid_plain),
                binding.root.context.getColor(R.color.rental_bid_plain),
            )
            binding.ratingText.setTextColor(
                binding.root.context.getColor(R.color.rental_bid_rating_text),
            )
            TextViewRegular.k(
                binding.ratingText,
                binding.root.context.getColor(R.color.rental_bid_rating_bg),
                31.0f,
            )
            binding.ratingText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_rental_star,
                0,
            )
        }
    }
}
