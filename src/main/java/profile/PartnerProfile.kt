// The partner profile screen: its arguments (partnerId), its state, its load action and review list.
package profile

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cyteto.entity.rental.RentalRatingsItemApiEntity

data class RentalPartnerProfileArgs(val partnerId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RentalPartnerProfileArgs = RentalPartnerProfileArgs(bundle.getInt("partnerId", -1))
    }
}

/** Loading, or the partner's photo, rating, name, id line and reviews. */
data class RentalPartnerProfileState(
    val isLoading: Boolean,
    val pilotImagePath: String = "",
    val pilotRating: Double = 0.0,
    val pilotName: String = "",
    val pilotTypeAndId: String = "",
    val reviews: List<RentalRatingsItemApiEntity> = emptyList()
)

class LoadPartnerProfileAction(partnerId: Int) : app.partnerprofile.ratings.RatingsAction(partnerId)

typealias RentalUserReviewAdapter = app.partnerprofile.ratings.RentalRatingsAdapter
