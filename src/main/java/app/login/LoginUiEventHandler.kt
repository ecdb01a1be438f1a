/*
 * Turns values from the login screen's flows into effects on the fragment: phone input errors, the
 * loading view, messages, deep-link navigation or finishing the activity. Each collector class
 * builds one with a fixed mode and passes it to collect, so one instance serves one flow. Every
 * branch that touches views reads fragment.viewBinding with !!, so a null binding makes emit
 * throw.
 */
package app.login

import android.net.Uri
import app.auth.validation.EmptyPhoneValidation
import app.auth.validation.InvalidPhoneValidation
import app.auth.validation.PhoneValidationError
import app.launcher.ActivityLauncher
import navigation.NavigationHelper
import app.image.ImageLoader as StringUtils
import com.elvovel.vsl.ConstraintLayout
import app.ui.binding.LoginBinding
import com.cyteto.login.LoginFragment
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import com.cyteto.jatriuser.R

/**
 * Collector shared by the login screen flows; [mode] picks what it handles:
 * 0 phone field errors, 1 loading state, anything else navigation events.
 */
class LoginUiEventHandler(
    private val fragment: LoginFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Any value other than the two validation objects, including null, reaches the
                // else branch and throws.
                val phoneError = value as PhoneValidationError?
                when (phoneError) {
                    EmptyPhoneValidation -> {
                        val binding = fragment.viewBinding!! as LoginBinding
                        binding.phoneInputLayout.setErrorText(fragment.getString(R.string.empty_phone_number))
                    }
                    InvalidPhoneValidation -> {
                        val binding = fragment.viewBinding!! as LoginBinding
                        binding.phoneInputLayout.setErrorText(fragment.getString(R.string.invalid_phone_number))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // A non-null value of another type fails this cast; null passes it and then throws
                // in the else branch.
                val loadingState = value as LoginLoading?
                when (loadingState) {
                    is LoginLoading -> {
                        val binding = fragment.viewBinding!! as LoginBinding
                        // Passes the loading view and the isLoading flag to ConstraintLayout.s.
                        ConstraintLayout.s(binding.loadingView, loadingState.isLoading)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val event = value as LoginNavigationEvent?
                when (event) {
                    is NavigateToVerifyOtpFragment -> {
                        fragment.showMessage(event.message)
                        val binding = fragment.viewBinding!! as LoginBinding
                        // The phone number is read from the edit text, not carried by the event.
                        var phoneNumber = StringUtils.textOf(binding.phoneEditText)
                        // Normalize the number to the +880 country prefix.
                        if (phoneNumber.length == 0) {
                            phoneNumber = ""
                        } else if (!phoneNumber.startsWith("+880")) {
                            // For example, "0171" becomes "+880171" by prefixing "+88", "171"
                            // becomes "+880171" by prefixing "+880", and "+880171" is left
                            // unchanged.
                            phoneNumber = if (phoneNumber.substring(0, 1) == "0") {
                                "+88" + phoneNumber
                            } else {
                                "+880" + phoneNumber
                            }
                        }
                        // The normalized number fills the format argument of the deep-link string
                        // resource, and the result is then parsed as a Uri.
                        val deepLink = fragment.getString(R.string.deep_link_verify_otp, phoneNumber)
                        NavigationHelper.navigateToUri(fragment, Uri.parse(deepLink), null, false)
                    }
                    is NetworkError -> fragment.showMessage(event.message)
                    is FinishLogin -> {
                        val activity = fragment.requireActivity()
                        // The next activity is started from the current one before the current one
                        // is finished.
                        ActivityLauncher.startNext(activity)
                        fragment.requireActivity().finish()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
