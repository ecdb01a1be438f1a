/*
 * Shows a web page in a WebView below a toolbar, taking the page address and toolbar title from
 * the launching intent's extras. The toolbar starts with the app name. With no extras, the title
 * stays as it is and no page is loaded. Back and the toolbar home button both finish the activity.
 */
package com.cyteto.myapplication

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import androidx.activity.setupToolBar
import base.BaseActivity
import com.cyteto.jatriuser.R
import databinding.ActivityWebViewBinding
import webclient.ProgressWebViewClient

class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    /**
     * Defaults that setupViews replaces when the activity is launched with extras.
     */
    private var url = "https://bus-app.example/"
    private var title = ""

    override fun inflateBinding(): ActivityWebViewBinding {
        return ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBarL.topAppBar, getString(R.string.app_name))

        val bundle = intent.extras
        if (bundle != null) {
            // Bundle.getString returns the given default when the key is missing, so a missing
            // title falls back to the app name and a missing URL to the default address.
            title = bundle.getString("WEB_VIEW_TOOLBAR_TITLE", getString(R.string.app_name))
            url = bundle.getString("WEB_VIEW_URL", "https://bus-app.example/")

            supportActionBar?.title = title
            val webView = binding.webView
            val progressBar = binding.progressBar

            progressBar.visibility = View.VISIBLE

            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.loadUrl(url)
            webView.webViewClient = ProgressWebViewClient(progressBar)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the toolbar's up arrow. The item is still passed to super, and its result is
        // returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
