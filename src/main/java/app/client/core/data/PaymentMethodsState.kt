package app.client.core.data

/** Which online gateways the payment screens offer (the server's switches kept in the preferences). */
data class PaymentMethodsState(val bKash: Boolean, val portWallet: Boolean, val nagad: Boolean) {
    companion object {
        operator fun invoke(bKashMethodEnable: Boolean, portMethodEnable: Boolean, nagatMethodEnable: Boolean) =
            PaymentMethodsState(bKash = bKashMethodEnable, portWallet = portMethodEnable, nagad = nagatMethodEnable)
    }
}
