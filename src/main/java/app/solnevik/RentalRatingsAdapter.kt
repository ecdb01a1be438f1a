/*
 * Binds each rating entity to an inflated rating row showing avatar, user name, completion date,
 * review text and star rating, with items diffed by EntityDiffCallback.
 */
package app.solnevik

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingListAdapter
import app.date.format
import app.date.parseDateWithOffset
import app.diffcallback.EntityDiffCallback
import app.rental.base.loadImage
import com.cyteto.R
import com.cyteto.databinding.RentalRatingItemBinding
import com.cyteto.entity.rental.RentalAllRatingsItemApiEntity

class RentalRatingsAdapter(
    val imageBaseUrl: String
) : BaseBindingListAdapter<RentalAllRatingsItemApiEntity, RentalRatingItemBinding>(
    EntityDiffCallback(24)
) {

    override fun createBinding(parent: ViewGroup): RentalRatingItemBinding {
        // Passing parent with attachToRoot false gives the row its layout params without adding
        // it; the list attaches rows itself.
        return RentalRatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(
        binding: RentalRatingItemBinding,
        item: RentalAllRatingsItemApiEntity,
        position: Int
    ) {
        // The avatar path is appended as is, so imageBaseUrl must supply any separator the path
        // lacks; ic_demo_user is the fallback drawable.
        binding.avatar.loadImage(imageBaseUrl + item.user_avatar, R.drawable.ic_demo_user)
        binding.userName.text = item.user_name
        // convert date
        val date = item.completed_at.parseDateWithOffset()
        // Two-digit day, abbreviated month name, then a four-digit year.
        val format = "dd MMM, yyyy"
        val formatted = date.format(format)
        binding.date.text = formatted
        binding.review.text = item.review
        // The rating is converted because the rating bar takes a Float.
        binding.ratingBar.rating = item.rating.toFloat()
    }
}
