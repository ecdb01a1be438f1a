/*
 * Binds rental trip history rows: each booking fills the texts, image, date and time, and status
 * colours of one inflated item layout. Completed trips show the vehicle's model, registration
 * number and first photo, together with rating, fare and trip time. Other statuses show the
 * service type with the scheduled time instead. The status string drives both that split and the
 * badge styling, and clicks on the row and on the rate button go to handlers that receive this
 * adapter.
 */
package triphistory.rental

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BaseBindingListAdapter
import app.diffcallback.EntityDiffCallback
import app.factory.ItemClickHandler
import app.rental.bidding.RentalActionHandler
import com.cyteto.entity.rental.RentalTripHistoryBookingApiEntity
import datetime.DateFormatter
import datetime.DateParser
import app.image.ImageLoader
import com.cyteto.jatriuser.R

class RentalTripHistoryAdapter(
    val imageBaseUrl: String,
    val clickListener: RentalTripHistoryAction,
    val actionListener: RentalActionHandler,
) : BaseBindingListAdapter<RentalTripHistoryBookingApiEntity, RentalTripHistoryItemBinding>(
    EntityDiffCallback(3)
) {

    override fun bindItem(binding: RentalTripHistoryItemBinding, item: RentalTripHistoryBookingApiEntity, position: Int) {
        binding.statusText.text = item.status
        binding.fareText.text = binding.rootLayout.context.getString(R.string.rental_fare_amount, item.sub_total_amount)
        binding.pickAddress.text = item.pick_address

        // The via row is hidden when the via address is empty, but its text is still set.
        binding.viaGroup.visibility =
            if (item.via_address.isNotEmpty()) View.VISIBLE else View.GONE
        binding.viaAddress.text = item.via_address
        binding.dropAddress.text = item.drop_address

        // Only the exact string "COMPLETED" takes the vehicle branch. Every other status,
        // including unknown ones, takes the service-type branch.
        val isCompleted = item.status == "COMPLETED"
        val type = binding.titleText
        val shape = binding.vehicleImage
        val services = binding.subtitleText
        // Image URLs are formed by appending a relative path to this base with no separator added.
        val _base_url = imageBaseUrl
        if (isCompleted) {
            type.text = item.vehicle.model
            services.text = item.vehicle.registration_number
            // Only the first photo is used; when there are none, no load is started.
            if (item.vehicle.photos.isNotEmpty()) {
                ImageLoader.load(shape, _base_url + item.vehicle.photos[0].toString(), R.drawable.ic_rental_car_placeholder)
            }
            applyStatusVisibility(binding, true)
            binding.divider.visibility = View.VISIBLE
        } else {
            type.text = item.service_type.name
            services.text = binding.rootLayout.context.getString(R.string.rental_seats_description, item.service_type.description)
            ImageLoader.load(shape, _base_url + item.service_type.logo, R.drawable.ic_rental_car_placeholder)
            applyStatusVisibility(binding, false)
            binding.divider.visibility = View.INVISIBLE
        }

        // The same date_time is parsed four times. Completed rows show the trip pair and other
        // rows show the scheduled pair, as set by applyStatusVisibility.
        binding.tripTime.text = DateFormatter.format(DateParser.parse(item.date_time, null, 6), "hh:mm a")
        binding.tripDate.text = DateFormatter.format(DateParser.parse(item.date_time, null, 6), "dd MMM yyyy")
        binding.scheduledTime.text = DateFormatter.format(DateParser.parse(item.date_time, null, 6), "hh:mm a")
        binding.scheduledDate.text = DateFormatter.format(DateParser.parse(item.date_time, null, 6), "dd MMM yyyy")

        // Statuses not listed here get no badge styling.
        when (item.status) {
            "COMPLETED" -> {
                applyStatusStyle(binding, R.drawable.ic_rental_status_completed, R.color.rental_status_completed_bg, R.color.rental_status_completed_text)
                // A rating of 0 or less shows the rate button. A positive rating, such as 4.0,
                // hides the button and shows the bar with 4 stars.
                binding.rateButton.visibility =
                    if (item.rating <= 0.0) View.VISIBLE else View.GONE
                binding.ratingBar.visibility =
                    if (item.rating > 0.0) View.VISIBLE else View.GONE
                binding.ratingBar.rating = item.rating.toFloat()
            }
            "CANCELLED" -> applyStatusStyle(binding, R.drawable.ic_rental_status_cancelled, R.color.rental_status_cancelled_bg, R.color.rental_status_cancelled_text)
            "REJECTED" -> applyStatusStyle(binding, R.drawable.ic_rental_status_expired, R.color.rental_status_expired_bg, R.color.rental_status_expired_text)
            "EXPIRED" -> applyStatusStyle(binding, R.drawable.ic_rental_status_expired, R.color.rental_status_expired_bg, R.color.rental_status_expired_text)
        }

        ImageLoader.setClickListener(binding.rootLayout, ItemClickHandler(5, item, this))
        // The rating area is enabled only when the rating is exactly 0.0, a stricter test than the
        // rate button's <= 0.0.
        binding.ratingContainer.isEnabled = item.rating == 0.0
        // The position is captured at bind time and passed to the click handler along with the
        // item.
        ImageLoader.setClickListener(binding.rateButton, RentalTripHistoryClickHandler(this, position, item, 0))
    }

    override fun createBinding(parent: ViewGroup): RentalTripHistoryItemBinding {
        return RentalTripHistoryItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.rental_trip_history_item, parent, false)
        )
    }

    fun applyStatusStyle(binding: RentalTripHistoryItemBinding, drawable: Int, backgroundColor: Int, textColor: Int) {
        binding.statusText.backgroundTintList = ContextCompat.getColorStateList(binding.rootLayout.context, backgroundColor)
        val ct = ContextCompat.getColorStateList(binding.rootLayout.context, textColor)
        binding.statusText.setTextColor(ct)
        binding.statusIcon.setImageResource(drawable)
    }

    /**
     * Toggles two groups in opposition. With true, the rating, fare and trip time/date are shown
     * and the scheduled time/date are hidden; false does the reverse.
     */
    fun applyStatusVisibility(binding: RentalTripHistoryItemBinding, visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        binding.ratingContainer.visibility = vis
        binding.fareText.visibility = vis
        binding.tripTime.visibility = vis
        binding.tripDate.visibility = vis
        val gone = if (visible) View.GONE else View.VISIBLE
        binding.scheduledTime.visibility = gone
        binding.scheduledDate.visibility = gone
    }
}
