package com.cyteto.jatriuser.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyteto.jatriuser.enums.PaymentMethod
import com.cyteto.jatriuser.repository.DigitalPaymentRepository
import config.NetworkConfig
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * A payment of the older program's screens: the gateway page to open (paymentUrl, also posted as paymentConfirmation
 * for the screens that confirm first), or the message of a payment made from the balance; the gateway redirects to
 * paymentSuccessUrl once paid.
 */
class DigitalPaymentViewModel @Inject constructor(private val repository: DigitalPaymentRepository) : ViewModel() {
    val message = MutableLiveData<String>()
    val paymentUrl = MutableLiveData<String>()
    val paymentConfirmation = MutableLiveData<String>()
    val paymentResultMessage = MutableLiveData<String?>()
    val paymentSuccessUrl: String = NetworkConfig().baseUrl("https://user-api.service.example:444/v1/legacy/payment/success")

    val errorMessage: MutableLiveData<String> get() = message
    val paymentSuccessLiveData: MutableLiveData<String> get() = paymentUrl
    val paymentGatewayResponse: MutableLiveData<String> get() = paymentUrl
    val successUrl: String get() = paymentSuccessUrl

    fun initiatePayment(purpose: String, itemId: Int, reference: String, amount: Double, method: PaymentMethod?) =
        pay { repository.initiatePayment(purpose, itemId, reference, amount, method) }

    fun requestPayment(passId: Int, companyId: Int, origin: String, qty: Int, amount: Double, paymentMethod: PaymentMethod?) =
        pay {
            repository.initiatePayment(
                "BUYPASS", passId, "", amount, paymentMethod,
                mapOf("company_id" to companyId.toString(), "origin" to origin, "quantity" to qty.toString())
            )
        }

    private fun pay(call: suspend () -> com.cyteto.jatriuser.repository.DigitalPaymentResponse) {
        viewModelScope.launch {
            try {
                val response = call()
                val url = response.payment_url
                if (url.isNullOrEmpty()) {
                    paymentResultMessage.value = response.message
                } else {
                    paymentConfirmation.value = url
                    paymentUrl.value = url
                }
            } catch (e: Exception) {
                message.value = e.message ?: "Payment failed"
            }
        }
    }
}
