/*
 * Shows a payment page in a WebView: the navigation argument carries an encoded URL, which is
 * decoded and loaded, or a bundled error page is shown when the argument is empty. Every back
 * action, from the top-left button or the system, first asks the user to confirm. Only after
 * confirming is the fragment popped. The WebView is stopped and destroyed together with the view.
 */
package com.cyteto.payment

import android.annotation.SuppressLint
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import payment.args.PaymentFragmentArgs
import app.base.BaseProgressBindingFragment
import dialog.AlertDialogHelper
import paymentbinding.FragmentPaymentBinding
import encoding.decode
import webview.PaymentWebViewClient
import navigation.NavigationHelper
import com.cyteto.payment.R

class PaymentFragment : BaseProgressBindingFragment<FragmentPaymentBinding>() {

    private val args: PaymentFragmentArgs by navArgs()

    override fun createBinding(): FragmentPaymentBinding {
        return FragmentPaymentBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        val binding = binding!!
        // Calling the activity's back handling runs the callback registered below, so this button
        // also shows the confirm dialog rather than leaving directly.
        binding.backIV.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.paymentWV.settings.apply {
            javaScriptEnabled = true
            databaseEnabled = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }
        // An empty argument is never decoded; the user sees the local network error page instead.
        if (args.encodedUrl.isNotEmpty()) {
            val decodedUrl = decode(args.encodedUrl)
            binding.paymentWV.loadUrl(decodedUrl)
        } else {
            binding.paymentWV.apply {
                // Clear previous content and load a blank page
                loadUrl("about:blank")
                // Load a local HTML file from assets for error handling
                loadUrl("file:///android_asset/network_error.html")
                invalidate()
            }
        }
        binding.paymentWV.webViewClient = PaymentWebViewClient(this)
        // Bound to this fragment's lifecycle, the callback takes over system back while the
        // fragment is active, so leaving always goes through the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showConfirmDialog()
        }.isEnabled = true
    }

    fun showConfirmDialog() {
        AlertDialogHelper.showDialog(
            requireActivity(),
            getString(R.string.are_you_sure),
            getString(R.string.do_you_want_to_cancel_payment),
            null,
            getString(R.string.yes),
            {
                // Only the positive button has an action; dismissing the dialog keeps the payment
                // page open.
                NavigationHelper.popBackStack(this)
            },
            null
        )
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView so the binding is still available; loading is stopped
        // before the WebView is destroyed.
        binding!!.paymentWV.apply {
            stopLoading()
            destroy()
        }
        super.onDestroyView()
    }
}
