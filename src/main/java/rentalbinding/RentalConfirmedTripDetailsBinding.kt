// A confirmed rental trip's layout (res/layout/rental_confirmed_trip_details.xml), built by RentalConfirmedTripDetailsFragment.createBinding
// from its required views; the sections under the names the fragment and ViewStateCollector (case 17) read.
package rentalbinding

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import actionbinding.ActionBinding
import app.ui.binding.ComponentContainer
import app.ui.binding.TripDetailBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.vsl.ConstraintLayout
import extrabinding.ExtraDetailsBinding
import com.cyteto.jatriuser.databinding.RentalConfirmedTripDetailsBinding as Views

class RentalConfirmedTripDetailsBinding(
    private val rootView: CustomConstraintLayout,
    val otpLayout: CustomConstraintLayout,
    headerSection: TripDetailsSection,
    vehicleSection: ComponentContainer,
    addressSection: ExtraDetailsBinding,
    scheduleSection: TripDetailBinding,
    ownerDriverSection: ActionBinding,
    val insuranceLabel: TextViewMedium,
    val insuranceView: Group,
    val errorText: TextViewMedium,
    val payButtonLayout: CustomConstraintLayout,
    val stateLayout: ConstraintLayout
) : ViewBinding {
    private val views = Views.bind(rootView)

    val header = views.rentalTdHeader
    val vehicleCard = views.rentalTdVehicleCard
    val addressCard = views.rentalTdAddressCard
    val scheduleCard = views.rentalTdScheduleCard
    val ownerDriverCard = views.rentalTdOwnerDriverCard
    val otpText = views.otpText

    // the names RentalConfirmedTripDetailsFragment uses
    val rentalTripDetailsHeader get() = header
    val driverDetailsLayout get() = ownerDriverCard
    val driverAdditionalInfoDetailsTable get() = vehicleCard
    val txtContactDriver get() = ownerDriverCard.driverCallButton
    val recipientContainer = views.rentalTdRecipientContainer

    override fun getRoot(): View = rootView
}
