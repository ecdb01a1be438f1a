// The trip request form's views under the names its helpers use.
package app.rental.request

import app.rental.databinding.RentalTimeSelectionBinding
import app.rental.databinding.RentalTripRequestBinding

// (the included layouts' bindings in this package: app.rental.databinding.RentalTripRequestToolbarBinding)

val RentalTripRequestBinding.pickTimeText get() = tvPickupTime

val RentalTripRequestBinding.dropTimeText get() = tvDropTime

val RentalTripRequestBinding.pickDateText get() = tvPickDate

val RentalTripRequestBinding.dropDateText get() = tvDropDate

val RentalTripRequestBinding.roundTrip get() = swRoundTrip

val RentalTripRequestBinding.noteInput get() = edtAdditionalInfo

val RentalTripRequestBinding.paymentTypeText get() = btnPaymentSelection

val RentalTripRequestBinding.locations get() = includedRentalTimeSelection

val RentalTimeSelectionBinding.originText get() = tvPickLocation

val RentalTimeSelectionBinding.destinationText get() = tvDropLocation
