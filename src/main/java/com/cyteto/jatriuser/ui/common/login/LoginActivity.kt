/*
 * Login entry screen: its button opens SendOtpActivity. Back hands off to AppExitHelper.exitApp
 * and then finishes, instead of running the default back handling.
 */
package com.cyteto.jatriuser.ui.common.login

import android.content.Intent
import android.os.Bundle
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.LoginBinding
import com.cyteto.jatriuser.ui.common.sendotp.SendOtpActivity
import com.cyteto.jatriuser.util.AppExitHelper

class LoginActivity : BaseActivity<LoginBinding>(){

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.loginButton.setOnClickListener {
            val sendOtpIntent = Intent(this@LoginActivity, SendOtpActivity::class.java)
            startActivity(sendOtpIntent)
        }
    }

    /**
     * The default back handling is skipped; leaving the screen is left to AppExitHelper.exitApp
     * followed by finish.
     */
    override fun onBackPressed() {
        AppExitHelper.exitApp()
        finish()
    }

}
