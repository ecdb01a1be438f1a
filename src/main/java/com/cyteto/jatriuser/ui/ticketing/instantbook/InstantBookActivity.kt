/*
 * Shows a summary of an instant booking passed in as an intent extra and lets the rider confirm
 * it. The paymentGateway field starts as BUYPASS and decides the path. With BUYPASS, the confirm
 * button opens a yes/no dialog. With any other gateway, it opens an online-payment terms dialog.
 * Button and dialog events go to listener objects built with this activity. The static
 * submitBooking helper starts the booking request. A payment URL emitted by
 * DigitalPaymentViewModel opens a dialog fragment, which reports back through onPaymentSuccess.
 * That callback opens the invoice screen and closes this one.
 */
package com.cyteto.jatriuser.ui.ticketing.instantbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.dialog.DigitalPaymentDialogFragment
import com.cyteto.jatriuser.model.InstantBook
import com.cyteto.jatriuser.ui.ticketing.invoice.InstantBookInvoiceActivity
import com.cyteto.jatriuser.util.AppExitHelper
import com.cyteto.jatriuser.util.DialogUtils
import com.cyteto.jatriuser.base.BaseActivity
import app.client.core.data.InstantBookingIntent
import app.client.core.data.PaymentMethodsState
import app.client.core.databinding.ActivityInstantBookBinding
import app.client.core.databinding.AlertOnlinePaymentBinding
import com.cyteto.jatriuser.enums.PaymentMethod
import app.client.core.ui.ticketing.instantbook.ConfirmBookingListener
import app.client.core.ui.ticketing.instantbook.EmailUpdateListener
import app.client.core.ui.ticketing.instantbook.InstantBookViewModel
import app.client.core.ui.ticketing.instantbook.OnlinePaymentConfirmListener
import app.client.core.ui.ticketing.instantbook.PaymentCheckedChangeListener
import app.client.core.ui.ticketing.instantbook.PaymentResultListener
import app.client.core.ui.ticketing.instantbook.TermsClickListener
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel

class InstantBookActivity : BaseActivity<ActivityInstantBookBinding>(),
    DigitalPaymentDialogFragment.OnPaymentSuccessListener {
    override fun getLayoutId(): Int = R.layout.activity_instant_book
    lateinit var viewModel: InstantBookViewModel
    lateinit var digitalPaymentViewModel: DigitalPaymentViewModel

    /**
     * Read by both the confirm button and submitBooking to choose between the BUYPASS path and the
     * online-payment path; it is public so other objects can change it.
     */
    var paymentGateway: PaymentMethod = PaymentMethod.BUYPASS
    /**
     * Filled in onCreate from the INSTANT_BOOK_INTENT extra; the non-null cast means a missing
     * extra throws there.
     */
    lateinit var data: InstantBookingIntent
    /**
     * Must be assigned before a success redirect reaches onPaymentSuccess, because that method
     * reads booking_info from it and an unset lateinit throws.
     */
    lateinit var instantBookData: InstantBook

    override fun onBackPressed() {
        AppExitHelper.clear()
        finish()
    }

    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogUtils.setupToolbar(this@InstantBookActivity, dataBinding.toolBarL.toolBar, getString(R.string.instating_book))

        val extras = intent.extras
        data =
            extras?.getSerializable(com.cyteto.jatriuser.ui.ticketing.instantbook.InstantBookActivity.DataConstant.INSTANT_BOOK_INTENT)
                    as InstantBookingIntent
        // taka_icon is used as a format template with the fare as its single argument.
        dataBinding.rideFareTv.text = String.format(getString(R.string.taka_icon), data.fare)
        dataBinding.pickLocationTv.text = data.pickLocation
        dataBinding.dropLocationTv.text = data.dropLocation
        dataBinding.passengerQuantityTv.text = data.passengerQuantity.toString()
        dataBinding.passengerQuantityTv.text = data.passengerQuantity.toString()
        dataBinding.availableTotalPassTv.text = data.availableTotalPass.toString()
        // Each flag defaults to false when its key is absent, so a method stays off until a stored
        // true enables it; the state object goes straight into the layout binding.
        val paymentMethodsState = PaymentMethodsState(
            bKash = appPreferences.sharedPreferences.getBoolean("BKASH_ENABLE_STATUS", false),
            portWallet = appPreferences.sharedPreferences.getBoolean("PORTWALLET_ENABLE_STATUS", false),
            nagad = appPreferences.sharedPreferences.getBoolean("NAGAT_ENABLE_STATUS", false)
        )
        dataBinding.setPaymentMethodsState(paymentMethodsState)
        dataBinding.paymentMethodRg.setOnCheckedChangeListener(PaymentCheckedChangeListener(this))
        // Both view models come from the shared viewModelFactory scoped to this activity, so they
        // outlive configuration changes.
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(InstantBookViewModel::class.java)
        digitalPaymentViewModel =
            ViewModelProviders.of(
                this,
                viewModelFactory
            ).get(DigitalPaymentViewModel::class.java)
        dataBinding.instantBookSv.isVerticalScrollBarEnabled = false
        dataBinding.digitalPaymentGroup.isHorizontalScrollBarEnabled = false

        dataBinding.confirmBtn.setOnClickListener {
            if (paymentGateway == PaymentMethod.BUYPASS) {
                DialogUtils.showConfirmDialog(
                    this@InstantBookActivity,
                    "Yes",
                    "No",
                    null,
                    "Are you sure?",
                    true,
                    ConfirmBookingListener(this@InstantBookActivity)
                )

            } else {
                // Inflated with no parent and attachToRoot false because the dialog, not this
                // activity, hosts the root view.
                val inflater = DataBindingUtil.inflate<AlertOnlinePaymentBinding>(
                    LayoutInflater.from(applicationContext),
                    R.layout.alert_online_payment,
                    null,
                    false
                )
                // fromHtml renders markup in the agreement string instead of showing raw tags.
                inflater.termsTv.text = Html.fromHtml(getString(R.string.online_payment_agreement))
                inflater.termsTv.setOnClickListener(TermsClickListener(this@InstantBookActivity))
                DialogUtils.showViewDialog(
                   this@InstantBookActivity,
                    inflater.root,
                    "Yes",
                    "No",
                    true,
                   OnlinePaymentConfirmListener(this@InstantBookActivity)
                )
            }
        }


        // Observers use the activity as lifecycle owner; each paymentUrl emission creates and
        // shows a new payment dialog.
        viewModel.message.observe(this, Observer<String> { showMessage(it) })
        digitalPaymentViewModel.message.observe(this, Observer<String> { showMessage(it) })
        digitalPaymentViewModel.paymentUrl.observe(this, Observer<String> { showDigitalPaymentDialog(this, it) })
    }

    /**
     * Redirects that do not start with the success prefix are ignored and leave the screen open.
     */
    override fun onPaymentSuccess(redirectUrl: String) {
        if (redirectUrl.startsWith(digitalPaymentViewModel.paymentSuccessUrl)) {
            // The booking serial is the value after the last '=' of the redirect URL
            val status = redirectUrl.substringAfterLast("=")
            // toInt throws NumberFormatException when the text after the last '=' is not an
            // integer.
            instantBookData.booking_info.serial = status.toInt()

            //Start next activity and finish existing activity
            val currentActivity = activity!!
            val invoiceObject = instantBookData.booking_info
            currentActivity.startActivity(
                Intent(
                    currentActivity,
                    InstantBookInvoiceActivity::class.java
                )
                    .putExtra(
                        com.cyteto.jatriuser.ui.ticketing.instantbook.InstantBookActivity.DataConstant.INSTANT_BOOK_INVOICE_INTENT,
                        invoiceObject
                    )
            )
            currentActivity.finish()
        }
    }

    /**
     * Keys for the input extra read in onCreate and for the booking_info extra handed to the
     * invoice screen.
     */
    private object DataConstant {
        const val INSTANT_BOOK_INTENT : String = "INSTANT_BOOKING_INTENT"
        const val INSTANT_BOOK_INVOICE_INTENT : String = "INSTANT_BOOK_INVOICE_INTENT"
    }



    /**
     * These helpers take the activity as a parameter rather than using this, so they reach its
     * fields through apply.
     */
    companion object {

        fun submitBooking(activity : InstantBookActivity) {
            activity.apply {
                // Hides the soft keyboard using the ride id field's window token; the safe cast
                // skips this if the service is not an InputMethodManager.
                val windowToken = dataBinding.rideIdEt.windowToken
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(windowToken, 0)
                if (paymentGateway != PaymentMethod.BUYPASS) {
                    if(!viewModel.appPreferences.sharedPreferences.getString("com.cyteto.jatriuser.EMAIL","")!!.matches("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+".toRegex())) {
                        DialogUtils.showMessageDialog(activity,"UPDATE",null,getString(R.string.update_email_hint),true, EmailUpdateListener(activity))
                        return
                    }
                }
                // The ride id is sent exactly as typed, and PaymentResultListener receives the
                // result for as long as the activity is alive.
                viewModel.executeInstantBooking(
                    rideid = dataBinding.rideIdEt.text.toString(),
                    paymentGateway = paymentGateway,
                    instantBookingIntent = data
                ).observe(activity, PaymentResultListener(activity))
            }
        }

        /**
         * The listener and success prefix are set before show so the fragment can match the
         * redirect and call onPaymentSuccess on this activity.
         */
        private fun showDigitalPaymentDialog(activity : InstantBookActivity, url : String) {
            val fragment = DigitalPaymentDialogFragment.getInstance()
            fragment.onPaymentSuccessListener = activity
            fragment.paymentSuccessUrl = activity.digitalPaymentViewModel.paymentSuccessUrl
            fragment.paymentUrl = url
            fragment.show(activity.supportFragmentManager, "InstantBookActivity")
        }

    }
}
