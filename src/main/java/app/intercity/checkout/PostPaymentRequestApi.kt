/*
 * Request sent by action handler index 2 to start payment with PaymentParams.
 */
package app.intercity.checkout

import app.payment.PaymentParams

data class PostPaymentRequestApi constructor(val params: PaymentParams) : ApiRequest
