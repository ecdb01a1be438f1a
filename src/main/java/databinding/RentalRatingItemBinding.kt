// The view binding of a rating row (layout rental_rating_item), built by vehicledetails.RentalPassengerReviewAdapter.
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.elvovel.textview.TextViewBold
import com.elvovel.textview.TextViewRegular

class RentalRatingItemBinding(
    private val rootView: CardView,
    val dateTv: TextViewRegular,
    val nameTv: TextViewBold,
    val avatarIv: ImageView,
    val ratingBar: RatingBar,
    val reviewTv: TextViewRegular
) : ViewBinding {
    override fun getRoot(): View = rootView
}
