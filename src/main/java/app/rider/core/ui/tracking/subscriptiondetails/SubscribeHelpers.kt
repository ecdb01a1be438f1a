package app.rider.core.ui.tracking.subscriptiondetails

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.core.prefs.SharedPrefHelper
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.dialog.DigitalPaymentDialogFragment
import com.cyteto.jatriuser.enums.PaymentMethod
import com.cyteto.jatriuser.ui.common.profileupdate.ProfileUpdateActivity
import com.cyteto.jatriuser.ui.tracking.subscriptiondetails.SubscribeActivity
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel
import config.NetworkConfig
import javax.inject.Inject

class SubscribeViewModel @Inject constructor(val preferences: SharedPrefHelper) : ViewModel()

/** The gateway chosen on the pay screen. */
class PaymentMethodCheckedListener(private val activity: SubscribeActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.paymentCallback = onlinePaymentMethod(checkedId)
    }
}

/** The radio button's gateway (none for the others). */
fun onlinePaymentMethod(checkedId: Int): PaymentMethod? = when (checkedId) {
    R.id.menuTickBkash -> PaymentMethod.BKASH
    R.id.menuTickPortwallet -> PaymentMethod.PORTWALLET
    R.id.menuTickNagat -> PaymentMethod.NAGAD
    else -> null
}

/** The online payment's terms, on the user API's host. */
class TermsClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        val url = NetworkConfig().baseUrl("https://user-api.service.example:444/v1/legacy/online-payment-terms")
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/** An e-mail is needed to pay online: UPDATE opens the profile update. */
class UpdateEmailListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivity(Intent(activity, ProfileUpdateActivity::class.java))
    }
}

/** The online payment accepted: the gateway's page opens; once paid the pay screen says so. */
class PaymentConfirmListener(private val activity: SubscribeActivity, private val paymentUrl: String) :
    DialogInterface.OnClickListener, DigitalPaymentDialogFragment.OnPaymentSuccessListener {
    private val viewModel: DigitalPaymentViewModel
        get() = ViewModelProvider(activity, activity.viewModelFactory).get(DigitalPaymentViewModel::class.java)

    override fun onClick(dialog: DialogInterface, which: Int) {
        val fragment = DigitalPaymentDialogFragment.getInstance()
        fragment.onPaymentSuccessListener = this
        fragment.paymentSuccessUrl = viewModel.paymentSuccessUrl
        fragment.paymentUrl = paymentUrl
        fragment.show(activity.supportFragmentManager, "SubscribeActivity")
    }

    override fun onPaymentSuccess(url: String) {
        viewModel.paymentResultMessage.value = activity.getString(R.string.legacy_subscription_paid)
    }
}
