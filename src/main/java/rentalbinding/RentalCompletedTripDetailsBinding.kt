// A completed rental trip's layout (res/layout/rental_completed_trip_details.xml), built by RentalCompletedTripDetailsFragment.createBinding
// from its required views; the sections under the names the fragment and ViewStateCollector (case 16) read.
package rentalbinding

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import actionbinding.ActionBinding
import app.ui.binding.ComponentContainer
import app.ui.binding.TripDetailBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.vsl.ConstraintLayout
import com.cyteto.jatriuser.databinding.RentalCompletedTripDetailsBinding as Views

class RentalCompletedTripDetailsBinding(
    private val rootView: CustomConstraintLayout,
    helpSection: CustomConstraintLayout,
    headerSection: TripDetailsSection,
    vehicleSection: ComponentContainer,
    rating: ComponentContainer,
    addressSection: TripDetailBinding,
    scheduleSection: ActionBinding,
    val insuranceLabel: TextViewMedium,
    val insuranceView: Group,
    val stateLayout: ConstraintLayout
) : ViewBinding {
    private val views = Views.bind(rootView)

    val header = views.rentalTdHeader
    val vehicleCard = views.rentalTdVehicleCard
    val addressCard = views.rentalTdCompletedAddressCard
    val scheduleCard = views.rentalTdCompletedScheduleCard
    val ratingCard = TripRatingCard(rating.ratingLayout!!, rating.ratingGroup!!, rating.ratingBar!!, rating.ratingText!!)
    val errorText = views.rentalTdRefreshText

    // the names RentalCompletedTripDetailsFragment uses
    val tripDetailsHeader get() = header
    val recipientContainer = views.rentalTdCompletedRecipient
    val driverContainer get() = ratingCard.ratePromptLayout

    override fun getRoot(): View = rootView
}

/** The rating section: the prompt to rate the trip, or the stars and review given. */
class TripRatingCard(val ratePromptLayout: View, val ratingGroup: Group, val ratingBar: RatingBar, val reviewText: TextView)
