// Views of the rental sheets under the names the shared radio listener (RadioCheckedListener) uses.
package app.factory

import paymentbinding.PaymentMethodBinding

val PaymentMethodBinding.radioGroup get() = paymentMethodGroup

val ui.binding.canceltrip.CancelTripBinding.otherRadio get() = otherReasonOption
