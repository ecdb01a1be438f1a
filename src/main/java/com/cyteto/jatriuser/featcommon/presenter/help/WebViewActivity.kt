/*
 * Shows a web page inside the app. The page URL and toolbar title come from the launching intent's
 * extras. Setup only happens when extras are present. Without them, the toolbar keeps the app name
 * and the web view loads nothing. When extras exist, the progress bar is shown, JavaScript and DOM
 * storage are enabled, and the URL is loaded. A `ProgressWebViewClient` receives the progress bar.
 * Home finishes the activity.
 */
package com.cyteto.jatriuser.featcommon.presenter.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import androidx.activity.h_2
import com.cyteto.jatriuser.R
import h9.BaseActivity
import s1.a_2
import wa.WebViewBinding
import za.ProgressWebViewClient

class WebViewActivity : BaseActivity<WebViewBinding>() {
    private var url: String = "https://transit.example/"
    private var toolbarTitle: String = ""

    override fun inflateBinding(): a_2 = WebViewBinding.inflate(layoutInflater)
    override fun setupViews(savedInstanceState: Bundle?) {
        // ToolBar Data-----------
        h_2.n(this, binding.toolBarL.topAppBar, getString(R.string.app_name))
        // Safe call to get the extra
        intent.extras?.let { extras ->
            //Get the data
            toolbarTitle = extras.getString("WEB_VIEW_TOOLBAR_TITLE", getString(R.string.app_name))
            // `Bundle.getString` with a default returns that default when the key is absent or
            // mapped to null.
            url = extras.getString("WEB_VIEW_URL", "https://transit.example/")
            //Set title to toolbar
            supportActionBar?.o(toolbarTitle)
            // The bar is made visible before loading starts, and it is handed to
            // `ProgressWebViewClient` below.
            binding.progressBar.visibility = View.VISIBLE
            with(binding.webView) {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // The cache is bypassed, so each load fetches the page from the network.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                loadUrl(url)
                //set progressBar Loading state
                webViewClient = ProgressWebViewClient(binding.progressBar)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
