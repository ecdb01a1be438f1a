// The payment web page's client: progress while a page loads, the offline page on a load error, and the end of the
// payment: a page whose URL holds "payment-success" (result "isPaymentSuccess" = true) or "payment-fail"/"payment-cancel"
// (false) closes the page and hands the result to the screen that opened it.
package webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyteto.payment.PaymentFragment
import navigation.NavigationHelper

class PaymentWebViewClient(private val fragment: PaymentFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        fragment.binding?.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding?.progressBar?.visibility = View.GONE
        if (url == null) return
        val paid = url.contains("payment-success")
        if (paid || url.contains("payment-fail") || url.contains("payment-cancel")) {
            NavigationHelper.setNavigationResult(fragment, "isPaymentSuccess", paid)
            NavigationHelper.popBackStack(fragment)
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) view?.loadUrl("file:///android_asset/network_error.html")
    }
}
