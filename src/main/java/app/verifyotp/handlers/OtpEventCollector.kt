/*
 * One collector serves three different flows, and the action code picks which one. Each branch
 * casts the value to the type that flow carries, so a collector given the wrong flow, or a null
 * emission, fails on the first value. Action 0 renders screen states, mostly error dialogs. Each
 * dialog's retry callback gets a code that matches the failed request. Action 1 handles one-off
 * effects: a message moves on to fetching the user profile, and the navigation effects leave
 * through deep links. Any other code shows a verified or invalid text. Every branch uses
 * binding!!, so values must arrive while the view exists.
 */
package app.verifyotp.handlers

import android.net.Uri
import android.view.View
import app.analytics.AnalyticsHolder
import com.cyteto.verifyotp.VerifyOtpFragment
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigationHelper
import helper.ViewHelper
import status.FailureStatus
import status.ResultStatus
import status.SuccessStatus
import com.cyteto.jatriuser.R

/**
 * Action 0 renders screen states, action 1 handles one-off effects,
 * any other action renders a status message.
 */
class OtpEventCollector(private val fragment: VerifyOtpFragment, private val action: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> when (val state = value as VerifyOtpState) {
                is LoadingState      -> fragment.setLoading(state.isLoading, fragment.binding!!.loadingView)
                is VerifyOtpApiError -> fragment.showErrorDialog(state.message, ErrorDialogCallback(fragment, 0))
                is UserProfileApiError -> fragment.showErrorDialog(state.message, ErrorDialogCallback(fragment, 1))
                is ResentOtpApiError -> fragment.showErrorDialog(state.message, ErrorDialogCallback(fragment, 2))
                is InlineErrorState -> {
                    // An inline error shows in two places, the message text and a snackbar, and
                    // then the state layout is hidden.
                    fragment.binding!!.messageText.apply {
                        visibility = View.VISIBLE
                        text = state.message
                    }
                    fragment.showSnackbar(state.message)
                    fragment.binding!!.stateLayout.hideState()
                }
            }
            1 -> when (val effect = value as VerifyOtpEffect) {
                is MessageEffect -> {
                    // A message effect hides the resend button and asks the view model for the
                    // user profile.
                    fragment.showSnackbar(effect.message)
                    fragment.binding!!.resendButton.visibility = View.GONE
                    fragment.viewModel.triggerEvent(FetchUserProfileEvent)
                    fragment.binding!!.stateLayout.hideState()
                }
                is NavigateHomeEffect -> {
                    // The login event is logged before the app leaves this screen.
                    AnalyticsHolder.instance.logEvent("user_login", null)
                    val link = fragment.getString(R.string.deep_link_home)
                    NavigationHelper.navigateToDeepLink(fragment, Uri.parse(link), R.id.nav_cyteto, true)
                }
                is NavigateRegistrationEffect -> {
                    // The link is filled in with the phone number and the fragment's stored OTP,
                    // so the OTP must have been saved by a submit click first.
                    val link = fragment.getString(R.string.deep_link_registration, fragment.sharedViewModel.phoneNumber, fragment.otp)
                    NavigationHelper.navigateToDeepLink(fragment, Uri.parse(link), R.id.verifyOtpFragment, true)
                }
            }
            else -> when (value as ResultStatus) {
                is SuccessStatus -> {
                    // Success and failure share the same message view and differ only in the
                    // string resource.
                    ViewHelper.setVisible(fragment.binding!!.messageText, true)
                    ViewHelper.setText(fragment.binding!!.messageText, fragment.getString(R.string.otp_verified))
                }
                is FailureStatus -> {
                    ViewHelper.setVisible(fragment.binding!!.messageText, true)
                    ViewHelper.setText(fragment.binding!!.messageText, fragment.getString(R.string.invalid_otp))
                }
            }
        }
    }
}

// the error dialogs' retry: 0 verifies again, 1 loads the profile again, 2 resends the OTP
typealias ErrorDialogCallback = FragmentActionLambda
