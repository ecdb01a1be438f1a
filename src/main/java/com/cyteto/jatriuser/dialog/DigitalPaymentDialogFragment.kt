/*
 * Full-screen dialog that runs a payment page in a WebView and reports success. The caller gets a
 * new instance from getInstance, sets paymentUrl (or paymentGatewayUrl, which reads and writes the
 * same field), paymentSuccessUrl and optionally onPaymentSuccessListener, then shows it. In
 * onActivityCreated the WebView is configured and loaded, and each finished page URL is checked
 * against the success prefix; a match closes the dialog, shows a toast and passes that URL to the
 * listener.
 */
package com.cyteto.jatriuser.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.base.main.databinding.DigitalPaymentBinding

@SuppressLint("SetJavaScriptEnabled")
class DigitalPaymentDialogFragment : BaseDialogFullScreen<DigitalPaymentBinding>() {

    companion object {
        /**
         * Replaced with a new fragment on every getInstance call and set back to null in
         * onDestroyView; getInstance never returns an earlier one.
         */
        private var instance: DigitalPaymentDialogFragment? = null
        @JvmStatic
        fun getInstance(): DigitalPaymentDialogFragment {
            instance = DigitalPaymentDialogFragment()
            return instance!!
        }
    }

    /**
     * Both URLs must be set before onActivityCreated runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentUrl: String
    lateinit var paymentSuccessUrl: String
    var paymentGatewayUrl: String
        get() = paymentUrl
        set(value) {
            paymentUrl = value
        }
    var onPaymentSuccessListener: OnPaymentSuccessListener? = null

    interface OnPaymentSuccessListener{
        fun onPaymentSuccess(url: String)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dataBinding.closeButton.setOnClickListener {
            dismiss()
        }
        dataBinding.digitalPaymentWebView.settings.allowFileAccessFromFileURLs = true
        dataBinding.digitalPaymentWebView.settings.javaScriptEnabled = true
        dataBinding.digitalPaymentWebView.settings.databaseEnabled = true
        dataBinding.digitalPaymentWebView.settings.domStorageEnabled = true
        dataBinding.digitalPaymentWebView.settings.setSupportMultipleWindows(true)
        dataBinding.digitalPaymentWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        dataBinding.digitalPaymentWebView.loadUrl(paymentUrl)
        dataBinding.digitalPaymentWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webview: WebView?, url: String?) {
                    super.onPageFinished(webview, url)
                    dataBinding.progressBar.visibility = View.GONE
                    if (url != null) {
                        // Prefix match: a success URL ending in /done also matches a finished page
                        // ending in /done?ref=1, and that full URL is what the listener receives.
                        if(url.startsWith(paymentSuccessUrl)){
                            dialog?.dismiss()
                            // The toast uses the injected application context rather than the
                            // dialog's, so showing it does not depend on the dialog that was just
                            // dismissed.
                            Toast.makeText(
                                applicationContext,
                                "Payment Successful",
                                Toast.LENGTH_SHORT
                            ).show()
                            onPaymentSuccessListener?.onPaymentSuccess(url)
                        }
                    }
            }

            override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
               super.onPageStarted(webview, url, favicon)
                // Shown at the start of each navigation and hidden again in onPageFinished.
                dataBinding.progressBar.visibility = View.VISIBLE
            }

            // Pages with invalid certificates are not loaded
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }

    }


    override fun onDestroyView() {
        // The WebView is stopped and destroyed before super clears the binding, because
        // dataBinding throws once the binding is null.
        dataBinding.digitalPaymentWebView.stopLoading()
        dataBinding.digitalPaymentWebView.destroy()
        super.onDestroyView()
        instance  = null
    }

}
