// The QR checkout's contract: the scanned QR's payment details, the offers with the user's payment methods, the
// countdown and the payment request, each with its loading and error forms; and the view model's actions.
package app.intercity.checkout

interface QRPaymentResult

data class QRPaymentLoading(val isLoading: Boolean) : QRPaymentResult

interface PaymentResult

data class ReloadCoroutine(val loading: Boolean) : PaymentResult

interface TimerEvent

object CountDownTimerOnFinish : TimerEvent

typealias TimerFinished = CountDownTimerOnFinish

interface PaymentRequestResult

interface ApiRequest

object PaymentSuccessEvent : ApiRequest
