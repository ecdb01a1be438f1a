/*
 * Hosts a payment web page inside a full-screen dialog fragment by loading the URL from the
 * navigation arguments into a WebView with JavaScript, DOM storage and multiple windows enabled. A
 * WebViewClient shows a progress bar while pages load, replaces the page with a bundled error page
 * when the main frame fails, and watches each finished URL for the payment-success path. On
 * success it stops the countdown, shows a toast and navigates to the payment result with the
 * ticket id. A five-minute CountDownTimer shows the time left and calls h() on the nav controller
 * when it runs out. The close button and back press both go through an exit confirmation that
 * cancels the timer, flags the activity-scoped view model and dismisses the dialog.
 */
package com.cyteto.dbt.paymentgateway

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.k
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.R
import databinding.DigitalBusTicketPaymentGatewayBinding
import extensions.setDebouncedClickListener
import navigation.findNavController
import payment.BackKeyListener
import payment.BaseBindingFragment
import payment.DigitalBusTicketPaymentGatewayFragmentArgs
import payment.PaymentResultAction
import viewmodel.DigitalBusTicketPaymentGatewayViewModel
import java.util.concurrent.TimeUnit

class DigitalBusTicketPaymentGatewayFragment : BaseBindingFragment<DigitalBusTicketPaymentGatewayBinding>() {

    private val navArgs: DigitalBusTicketPaymentGatewayFragmentArgs by navArgs()
    private val viewModel: DigitalBusTicketPaymentGatewayViewModel by activityViewModels()
    /**
     * Copied from the navigation arguments in onCreate; a null or empty value makes setupViews
     * show the error page instead of loading anything.
     */
    private var url: String? = null
    /**
     * Assigned and started at the end of setupViews, so code that can run earlier must check
     * isInitialized first.
     */
    private lateinit var timer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
        url = navArgs.url
    }

    override fun onDestroyView() {
        // Guards the case where the view is destroyed before setupViews reached the timer
        // assignment.
        if (::timer.isInitialized) timer.cancel()
        binding.digitalPaymentWebView.stopLoading()
        binding.digitalPaymentWebView.destroy()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupViews(savedInstanceState: Bundle?) {

            binding.closeBtn.setDebouncedClickListener { showExitConfirmation() }

            val webView = binding.digitalPaymentWebView

            // JavaScript support
            webView.settings.javaScriptEnabled = true
            webView.settings.databaseEnabled = true
            webView.settings.domStorageEnabled = true
            webView.settings.supportMultipleWindows = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true

            // Load the payment URL
            if (!url.isNullOrEmpty()) {
                // The !! is needed because url is a mutable property, so the null check above does
                // not smart-cast it.
                webView.loadUrl(url!!)
            } else {
                showErrorPage(webView)
            }

            // Tracks page loading, load errors and the payment success page
            webView.webViewClient = object : android.webkit.WebViewClient() {
                @SuppressLint("NewApi")
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only main-frame failures swap in the error page, so a failing image or
                    // script leaves the payment page as it is.
                    if (request?.isForMainFrame == true) showErrorPage(view)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Hide progress bar when page is fully loaded
                    binding.progressBar.visibility = View.GONE

                    // Substring match, so a success URL with any host, prefix or query string
                    // still counts.
                    if (!url.isNullOrEmpty() && url.contains("digital-payment/sslcommerz/payment-success")) {
                        timer.cancel()
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.payment_submitted_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        findNavController().navigate(
                            PaymentResultAction(
                                "dbtPaymentGateWayFragment",
                                navArgs.ticketId
                            )
                        )
                    }
                }
            }
            dialog?.setOnKeyListener(BackKeyListener(this))

            // Back press shows an exit confirmation first
            requireActivity().onBackPressedDispatcher.addCallback(this, false) {
                showExitConfirmation()
            }.isEnabled = true


            // 300000 ms is five minutes, with a tick about every 1000 ms.
            timer = object : CountDownTimer(300000, 1000) {

                // Callback function, fired on regular interval
                override fun onTick(millisUntilFinished: Long) {
                    // Whole hours are removed from the minutes and whole minutes from the seconds;
                    // for example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as
                    // "02:05".
                    binding.timerTV.text = getString(
                        R.string.time_left,
                        String.format(
                            "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                            ), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            )
                        )
                    )
                }

                // Callback function, fired
                // when the time is up
                override fun onFinish() {
                    // On expiry it only calls h() on the nav controller, with no toast and no
                    // view-model flag.
                    findNavController().h()

                }
            }.start()
    }

    override fun createBinding(): DigitalBusTicketPaymentGatewayBinding =
        DigitalBusTicketPaymentGatewayBinding.inflate(layoutInflater)

    private fun showErrorPage(webView: WebView?) {
        // Loading about:blank first clears the failed page before the bundled asset is shown.
        webView?.loadUrl("about:blank") // clear previous content
        webView?.loadUrl("file:///android_asset/network_error.html")
        webView?.invalidate()
    }

    /**
     * Shows an exit confirmation dialog before dismissing the top level fragment
     */
    private fun showExitConfirmation() {
        // Only the positive action does anything. It stops the countdown, sets exitRequested
        // through l(true) on the activity-scoped view model so other screens of the same activity
        // can react, then calls h() and dismisses the dialog. The trailing empty lambda leaves the
        // screen as it is.
        requireActivity().k(getString(R.string.yes), getString(R.string.no), null,
            getString(R.string.do_you_want_exit_screen),
            true, {
                timer.cancel()
                viewModel.exitRequested.l(true)
                findNavController().h()
                dismiss()
            }) {

        }
    }

}
