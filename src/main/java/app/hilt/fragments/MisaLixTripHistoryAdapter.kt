/*
 * Renders each trip booking as a list row with its status chip, amount, pickup and drop addresses,
 * trip time and date, a vehicle block and rating controls. createBinding inflates rows and, on the
 * first row, saves the status chip's layout styling. bindItem then fills every view from one item
 * and picks colours by status. Because bound rows are reused, each status branch sets the same
 * views, and the fallback branch reapplies the saved styling so a row that once showed COMPLETED
 * or REJECTED colours does not keep them. Taps reach the caller only through the two constructor
 * callbacks.
 */
package app.hilt.fragments

import android.view.LayoutInflater
import android.view.ViewGroup

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.cyteto.entity.rental_return.MisaLixTripHistoryBookingListApiEntity
import com.cyteto.triphistory.R

import databinding.ItemRentalReturnTripBinding

import app.base.BaseBindingListAdapter

import app.diffcallback.EntityDiffCallback

import datetime.DateParser
import datetime.DateTime
import app.image.ImageLoader
import android.widget.ImageView

import extensions.onClick

class MisaLixTripHistoryAdapter(
    private val imageBaseUrl: String,
    private val onBookingIdClick: (Int) -> Unit,
    private val onReviewClick: (MisaLixTripHistoryBookingListApiEntity) -> Unit
) : BaseBindingListAdapter<MisaLixTripHistoryBookingListApiEntity, ItemRentalReturnTripBinding>(
    EntityDiffCallback(4)
) {

    /**
     * Status chip styling as inflated from the layout, captured once and reapplied for every
     * status other than COMPLETED and REJECTED.
     */
    private var defaultStatusTint: ColorStateList? = null
    private var defaultStatusTextColor: ColorStateList? = null
    /**
     * Stored as a ConstantState so each row gets its own drawable through newDrawable rather than
     * sharing one instance.
     */
    private var defaultStatusIcon: Drawable.ConstantState? = null

    override fun createBinding(parent: ViewGroup): ItemRentalReturnTripBinding {
        val binding = ItemRentalReturnTripBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // A null text colour means no defaults are saved yet, so only the first inflated binding
        // is read; every row inflates the same layout, so one sample serves them all.
        if (defaultStatusTextColor == null) {
            defaultStatusTint = binding.statusText.backgroundTintList
            defaultStatusTextColor = binding.statusText.textColors
            defaultStatusIcon = binding.statusIcon.drawable?.constantState
        }
        return binding
    }

    override fun bindItem(binding: ItemRentalReturnTripBinding, item: MisaLixTripHistoryBookingListApiEntity, position: Int) {
        val context = binding.root.context

        binding.statusText.text = item.status
        binding.amountText.text = context.getString(R.string.text_amount, item.sub_total_amount)

        binding.pickAddressText.text = item.user_pick_address
        binding.dropAddressText.text = item.user_drop_address

        // The same trip_date_time string is parsed twice: "hh:mm a" yields a 12-hour time with an
        // AM/PM marker, and "dd MMM yyyy" yields day, short month name and four-digit year.
        val piDate = item.trip_date_time.toDate()
        binding.timeText.text = piDate.dateToString("hh:mm a")

        val piDate2 = item.trip_date_time.toDate()
        binding.dateText.text = piDate2.dateToString("dd MMM yyyy")

        val isCompleted = item.status == "COMPLETED"
        val ivProduct = binding.vehicleImage
        val txtVehicleNumber = binding.vehicleNumberText
        val txtVehicleModel = binding.vehicleModelText

        val imageUrl = imageBaseUrl
        val placeholder = R.drawable.dummy_car

        // Completed trips show the real vehicle's model, registration number and first photo;
        // every other status shows the booked service type's name, description and logo instead.
        if (isCompleted) {
            txtVehicleModel.text = item.vehicle.model
            txtVehicleNumber.text = item.vehicle.registration_number
            // With an empty photo list no load call is made, so the image view is left as it was.
            if (item.vehicle.photos.isNotEmpty()) {
                // The URL is the base URL joined directly to the photo path, with no separator
                // added.
                ivProduct.loadImage(url = imageUrl + item.vehicle.photos[0], placeholderImage = placeholder)
            }
        } else {
            val vehicle = item.service_type
            txtVehicleModel.text = vehicle.name
            txtVehicleNumber.text = context.getString(R.string.text_s_daily, vehicle.description)
            ivProduct.loadImage(url = imageUrl + vehicle.logo, placeholderImage = placeholder)
        }

        // For example, user_rating 4 on a COMPLETED trip shows a bar with 4 stars and hides the
        // review button. Rating 0 hides the bar and shows the button, and trips in any other
        // status show neither.
        binding.ratingBar.rating = item.user_rating.toFloat()
        binding.ratingBar.isVisible = (item.user_rating > 0 && item.status == "COMPLETED")
        // The review button only shows for completed trips that have no rating yet
        binding.reviewButton.isVisible = !binding.ratingBar.isVisible && item.status == "COMPLETED"
        // The amount is hidden only for REJECTED trips.
        binding.amountText.isVisible = item.status != "REJECTED"

        when (item.status) {
            "COMPLETED" -> {
                binding.statusText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.success_background)
                binding.statusText.setTextColor(ContextCompat.getColorStateList(context, R.color.app_blue))
                binding.statusIcon.setImageResource(R.drawable.success)
            }
            "REJECTED" -> {
                binding.statusText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.error_background)
                binding.statusText.setTextColor(ContextCompat.getColorStateList(context, R.color.error))
                binding.statusIcon.setImageResource(R.drawable.stat_error)
            }
            else -> {
                // If the layout had no icon drawable, defaultStatusIcon is null and this passes
                // null, clearing the icon.
                binding.statusText.backgroundTintList = defaultStatusTint
                defaultStatusTextColor?.let { binding.statusText.setTextColor(it) }
                binding.statusIcon.setImageDrawable(defaultStatusIcon?.newDrawable())
            }
        }

        // The whole row takes taps, but only completed trips pass their id on.
        binding.root.onClick {
            if (item.status == "COMPLETED") {
                onBookingIdClick(item.id)
            }
        }

        // Enabled only while no rating exists, set apart from the visibility rules above.
        binding.reviewContainer.isEnabled = item.user_rating == 0

        // The whole item is handed back, since the review screen's arguments are built from it.
        binding.reviewButton.onClick {
            onReviewClick(item)
        }
    }
}

// The list's date helpers and image loading, under the names the adapter calls.
private fun String.toDate(): DateTime = DateParser.parse(this)

private fun DateTime.dateToString(pattern: String): String = format(pattern)

/**
 * The placeholder is a drawable resource id shown through ImageLoader.
 */
private fun ImageView.loadImage(url: String, placeholderImage: Int) = ImageLoader.load(this, url, placeholderImage)
