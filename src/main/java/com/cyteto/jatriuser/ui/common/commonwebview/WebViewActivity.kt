/*
 * Opens a web page inside the app under a toolbar title. The title and the address both come from
 * intent extras. When the intent carries no extras at all, only the toolbar is set up and no page
 * is loaded. The progress bar is handed to a ProgressWebViewClient.
 */
package com.cyteto.jatriuser.ui.common.commonwebview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.cyteto.jatriuser.R
import app.client.user.base.BaseActivity
import app.client.user.databinding.ActivityWebViewBinding
import app.client.user.ui.common.webview.ProgressWebViewClient
import timber.log.Timber

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_web_view

    /**
     * Default address, used when the extras lack WEB_VIEW_URL.
     */
    private var url: String = "https://home.example/"
    private var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(dataBinding.commonToolbar.toolBar)
        supportActionBar?.title = getString(R.string.app_name)
        supportActionBar?.c(true)

        val intent: Intent = getIntent()
        val extras: Bundle? = intent.extras
        if (extras != null) {
            // Falls back to the app name when the key is absent.
            title = extras.getString("WEB_VIEW_TOOLBAR_TITLE", getString(R.string.app_name))
            url = extras.getString("WEB_VIEW_URL", url)
            supportActionBar?.title = title

            val webView: WebView = dataBinding.webView
            val progressBar: ProgressBar = dataBinding.progressBar
            val weblink = url
            // Made visible before loadUrl; the same bar is passed to ProgressWebViewClient below.
            progressBar.visibility = View.VISIBLE
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // Turning off the app cache and using LOAD_NO_CACHE make every load fetch from the
            // network rather than from stored copies.
            webView.settings.setAppCacheEnabled(false)
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.loadUrl(weblink)
            Timber.a("browsing url:    $weblink")
            webView.webViewClient = ProgressWebViewClient(progressBar)
        }
    }

}
