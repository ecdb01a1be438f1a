/*
 * Maps an integer code to one UI callback, so a single Function0 class can serve many screens: the
 * constructor pairs a target object with a code, and invoke casts the target to the type that code
 * expects and runs the matching step. Codes 0 to 19 each have a branch, and any other value falls
 * to the login branch. A target of the wrong type for its code makes the cast throw
 * ClassCastException. Every branch returns Unit except code 1, which returns the target as a
 * Context.
 */
package app.notification.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.DialogInterface as DismissibleDialog
import app.factory.ActionDispatcher
import app.image.ImageLoader
import app.login.PostLoginOtpApi
import app.ui.binding.LoginBinding
import app.auth.input.PhoneParams
import navigation.NavigationHelper
import app.otp.databinding.OtpBinding
import app.rental.request.RentalVehicleChoiceFragment2
import app.rental.request.RentalVehicleRequested
import androidx.fragment.app.DialogFragment as MisaLixDialog
import app.misalix.confirmedtrip.ConfirmedTripFragmentAction
import app.misalix.ui.ReviewBottomSheetAction
import app.misalix.ui.ReviewDialogFragment
import splash.SplashAction as RouteCheck
import app.welnelia.rental.RentalReviewLambda
import app.lifecycle.actions.EmailAddressBottomSheet
import com.cyteto.aboutus.AboutUsFragment
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.login.LoginFragment
import com.cyteto.login.LoginViewModel
import com.cyteto.notification.NotificationFragment
import com.cyteto.payment.PaymentFragment
import com.cyteto.choose_places.BellaRiaPickerFragment as MisaLixLocationPickerFragment
import com.cyteto.registration.RegistrationCompleteFragment
import androidx.fragment.app.DialogFragment as MisaLixAskingFareBottomSheet
import com.cyteto.splash.SplashFragment
import com.cyteto.splash.SplashViewModel
import com.cyteto.trip_request.RentalPaymentMethodSelectBottomSheet
import com.cyteto.trip_request.RentalTripRequestViewModel
import com.cyteto.jatriuser.R

// Runs the action selected by [type] on [instance]
class CallbackInvoker(private val instance: Any, private val type: Int) : Function0<Any> {
    public override fun invoke(): Any {
        when (this.type) {
            0 -> {
                NavigationHelper.navigateBack(this.instance as NotificationFragment)
                return Unit
            }
            1 -> {
                // Code 1 does no work; the caller gets the target back, cast to Context, as the
                // result.
                return this.instance as Context
            }
            2 -> {
                val dialog = this.instance as DismissibleDialog
                dialog.dismiss()
                return Unit
            }
            3 -> {
                val reviewDialog = this.instance as ReviewDialogFragment
                // Codes 3, 5, 6 and 19 read the same dialog's handler but cast it to a different
                // action type each, so the handler stored in the dialog must match the code
                // chosen.
                val bottomSheetAction = reviewDialog.handler
                (bottomSheetAction as ReviewBottomSheetAction).invoke()
                // The handler runs before h(false, false) is called on the dialog; code 19 uses
                // the reverse order.
                reviewDialog.h(false, false)
                return Unit
            }
            4 -> {
                NavigationHelper.navigateBack(this.instance as PaymentFragment)
                return Unit
            }
            5 -> {
                val reviewDialog = this.instance as ReviewDialogFragment
                val baseFragment = reviewDialog.handler
                (baseFragment as ConfirmedTripFragmentAction).invoke()
                reviewDialog.h(false, false)
                return Unit
            }
            6 -> {
                val reviewDialog = this.instance as ReviewDialogFragment
                val otpBinding = reviewDialog.binding as OtpBinding
                val pinView = otpBinding.otpInput
                val otpText = ImageLoader.textOf(pinView)
                // An empty field shows the invalid-OTP error on the input layout and returns
                // before any handler is called.
                if (otpText.length <= 0) {
                    val binding = reviewDialog.binding as OtpBinding
                    val otpInputLayout = binding.otpInputLayout
                    val errorMessage = reviewDialog.getString(R.string.invalid_otp)
                    otpInputLayout.setError(errorMessage)
                    return Unit
                }
                val binding = reviewDialog.binding as OtpBinding
                val otpView = binding.otpInput
                val pin = ImageLoader.textOf(otpView)
                // Only exactly four characters pass; "123" or "12345" gets the same invalid-OTP
                // error and the dialog stays open.
                if (pin.length != 4) {
                    val errorBinding = reviewDialog.binding as OtpBinding
                    val otpInputLayout = errorBinding.otpInputLayout
                    val errorMessage = reviewDialog.getString(R.string.invalid_otp)
                    otpInputLayout.setError(errorMessage)
                    return Unit
                }
                val pinBinding = reviewDialog.binding as OtpBinding
                val pinInput = pinBinding.otpInput
                // The text is parsed to an Int, so "4821" reaches the handler as 4821 and "0482"
                // as 482.
                val pinCode = ImageLoader.textOf(pinInput).toInt()
                val bottomSheetAction = reviewDialog.handler
                (bottomSheetAction as ActionDispatcher).invoke(pinCode)
                reviewDialog.h(false, false)
                return Unit
            }
            7 -> {
                // Generic types are erased at run time, so this cast checks only for Function0 and
                // any no-argument function is accepted; its return value is ignored.
                val function = this.instance as Function0<Unit>
                function.invoke()
                return Unit
            }
            8 -> {
                val emailAddressBottomSheet = this.instance as EmailAddressBottomSheet
                emailAddressBottomSheet.g()
                return Unit
            }
            9 -> {
                NavigationHelper.navigateBack(this.instance as MisaLixLocationPickerFragment)
                return Unit
            }
            10 -> {
                val registrationCompleteFragment = this.instance as RegistrationCompleteFragment
                // The home deep link comes from string resources, is parsed to a Uri and opened
                // from the fragment with the navigation graph id passed alongside it.
                val string = registrationCompleteFragment.getString(R.string.deep_link_home)
                val uri = Uri.parse(string)
                NavigationHelper.openUri(registrationCompleteFragment, uri, R.id.nav_cyteto, true)
                return Unit
            }
            11 -> {
                val misaLixDialog = this.instance as MisaLixDialog
                misaLixDialog.h(false, false)
                return Unit
            }
            12 -> {
                val misaLixAskingFareBottomSheet = this.instance as MisaLixAskingFareBottomSheet
                misaLixAskingFareBottomSheet.g()
                return Unit
            }
            13 -> {
                // the return-trip request list's detail listener (its adapter, app.misalix.ui2.MisaLixRequestAdapter, is not built)
                val detailListener = this.instance as Function0<*>
                detailListener.invoke()
                return Unit
            }
            14 -> {
                // The splash fragment's viewModelProvider value is cast to SplashViewModel, and
                // the SplashAction object is passed to its scope function.
                val viewmodelInstance = (this.instance as SplashFragment).viewModelProvider.value as SplashViewModel
                val string = RouteCheck
                viewmodelInstance.scope.invoke(string)
                return Unit
            }
            15 -> {
                NavigationHelper.navigateBack(this.instance as RentalPaymentMethodSelectBottomSheet)
                return Unit
            }
            16 -> {
                val rentalVehicleChoiceFragment2 = this.instance as RentalVehicleChoiceFragment2
                // The vehicle id from the fragment's arguments is wrapped in
                // RentalVehicleRequested and sent through the view model's action function.
                val viewModelInstance = rentalVehicleChoiceFragment2.viewModel as RentalTripRequestViewModel
                val vehicleInfoArgs = rentalVehicleChoiceFragment2.vehicleInfoArgs
                val vehicleId = vehicleInfoArgs.vehicleId
                val action = RentalVehicleRequested(vehicleId)
                viewModelInstance.action(action)
                return Unit
            }
            17 -> {
                val fragment = this.instance as AboutUsFragment
                NavigationHelper.navigateBack(fragment)
                return Unit
            }
            18 -> {
                // Builds an intent for the platform's application-details settings screen; the
                // package Uri chooses which app's page opens, here the app's own package.
                val settingsIntent = Intent()
                settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", "com.cyteto.jatriuser", null)
                settingsIntent.setData(uri)
                val mainActivity = this.instance as MainActivity
                mainActivity.startActivity(settingsIntent)
                return Unit
            }
            19 -> {
                val reviewDialog = this.instance as ReviewDialogFragment
                // Here the dialog gets h(false, false) before its RentalReviewLambda handler runs,
                // the opposite order of codes 3 and 5.
                reviewDialog.h(false, false)
                val baseFragment = reviewDialog.handler
                (baseFragment as RentalReviewLambda).invoke()
                return Unit
            }
            else -> {
                // Reached by every code outside 0 to 19, negative values included.
                val loginFragment = this.instance as LoginFragment
                val viewModelInstance = loginFragment.viewModel
                val loginBinding = loginFragment.binding as LoginBinding
                val numberEditText = loginBinding.phoneEditText
                val phoneNumber = ImageLoader.textOf(numberEditText)
                // An empty field yields an empty string, so PhoneParams gets "" and the request is
                // still sent.
                val formattedPhone = if (!phoneNumber.isEmpty()) {
                    // Numbers already starting with +880 pass unchanged; others get a prefix
                    // chosen by their first digit, so "01712345678" becomes "+88" + "01712345678"
                    // and "1712345678" becomes "+880" + "1712345678", both giving
                    // "+8801712345678". The substring call is reached only after the empty check,
                    // so the field has at least one character.
                    val lacksCountryCode = phoneNumber.startsWith("+880").not()
                    if (lacksCountryCode) {
                        val firstDigit = phoneNumber.substring(0, 1)
                        if (firstDigit == "0") {
                            StringBuilder("+88").append(phoneNumber).toString()
                        } else {
                            StringBuilder("+880").append(phoneNumber).toString()
                        }
                    } else {
                        phoneNumber
                    }
                } else {
                    ""
                }
                // The formatted number is wrapped in PhoneParams and PostLoginOtpApi and handed to
                // the login view model's navigationCallback.
                val params = PhoneParams(formattedPhone)
                val action = PostLoginOtpApi(params)
                viewModelInstance.navigationCallback.invoke(action)
                return Unit
            }
        }
    }
}
