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

class RentalPassengerReviewAdapter(
    val avatarBaseUrl: String,
) : BaseBindingListAdapter<RentalRatingsItemApiEntity, RentalRatingItemBinding>(EntityDiffCallback(10)) {

    override fun createBinding(parent: ViewGroup): RentalRatingItemBinding {
        val view = LayoutInflater.from(parent.context).inflate(2131427507, parent, false)
        var missingId = 2131231946
        val dateTv = ViewBindings.findChildViewById<TextViewRegular>(view, 2131231946)
        if (dateTv != null) {
            missingId = 2131232297
            val nameTv = ViewBindings.findChildViewById<TextViewBold>(view, 2131232297)
            if (nameTv != null) {
                missingId = 2131232301
                val avatarIv = ViewBindings.findChildViewById<CircleImageView>(view, 2131232301)
                if (avatarIv != null) {
                    missingId = 2131232302
                    val ratingBar = ViewBindings.findChildViewById<RatingBar>(view, 2131232302)
                    if (ratingBar != null) {
                        missingId = 2131232305
                        val reviewTv = ViewBindings.findChildViewById<TextViewRegular>(view, 2131232305)
                        if (reviewTv != null) {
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
        ImageLoader.loadCircleImage(binding.avatarIv, avatarBaseUrl + item.user_avatar, 2131165605)
        binding.nameTv.text = item.user_name
        val date = DateFormatter.format(DateParser.parse(item.completed_at), "dd MMM, yyyy")
        binding.dateTv.text = date
        binding.reviewTv.text = item.review
        binding.ratingBar.rating = item.rating.toFloat()
    }
}
