/*
 * Shows passenger ratings as a list of cards, each with an avatar, name, completion date, star
 * rating and review text. createBinding inflates the rating item and gathers its five child views
 * into a RentalRatingItemBinding, and bindItem fills them from one RentalRatingsItemApiEntity.
 * List diffing is left to the base adapter, using the callback passed to it.
 */
package vehicledetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.cardview.widget.CardView
import app.base.BaseBindingListAdapter
import com.elvovel.textview.TextViewBold
import com.elvovel.textview.TextViewRegular
import com.cyteto.entity.rental.RentalRatingsItemApiEntity
import databinding.RentalRatingItemBinding
import datetime.DateFormatter
import datetime.DateParser
import android.widget.ImageView as CircleImageView
import app.diffcallback.EntityDiffCallback
import app.image.ImageLoader
import androidx.viewbinding.ViewBindings
import com.cyteto.jatriuser.R

class RentalPassengerReviewAdapter(
    val avatarBaseUrl: String,
) : BaseBindingListAdapter<RentalRatingsItemApiEntity, RentalRatingItemBinding>(EntityDiffCallback(10)) {

    override fun createBinding(parent: ViewGroup): RentalRatingItemBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rental_rating_item, parent, false)
        // Updated before each lookup, so if any nested check fails, the thrown exception reports
        // exactly the view that was missing.
        var missingId = R.id.rental_rating_date
        val dateTv = ViewBindings.findChildViewById<TextViewRegular>(view, R.id.rental_rating_date)
        if (dateTv != null) {
            missingId = R.id.rental_rating_name
            val nameTv = ViewBindings.findChildViewById<TextViewBold>(view, R.id.rental_rating_name)
            if (nameTv != null) {
                missingId = R.id.rental_rating_avatar
                val avatarIv = ViewBindings.findChildViewById<CircleImageView>(view, R.id.rental_rating_avatar)
                if (avatarIv != null) {
                    missingId = R.id.rental_rating_bar
                    val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, R.id.rental_rating_bar)
                    if (ratingBar != null) {
                        missingId = R.id.rental_rating_review
                        val reviewTv = ViewBindings.findChildViewById<TextViewRegular>(view, R.id.rental_rating_review)
                        if (reviewTv != null) {
                            // Reached only when all five views exist; the root view is cast to
                            // CardView.
                            return RentalRatingItemBinding(view as CardView, dateTv, nameTv, avatarIv, ratingBar, reviewTv)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(binding: RentalRatingItemBinding, item: RentalRatingsItemApiEntity, position: Int) {
        // The avatar path is appended to avatarBaseUrl and loaded as a circle, with a placeholder
        // shown meanwhile.
        ImageLoader.loadCircleImage(binding.avatarIv, avatarBaseUrl + item.user_avatar, R.drawable.rental_review_avatar_placeholder)
        binding.nameTv.text = item.user_name
        // completed_at is parsed and then formatted with the pattern "dd MMM, yyyy": a two-digit
        // day, a short month name and a four-digit year.
        val date = DateFormatter.format(DateParser.parse(item.completed_at), "dd MMM, yyyy")
        binding.dateTv.text = date
        binding.reviewTv.text = item.review
        // RatingBar takes a Float, so the rating is converted first.
        binding.ratingBar.rating = item.rating.toFloat()
    }
}
