// The web view screen's client: hides the progress bar once a page has loaded.
package webclient

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
    }
}
