/*
 * Runs a two-step phone sign-in screen. The user enters a mobile number, which is normalised to a
 * +880 form, saved in shared preferences and sent as an OTP request; the user then types a code
 * across four boxes, which is verified against the saved number. The activity observes LiveData on
 * SendOtpViewModel for errors, the resend countdown, blocked users and navigation to sign-up, and
 * hands each request's LiveData to an observer class. verifyOtp reads back the number that sendOtp
 * saved, falling back to an empty string if none was saved.
 */
package com.cyteto.jatriuser.ui.common.sendotp

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.ActivitySendOtpBinding
import com.cyteto.jatriuser.ui.common.blockeduser.BlockedUserActivity
import com.cyteto.jatriuser.ui.common.signup.SignUpActivity
import com.cyteto.jatriuser.util.AbsentLiveData
import p.c.a.b.d.m.s_2

class SendOtpActivity : BaseActivity<ActivitySendOtpBinding>() {

    /**
     * Assigned in onCreate; onPause, onBackPressed and the click handlers all use it, so none of
     * them may run before onCreate.
     */
    private lateinit var viewModel: SendOtpViewModel
    /**
     * Holds the code last joined by verifyOtp and is passed to SignUpActivity as the
     * "OTP_CODE_INTENT" extra, so it stays empty until verifyOtp has run.
     */
    private var otpCode = ""

    override fun getLayoutId(): Int =
        R.layout.activity_send_otp

    override fun onPause() {
        // The resend countdown is cancelled each time the activity pauses.
        viewModel.cancelTimer()
        super.onPause()
    }

    override fun onBackPressed() {
        // Back acts as a step back: from the code-entry layout it stops the countdown and shows
        // the number-entry layout again, and only from the number-entry layout does it leave the
        // screen.
        if (dataBinding.verifyMobileNumberL.visibility == View.VISIBLE) {
            viewModel.cancelTimer()
            dataBinding.enterMobileNumberL.visibility = View.VISIBLE
            dataBinding.verifyMobileNumberL.visibility = View.GONE
        } else {
            AppExitHelper.exit()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)[SendOtpViewModel::class.java]

        viewModel.errorMessage.observe(this, { message ->
            showMessage(message)
        })

        viewModel.timerText.observe(this, { text ->
            dataBinding.timerTv.text = text
        })

        viewModel.timerFinished.observe(this, { text ->
            dataBinding.timerTv.text = text
            // The resend button is enabled only here, once the countdown reports it has finished.
            dataBinding.resendOtpBtn.isEnabled = true
        })

        viewModel.navigateToSignUp.observe(this, {
            startActivity(Intent(this, SignUpActivity::class.java).putExtra("OTP_CODE_INTENT", otpCode))
        })

        viewModel.userBlocked.observe(this, {
            startActivity(Intent(this, BlockedUserActivity::class.java))
        })

        // Typing into one box moves focus to the next, so entering 1, 2 and 3 lands the cursor in
        // the fourth box. The fourth box has no watcher and keeps focus.
        dataBinding.otpCode1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) dataBinding.otpCode2.requestFocus()
            }
        })

        dataBinding.otpCode2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) dataBinding.otpCode3.requestFocus()
            }
        })

        dataBinding.otpCode3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) dataBinding.otpCode4.requestFocus()
            }
        })

        // On delete, an empty box clears the previous box and moves focus back to it. Returning
        // false lets the key event continue to normal handling, so a box with text still deletes
        // its own character.
        dataBinding.otpCode2.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (s_2.a(dataBinding.otpCode2).isEmpty()) {
                    dataBinding.otpCode1.setText("")
                    dataBinding.otpCode1.requestFocus()
                }
            }
            false
        }

        dataBinding.otpCode3.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (s_2.a(dataBinding.otpCode3).isEmpty()) {
                    dataBinding.otpCode2.setText("")
                    dataBinding.otpCode2.requestFocus()
                }
            }
            false
        }

        dataBinding.otpCode4.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (s_2.a(dataBinding.otpCode4).isEmpty()) {
                    dataBinding.otpCode3.setText("")
                    dataBinding.otpCode3.requestFocus()
                }
            }
            false
        }

        // With no key listener, the country code field shows its text but cannot be edited from
        // the keyboard.
        dataBinding.countryCodeEt.keyListener = null

        dataBinding.sendOtpBtn.setOnClickListener { sendOtp() }

        dataBinding.verifyOtpBtn.setOnClickListener { verifyOtp() }

        dataBinding.backBtn.setOnClickListener { onBackPressed() }

        // Resend goes through the same path as the first send, so it re-reads, re-normalises and
        // re-saves the number field.
        dataBinding.resendOtpBtn.setOnClickListener { sendOtp() }
    }

    fun observeUserData() {
        Transformations.map(viewModel.userRepository.getUser(), ResponseMapper(viewModel))
            .observe(this, UserObserver(this))
    }

    private fun sendOtp() {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(dataBinding.sendOtpBtn.windowToken, 0)

        var phoneNumber = s_2.a(dataBinding.mobileNumberEt)
        // Any input shorter than ten characters is rejected with an error and an empty LiveData,
        // so no request is made.
        val result = if (phoneNumber.isEmpty() || phoneNumber.length < 10) {
            viewModel.errorMessage.value = "Please provide valid ic_phone number"
            AbsentLiveData.create()
        } else {
            // Numbers without the country code get "+88" (leading 0) or "+880" prepended
            if (!phoneNumber.startsWith("+880")) {
                // Example: "01712345678" gets "+88" and becomes "+8801712345678", while
                // "1712345678" gets "+880" and becomes the same "+8801712345678".
                val prefix = if (phoneNumber.substring(0, 1) == "0") "+88" else "+880"
                phoneNumber = prefix + phoneNumber
            }
            // The number is saved before the request so that verifyOtp can read it back later;
            // apply() writes it asynchronously.
            viewModel.preferenceHelper.sharedPreferences.edit()
                .putString("com.cyteto.jatriuser.USER_PHONE_NUMBER", phoneNumber)
                .apply()
            SendOtpRequest(viewModel.otpRepository, phoneNumber).asLiveData()
        }
        // The observer is attached in both branches, including the rejected case with its empty
        // LiveData.
        result.observe(this, SendOtpResultObserver(this))
    }

    private fun verifyOtp() {
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(dataBinding.sendOtpBtn.windowToken, 0)

        val code1 = s_2.a(dataBinding.otpCode1)
        val code2 = s_2.a(dataBinding.otpCode2)
        val code3 = s_2.a(dataBinding.otpCode3)
        val code4 = s_2.a(dataBinding.otpCode4)

        // Example: boxes holding "1", "2", "3" and "4" give otpCode "1234".
        otpCode = "$code1$code2$code3$code4"

        val code = otpCode
        // Order matters: an empty code gets the "required" message, a code of four or more
        // characters is sent for verification, and a code of one to three characters gets "Invalid
        // OTP Code".
        val result = when {
            code.isEmpty() -> {
                viewModel.errorMessage.value = "Ops! OTP code is required"
                AbsentLiveData.create()
            }
            code.length >= 4 -> {
                val phoneNumber = viewModel.preferenceHelper.sharedPreferences
                    .getString("com.cyteto.jatriuser.USER_PHONE_NUMBER", "")!!
                Transformations.map(
                    VerifyOtpRequest(viewModel.otpRepository, phoneNumber, code).asLiveData(),
                    VerifyResponseMapper(viewModel)
                )
            }
            else -> {
                viewModel.errorMessage.value = "Invalid OTP Code"
                AbsentLiveData.create()
            }
        }
        result.observe(this, VerifyOtpResultObserver(this))
    }

    fun showDialog(message: String) {
        s_2.a(
            this,
            getString(R.string.retry),
            null,
            message,
            false,
            RetryListener(this)
        )
    }

}
