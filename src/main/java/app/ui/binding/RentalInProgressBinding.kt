// A rental trip in progress (res/layout/rental_in_progress_trip_details.xml): its sections under the names
// RentalInProgressTripDetailsFragment and ViewStateCollector (case 18) read.
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.cyteto.jatriuser.databinding.RentalInProgressTripDetailsBinding as Views

class RentalInProgressBinding(private val views: Views) : ViewBinding {
    val header = views.rentalIpHeader
    val vehicleCard = views.rentalIpVehicleCard
    val addressCard = views.rentalIpAddressCard
    val scheduleCard = views.rentalIpScheduleCard
    val ownerDriverCard = views.rentalIpOwnerDriverCard
    val insuranceView = views.rentalTdInsuranceGroup
    val stateLayout = views.rentalIpStateLayout
    val payButton = views.rentalIpPay

    // the names the fragment uses: header, owner, pay, call the driver, the action rows
    val layout get() = header
    val profile get() = ownerDriverCard
    val sendButton get() = payButton
    val callButton = views.rentalIpCallDriver
    val details = Actions(views.rentalIpExtend, views.rentalIpCustomerCare, views.rentalIpHowItWorks)
    val contact = views.rentalIpInvoice
    val share = views.rentalIpShare

    /** Extend the booking, call customer care, how it works. */
    class Actions(val avatar: View, val phone: View, val cancel: View)

    override fun getRoot(): View = views.root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = RentalInProgressBinding(Views.inflate(inflater))
    }
}
