/*
 * Request holding the URL-encoded QR data, sent by action handler index 4.
 */
package app.intercity.checkout

data class PostQRPaymentInfoApi(val qrPayload: String) : ApiRequest
