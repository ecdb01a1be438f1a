package app.main.core.ui.buyticket.passbuy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import config.NetworkConfig

/** A bus pass's payment: the gateway's page (argument "url") in a web view. */
open class PaymentWebViewFragment : Fragment() {
    open fun url(): String = requireArguments().getString("url", "")

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(url())
        }
}

/** The online payment's terms, on the user API's host. */
class OnlinePaymentPolicyFragment : PaymentWebViewFragment() {
    override fun url(): String = NetworkConfig().baseUrl("https://user-api.service.example:444/v1/legacy/online-payment-terms")
}
