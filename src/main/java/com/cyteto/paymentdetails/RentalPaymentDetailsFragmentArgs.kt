// The payment details screen's arguments: the booking, the amount, the user's mobile and the payment's id.
package com.cyteto.paymentdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class RentalPaymentDetailsFragmentArgs(val bookingId: Int, val amount: Int, val mobile: String, val paymentId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RentalPaymentDetailsFragmentArgs(
            bundle.getInt("bookingId"),
            bundle.getInt("amount"),
            bundle.getString("mobile") ?: "",
            bundle.getString("paymentId") ?: ""
        )
    }
}
