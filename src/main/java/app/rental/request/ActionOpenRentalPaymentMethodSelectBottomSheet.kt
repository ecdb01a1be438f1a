/*
 * Describes the navigation to the rental payment-method bottom sheet, carrying the current payment
 * type as its only argument.
 */
package app.rental.request

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyteto.trip_request.R

data class ActionOpenRentalPaymentMethodSelectBottomSheet(val paymentType: String) : NavDirections {
  override val actionId: Int  get() = R.id.action_open_rental_payment_method_select_bottom_sheet

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      // The key "paymentType" must match the one
      // RentalPaymentMethodSelectBottomSheetArgs.fromBundle reads back.
      bundle.putString("paymentType", this.paymentType)
      return bundle
    }
}
