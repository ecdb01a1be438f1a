// Views of the rental sheets under the names the shared radio listener (RadioCheckedListener) uses.
package app.factory

import paymentbinding.PaymentMethodBinding

val PaymentMethodBinding.radioGroup get() = paymentMethodGroup

val ui.binding.canceltrip.CancelTripBinding.otherRadio get() = otherReasonOption

val triphistory.binding.TripHistoryBinding.firstTab get() = tripHistoryTab

val triphistory.binding.TripHistoryBinding.secondTab get() = returnTab

val triphistory.binding.TripHistoryBinding.viewPager get() = pager
