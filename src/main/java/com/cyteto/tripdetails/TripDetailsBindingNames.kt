// Names the trip details fragments give views of the shared trip sections (res/layout/rental_trip_*.xml).
package com.cyteto.tripdetails

import com.cyteto.jatriuser.databinding.RentalTripHeaderBinding
import com.cyteto.jatriuser.databinding.RentalTripOwnerDriverCardBinding

/** The owner's call button. */
val RentalTripOwnerDriverCardBinding.driverDetailsThumbnail get() = ownerCallButton

/** The owner's photo. */
val RentalTripOwnerDriverCardBinding.avatar get() = ownerAvatar

/** The back button. */
val RentalTripHeaderBinding.backImage get() = approxFareCallIconImageView
