// The payment details screen's main button under the name its helpers use.
package app.rental.payment

val RentalPaymentDetailsBinding.payButton get() = btDone
