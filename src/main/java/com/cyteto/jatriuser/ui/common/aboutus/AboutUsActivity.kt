/*
 * Shows an about screen: a titled toolbar, the app name, a fixed version string, and a build date
 * formatted from a fixed millisecond timestamp.
 */
package com.cyteto.jatriuser.ui.common.aboutus

import android.os.Bundle
import com.cyteto.jatriuser.R
import p.c.a.b.d.m.s_2
import app.client.user.base.BaseActivity
import app.client.user.databinding.ActivityAboutUsBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = dataBinding.toolBarL.toolBar
        s_2.a(this, toolbar, getString(R.string.about_us))

        dataBinding.nameTv.text = getString(R.string.app_name)
        dataBinding.versionTv.text = "2.6.1"

        // A fixed epoch-millisecond value, so the shown date never changes at runtime.
        val millis: Long = 1588056801761L
        val buildDate = Date(millis)
        // Locale.US keeps the formatted digits independent of the device locale.
        val dateFormat = SimpleDateFormat("dd/MM/yyy", Locale.US)
        val dateText = dateFormat.format(buildDate)
        dataBinding.dateTv.text = dateText
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
