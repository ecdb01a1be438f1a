/*
 * Shows a bus ticket payment summary built from the navigation arguments' details, with a
 * countdown of the time left to pay and a button that opens the payment page. onViewCreated fills
 * the toolbar and info views, then starts a CountDownTimer whose ticks update the toolbar and
 * whose end hides the pay button. The timer is shared between the view code, the pay click and
 * onDestroy, which each cancel it. The pay click first checks a stored email, then builds an
 * invoice URL and navigates with it.
 */
package com.cyteto.dbt.payment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.h_2
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.cyteto.jatriuser.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogDigitalTicketPaymentAlertBinding
import databinding.FragmentDigitalBusTicketPaymentBinding
import extensions.setCustomisedProtectedClickListener
import payment.BaseFragment
import payment.DigitalBusTicketPaymentFragmentArgs
import payment.PaymentNavDirections
import prefs.SharedPrefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class DigitalBusTicketPaymentFragment :
    BaseFragment<FragmentDigitalBusTicketPaymentBinding>() {

    /**
     * Lazily read from the fragment's arguments; every value shown on screen comes from its
     * details.
     */
    private val args by navArgs<DigitalBusTicketPaymentFragmentArgs>()

    @Inject
    lateinit var sharedPrefHelper: SharedPrefs

    @Inject
    lateinit var appBaseUrl: String


    override fun inflateBinding(): ViewBinding {
        return FragmentDigitalBusTicketPaymentBinding.inflate(layoutInflater)
    }

    /**
     * Returns the navigation arguments; every read of details in this class goes through here.
     */
    fun getViewModel(): DigitalBusTicketPaymentFragmentArgs {
        return args
    }

    /**
     * Null until onViewCreated starts it; cancelled when paying and in onDestroy.
     */
    private var timer: CountDownTimer? = null

    override fun onViewCreated(savedInstanceState: Bundle?) {
        with(binding) {
            toolbarInc.backButtonIV.setCustomisedProtectedClickListener {
                findNavController().h()
            }
            toolbarInc.subTitleTV.text = getString(R.string.request_id_with_value, getViewModel().details.requestID)
            paymentInfoInc.busCompanyNameTV.text = getViewModel().details.busCompanyName
            // The date is shown as day and short month in a US locale; a null date, or a date that
            // is not in yyyy-MM-dd form, gives an empty first part.
            paymentInfoInc.dateAndPersonTV.text = getString(
                R.string.value_hyphen_value,
                getViewModel().details.date?.let {
                    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    return@let try {
                        val date = inputDateFormat.parse(it)
                        val outputDateFormat = SimpleDateFormat("dd MMM", Locale.US)
                        outputDateFormat.format(date!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ""
                    }
                } ?: "",
                "${getViewModel().details.person}"
            )
            paymentInfoInc.fromLocationTV.text = getViewModel().details.fromLocation
            paymentInfoInc.toLocationTV.text = getViewModel().details.toLocation
            paymentInfoInc.totalPriceValueTV.text =
                getString(R.string.bdt, getViewModel().details.totalPrice)

            // Ticks once per second, starting from details.leftTime in milliseconds.
            timer = object : CountDownTimer(getViewModel().details.leftTime, 1000) {
                override fun onTick(leftTime: Long) {
                    // Minutes are taken modulo the hour and seconds modulo the minute, so 125000
                    // ms shows 02:05, and 3725000 ms also shows 02:05, because whole hours are not
                    // shown.
                    toolbarInc.timerTV.text = getString(
                        R.string.time_left,
                        String.format(
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(leftTime) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(leftTime)
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(leftTime) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(leftTime)
                            )
                        )
                    )
                }

                // Once time runs out the pay button is removed, so payment cannot start from this
                // screen.
                override fun onFinish() {
                    payNowButton.visibility = View.GONE
                    toolbarInc.timerTV.text = "00:00"
                }
            }.start()

            payNowButton.setCustomisedProtectedClickListener {
                // Any non-empty stored email counts as signed in.
                val isLoggedIn = (sharedPrefHelper.getString("email").isNotEmpty())
                // Not signed in: an alert built from the dialog layout is shown, its OK button
                // dismisses it, and the click ends without navigating.
                if (isLoggedIn.not()) {
                    val dialogRootBinding =
                        DialogDigitalTicketPaymentAlertBinding.inflate(layoutInflater)

                    val dialog = h_2.m(
                        requireActivity(),
                        dialogRootBinding.root,
                        null,
                        R.style.AlertDialogTransparentBg,
                        false
                    )

                    dialogRootBinding.okBtn.setCustomisedProtectedClickListener {
                        dialog.dismiss()
                    }

                    return@setCustomisedProtectedClickListener
                }

                getViewModel().details.let {
                    // A zero total price makes the click do nothing.
                    if (it.totalPrice != 0) {
                        // The invoice is user id, ticket id and price joined by @ after DTI, so
                        // user 42, ticket 7 and price 500 give invoice=DTI@42@7@500.
                        val invoiceParam =
                            "${appBaseUrl}digital-payment/sslcommerz/payment?cyteto_token=YOUR_CYTETO_TOKEN&invoice=DTI@" + sharedPrefHelper.getInt(
                                "userId"
                            ) + "@${getViewModel().details.id}" + "@${getViewModel().details.totalPrice}"

                        // Stops the countdown before leaving, so it no longer updates this
                        // screen's toolbar.
                        timer?.cancel()
                        findNavController().navigate(
                            PaymentNavDirections(
                                getViewModel().details.id,
                                paymentUrl = invoiceParam
                            )
                        )
                    }
                }

            }
            findNavController().c()?.let { navBackStackEntry ->
                navBackStackEntry.savedStateHandle.getLiveData<Boolean>("digitalBusTicketServiceFilterBackStack")
                    .observe(viewLifecycleOwner, Observer {
                    })
            }

        }
    }

    /**
     * Cancels the countdown so it no longer ticks once the fragment is destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val ZERO = 0

        /**
         * Exposes the base fragment's _binding cast to this screen's binding type; the cast fails
         * if _binding holds a different binding type.
         */
        val DigitalBusTicketPaymentFragment.binding: FragmentDigitalBusTicketPaymentBinding
            get() {
                return _binding as FragmentDigitalBusTicketPaymentBinding
            }
    }
}
