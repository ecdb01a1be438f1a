package payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.navigation.NavArgs
import com.cyteto.dbt.paymentgateway.DigitalBusTicketPaymentGatewayFragment
import com.cyteto.jatriuser.R
import com.cyteto.navigation.arguments.digitalbusticket.DigitalBusTicketPaymentArgsEntity
import ma.DigitalBusTicketDirections

class DigitalBusTicketPaymentFragmentArgs(val details: DigitalBusTicketPaymentArgsEntity) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = DigitalBusTicketPaymentFragmentArgs(bundle.getSerializable("details") as DigitalBusTicketPaymentArgsEntity)
    }
}

class DigitalBusTicketPaymentGatewayFragmentArgs(val url: String, val ticketId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketPaymentGatewayFragmentArgs(bundle.getString("url").orEmpty(), bundle.getInt("ticketId"))
    }
}

/** The gateway's page (SSLCommerz) for the ticket's invoice. */
class PaymentNavDirections(ticketId: Int, paymentUrl: String) :
    DigitalBusTicketDirections(R.id.action_to_payment_gateway, "ticketId" to ticketId, "url" to paymentUrl)

/** The confirmed ticket, once the gateway reports the payment. */
class PaymentResultAction(sourceScreen: String, bookingId: Int) :
    DigitalBusTicketDirections(R.id.action_to_payment_result, "sourceScreen" to sourceScreen, "bookingId" to bookingId)

/** The back key on the gateway's dialog asks before leaving. */
class BackKeyListener(private val fragment: DigitalBusTicketPaymentGatewayFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return keyCode == KeyEvent.KEYCODE_BACK
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        return true
    }
}
