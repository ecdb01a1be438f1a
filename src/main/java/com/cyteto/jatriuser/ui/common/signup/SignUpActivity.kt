/*
 * Collects the sign-up form, checks it and sends a sign-up request built from the fields and the
 * OTP code in the launching intent. Each failed check puts a string resource id into the view
 * model's errorMessage, and the observer set in onCreate shows that message. A form that passes
 * every check becomes a SignUpRequest LiveData. SignUpResultMapper maps its values, and
 * SignUpResultObserver handles the results. The radio group listener keeps gender current, so
 * submitForm reads its latest value.
 */
package com.cyteto.jatriuser.ui.common.signup

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import app.client.core.base.BaseActivity
import app.client.core.databinding.ActivitySignupBinding
import app.client.core.repository.SignUpRequest
import app.client.core.ui.common.signup.DatePickerListener
import app.client.core.ui.common.signup.SignUpResultMapper
import app.client.core.ui.common.signup.SignUpResultObserver
import app.client.core.ui.common.signup.SignUpViewModel
import app.client.core.util.AbsentLiveData
import com.cyteto.jatriuser.R
import p.c.a.b.d.m.s_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SignUpActivity : BaseActivity<ActivitySignupBinding>() {

    private lateinit var signUpViewModel: SignUpViewModel
    /**
     * Starts as the literal "Male". After any radio change it holds a localized string resource
     * instead, so the value sent depends on whether the user touched the group.
     */
    var gender = "Male"

    override fun getLayoutId() = R.layout.activity_signup

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The view model is scoped to this activity. It must exist before the observers below and
        // submitForm use it.
        signUpViewModel = ViewModelProvider(this, viewModelFactory).get(SignUpViewModel::class.java)

        s_2.a(this, dataBinding.toolBarL.toolBar, getString(R.string.sign_up_title))

        dataBinding.inputFieldSv.isVerticalScrollBarEnabled = false

        // Error Observer
        signUpViewModel.errorMessage.observe(this, Observer<Any> {
            // Values posted to errorMessage must be string resource ids, because the cast to Int
            // throws on anything else.
            showError(getString(it as Int))
        })

        dataBinding.btnDone.setOnClickListener {

            submitForm()
        }

        dataBinding.dateOfBirthEt.setOnClickListener {
            showDatePicker()
        }

        // Any checked id other than the male button maps to female. This includes -1, which the
        // listener receives when the selection is cleared.
        dataBinding.genderRadioGroup.setOnCheckedChangeListener { _, checkedId ->

            gender = if (checkedId == dataBinding.maleRbtn.id)
                getString(R.string.male)
            else
                getString(R.string.female)
        }
    }

    override fun onBackPressed() {
        AppExitHelper.prepareExit()
        finish()
    }

    /**
     * Hides the keyboard first, then runs the checks. A failed check yields an AbsentLiveData in
     * place of a request, so only a valid form reaches the repository.
     */
    private fun submitForm() {

        // Hide Keyboard
        val view = dataBinding.addressEt.windowToken
        // as? gives null if the service is not an InputMethodManager, and the ?. call then skips
        // hiding the keyboard.
        val inputMethodManager =
            applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view, 0)

        // Field Values
        val extras = this.intent.extras
        // Without intent extras, nothing is checked or sent, and tapping Done has no visible
        // effect.
        if (extras != null) {
            // The literal is returned only when the intent carries no value under this key.
            val otpCode = extras.getString("OTP_CODE_INTENT", "123456")

            val firstName = dataBinding.firstNameEt.text.toString().trim()
            val lastName = dataBinding.lastNameEt.text.toString().trim()
            val email = dataBinding.emailEt.text.toString().trim()
            val dob = dataBinding.dateOfBirthEt.text.toString().trim()
            val address = dataBinding.addressEt.text.toString().trim()
            // The referral code is not trimmed and is never checked, so it may be empty.
            val referralCode = dataBinding.referenceEt.text.toString()

            // Checks run top to bottom, and only the first failure is reported. For example, an
            // empty first name together with a bad email shows only first_name_required. The
            // address is never checked.
            val signUpLiveData = when {
                firstName.isEmpty() -> {
                    signUpViewModel.errorMessage.value = R.string.first_name_required
                    AbsentLiveData.create()
                }

                lastName.isEmpty() -> {
                    signUpViewModel.errorMessage.value = R.string.last_name_required
                    AbsentLiveData.create()
                }

                email.isEmpty() -> {
                    signUpViewModel.errorMessage.value = R.string.email_required
                    AbsentLiveData.create()
                }

                !Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+").matches(email) -> {
                    signUpViewModel.errorMessage.value = R.string.invalid_email
                    AbsentLiveData.create()
                }

                // The date of birth is the last check. An empty date falls to the else branch and
                // gives dob_required.
                dob.isNotEmpty() -> {

                    // Locale.US fixes the month abbreviations. For example, "05 Jan 1995" is
                    // reformatted to "1995-01-05".
                    val inputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

                    val date = try {
                        val parseDate = inputFormat.parse(dob)
                        val dateFormat =
                            SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        dateFormat.format(parseDate!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ""
                    }

                    val signUpRequest =
                        SignUpRequest(
                            signUpViewModel.userRepository,
                            firstName,
                            lastName,
                            email,
                            date,
                            gender,
                            address,
                            referralCode,
                            otpCode
                        ).asLiveData()

                    // The mapper runs on each value the request LiveData emits, once the observer
                    // below is attached.
                    Transformations.map(signUpRequest, SignUpResultMapper(signUpViewModel))
                }

                else -> {
                    signUpViewModel.errorMessage.value = R.string.dob_required
                    AbsentLiveData.create()
                }
            }

            // Every tap of Done attaches a new observer to a fresh LiveData, and each observer
            // lives as long as the activity.
            signUpLiveData.observe(this, SignUpResultObserver(this))
        }
    }

    private fun showDatePicker() {
        s_2.a(this, 1995, 0, 1, DatePickerListener(this))
    }

    private fun showError(errorMessage: String) {
        showMessage(errorMessage)
    }
}
