/*
 * Shows one subscription package, received in the "SUBSCRIPTION_PACKAGE" extra, and lets the user
 * pay for it. Pay Now first checks the stored e-mail against a pattern. If it does not match, an
 * update-e-mail dialog opens; otherwise the package id, the reference text, the final amount and
 * paymentCallback go to DigitalPaymentViewModel.initiatePayment. The view model replies through
 * two LiveData values: paymentConfirmation opens a Yes/No dialog, and paymentResultMessage opens a
 * result dialog whose button closes the activity. Three boolean preferences, each false when
 * absent, decide which payment methods are enabled.
 */
package com.cyteto.jatriuser.ui.tracking.subscriptiondetails

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.SubscriptionPackage
import java.util.regex.Pattern
import com.cyteto.jatriuser.util.DialogUtils
import com.cyteto.jatriuser.base.BaseActivity
import app.client.core.data.PaymentMethodsState
import app.client.core.databinding.AlertOnlinePaymentBinding
import app.rider.core.databinding.SubscribeActivityBinding
import com.cyteto.jatriuser.enums.PaymentMethod
import app.rider.core.ui.tracking.subscriptiondetails.PaymentConfirmListener
import app.rider.core.ui.tracking.subscriptiondetails.PaymentMethodCheckedListener
import app.rider.core.ui.tracking.subscriptiondetails.SubscribeViewModel
import app.rider.core.ui.tracking.subscriptiondetails.TermsClickListener
import app.rider.core.ui.tracking.subscriptiondetails.UpdateEmailListener
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel

class SubscribeActivity : BaseActivity<SubscribeActivityBinding>() {

   override fun getLayoutId(): Int = R.layout.activity_subscribe
   private lateinit var viewModel: SubscribeViewModel
   private lateinit var digitalPaymentViewModel: DigitalPaymentViewModel
   private lateinit var subscriptionPackage: SubscriptionPackage
   /**
    * Starts as null, and whatever value it holds at click time, null included, is passed to
    * initiatePayment.
    */
   var paymentCallback: PaymentMethod? = null

   override fun onBackPressed() {
      super.onBackPressed()
      finish()
   }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models come from the same factory and are scoped to this activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SubscribeViewModel::class.java)
        digitalPaymentViewModel = ViewModelProvider(this, viewModelFactory).get(
            DigitalPaymentViewModel::class.java
        )

        val toolbar: Toolbar = binding.toolBar
        DialogUtils.setupToolbar(this, toolbar, getString(R.string.s_d_title));

        // Registered with this activity as owner, so each dialog opens only while the activity is
        // at least started.
        digitalPaymentViewModel.paymentConfirmation.observe(this, Observer {
            buildPaymentDialog(it)
        })

        digitalPaymentViewModel.paymentResultMessage.observe(this, Observer {
            showPaymentDialog(it)
        })

        // If the extra is missing, the cast of null to the non-null type throws, so this activity
        // must always be started with a package.
        subscriptionPackage = intent.extras?.getSerializable("SUBSCRIPTION_PACKAGE") as SubscriptionPackage
        binding.subscriptionPackage = subscriptionPackage

        binding.paymentRadioGroup.setOnCheckedChangeListener(PaymentMethodCheckedListener(this))
        // A missing preference key reads as false, so that payment method counts as disabled.
        binding.paymentMethods =
            PaymentMethodsState(
                preferences.prefs.getBoolean("BKASH_ENABLE_STATUS", false),
                preferences.prefs.getBoolean("PORTWALLET_ENABLE_STATUS", false),
                preferences.prefs.getBoolean("NAGAT_ENABLE_STATUS", false)
            )
        val digitalPaymentHV: HorizontalScrollView = binding.digitalPaymentHv
        digitalPaymentHV.isHorizontalScrollBarEnabled = false

        binding.payNow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A valid e-mail address is required before starting the payment
                val email = viewModel.preferences.prefs.getString("com.cyteto.jatriuser.EMAIL", "")!!
                if (!Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+").matcher(email).matches()) {
                    val activity = this@SubscribeActivity
                    // UpdateEmailListener receives this activity so it can act on it when the
                    // dialog button is pressed.
                    DialogUtils.showMessageDialog(
                        activity,
                        "UPDATE",
                        null,
                        activity.getString(R.string.update_email_hint),
                        true,
                        UpdateEmailListener(activity)
                    )
                } else {
                    // The reference is read through getBindingOf from this activity's referenceEt
                    // at click time.
                    digitalPaymentViewModel.initiatePayment(
                        "SUBS",
                        subscriptionPackage.id,
                        getBindingOf(this@SubscribeActivity).referenceEt.text.toString(),
                        subscriptionPackage.final_amount,
                        paymentCallback
                    )
                }
            }
        })
    }

    /**
     * Pressing Ok finishes the activity, and SubscriptionPackActivity then reloads in onRestart.
     */
    private fun showPaymentDialog(
        message: String?
    ) {
        val activity = this
        DialogUtils.showMessageDialog(
            activity,
            "SUCCESS",
            "Ok",
            message,
            false,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    activity.finish()
                }

            })
    }

    /**
     * The message from the view model is never shown in this dialog; it is only handed to
     * PaymentConfirmListener, which receives it when Yes or No is pressed. The shown text comes
     * from string resources instead, and Html.FROM_HTML_MODE_LEGACY requires API level 24 or
     * higher.
     */
    private fun buildPaymentDialog(
        message: String
    ) {
        val activity = this
        // The view is inflated with the application context and no parent, and DialogUtils then
        // uses its root as the dialog's content.
        val binding: AlertOnlinePaymentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity.applicationContext), R.layout.alert_online_payment, null, false);
        val messageTv: TextView = binding.messageTv
        messageTv.text = activity.getString(R.string.payment_confirmation_subs_message)
        val termsTv: TextView = binding.termsTv
        termsTv.text = Html.fromHtml(
            activity.getString(R.string.online_payment_agreement),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding.termsTv.setOnClickListener(TermsClickListener(activity))
        DialogUtils.showAlertDialog(
            activity,
            binding.root,
            "Yes",
            "No",
            true,
            PaymentConfirmListener(activity, message)
        )
    }

   companion object {
      /**
       * Returns the given activity's binding, which the pay button's listener uses to read the
       * reference field.
       */
      private fun getBindingOf(activity: SubscribeActivity): SubscribeActivityBinding {
         return activity.binding
      }

      /**
       * Exposes the given activity's hostActivity to callers; the result may be null.
       */
      fun getHostActivity(activity: SubscribeActivity): Activity? {
         return activity.hostActivity
      }
   }
}
