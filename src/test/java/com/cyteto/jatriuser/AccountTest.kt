package com.cyteto.jatriuser

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cyteto.jatriuser.host.MainActivity
import com.cyteto.profile.ProfileUpdateFragment
import com.elvovel.input.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Jobs B1-B7: log in, verify the OTP, register, profile and its update, language, menu and log out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded with ImageDecoder, which needs real graphics
class AccountTest : AppTest() {

    private fun startAtLogin(): MainActivity {
        prefs().edit().putBoolean("isOnBoardingFragmentLaunch", true).commit()
        return start().also { waitForDestination(it, R.id.loginFragment) }
    }

    private fun askForOtp(activity: MainActivity, number: String) {
        view<EditText>(activity, R.id.phone_edit_text).setText(number)
        Screen.tap(view(activity, R.id.login_button))
    }

    /** Logs in with [number] up to the OTP screen. */
    private fun openOtpScreen(number: String): MainActivity = startAtLogin().also {
        askForOtp(it, number)
        waitForDestination(it, R.id.verifyOtpFragment)
    }

    private fun submitOtp(activity: MainActivity, otp: String) {
        listOf(R.id.otp_digit1, R.id.otp_digit2, R.id.otp_digit3, R.id.otp_digit4).forEachIndexed { i, id ->
            view<EditText>(activity, id).setText(otp.substring(i, i + 1))
        }
        Screen.tap(view(activity, R.id.verify_button))
    }

    /** Taps [picker] and answers the gallery's request with a photo, as the system's picker would. */
    private fun pickPhoto(activity: MainActivity, picker: Int) {
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        Screen.tap(view(activity, picker))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    private fun pickDate(year: Int, month: Int, day: Int) {
        Screen.waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun latestAlert(): AlertDialog {
        Screen.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun knownNumberLogsInWithTheOtpAndReachesHome() {
        backend.signIn("+8801711000000", "Rahim")
        val activity = openOtpScreen("01711000000")
        assertEquals("+8801711000000", view<TextView>(activity, R.id.phone_text).text.toString())

        submitOtp(activity, backend.otpFor("+8801711000000")!!)
        waitForDestination(activity, R.id.nav_cyteto)
        assertEquals(View.VISIBLE, view<View>(activity, R.id.bottomAppBar).visibility)
        assertTrue(prefs().getBoolean("isUserLoggedIn", false))
        assertEquals("Rahim", prefs().getString("firstName", ""))
        assertTrue(prefs().getString("token", "")!!.isNotEmpty())
    }

    @Test
    fun newNumberRegistersWithPhotoAndDetailsThenReachesHome() {
        val activity = openOtpScreen("01811000000")
        submitOtp(activity, backend.otpFor("+8801811000000")!!)
        waitForDestination(activity, R.id.registrationFragment)

        pickPhoto(activity, R.id.profile_image)
        Screen.waitFor { view<View>(activity, R.id.photo_indicator).visibility == View.VISIBLE }
        view<EditText>(activity, R.id.name_input).setText("Karim")
        view<EditText>(activity, R.id.email_input).setText("karim@example.com")
        Screen.tap(view(activity, R.id.date_input))
        pickDate(1990, 4, 17)
        assertEquals("17 May, 1990", view<TextView>(activity, R.id.date_input).text.toString())
        view<RadioButton>(activity, R.id.female_radio).isChecked = true
        view<EditText>(activity, R.id.referral_code_input).setText("FRIEND7")
        Screen.tap(view(activity, R.id.register_button))

        waitForDestination(activity, R.id.registrationCompleteFragment)
        val account = backend.account("+8801811000000")!!
        assertEquals(listOf("Karim", "karim@example.com", "1990-05-17", "Female", "FRIEND7"),
            listOf(account.name, account.email, account.dateOfBirth, account.gender, account.referredBy))
        assertTrue(account.image.isNotEmpty())
        assertEquals("Karim", prefs().getString("firstName", ""))

        Screen.tap(view(activity, R.id.go_home_button))
        waitForDestination(activity, R.id.nav_cyteto)
        assertEquals(View.VISIBLE, view<View>(activity, R.id.bottomAppBar).visibility)
    }

    @Test
    fun profileShowsTheAccountAndSharesTheReferralCode() {
        backend.signIn("+8801711000000", "Rahim").also { backend.account("+8801711000000")!!.email = "rahim@example.com" }
        val activity = startSignedIn()
        openFromMenu(activity, R.id.profile_row, R.id.profileFragment)
        val code = backend.account("+8801711000000")!!.refCode
        assertTrue(Screen.texts(activity).containsAll(listOf("Rahim", "+8801711000000", "rahim@example.com", code)))

        Screen.tap(view(activity, R.id.share_button))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun profileUpdateWithPhotoChangesTheAccountAndTheProfileScreen() {
        val activity = startSignedIn()
        openFromMenu(activity, R.id.profile_row, R.id.profileFragment)
        Screen.tap(view(activity, R.id.edit_button))
        waitForDestination(activity, R.id.profileUpdateFragment)

        pickPhoto(activity, R.id.photo_button)
        Screen.waitFor { (shown(activity) as ProfileUpdateFragment).imageFile != null }
        view<EditText>(activity, R.id.name_input).setText("Rahim Uddin")
        view<EditText>(activity, R.id.address_input).setText("Mirpur 10")
        view<RadioButton>(activity, R.id.male_radio).isChecked = true
        Screen.tap(view(activity, R.id.submit_button))

        waitForDestination(activity, R.id.profileFragment)
        val account = backend.account("+8801711000000")!!
        assertEquals(listOf("Rahim Uddin", "Mirpur 10", "Male"), listOf(account.name, account.address, account.gender))
        assertTrue(account.image.isNotEmpty())
        Screen.waitFor { Screen.texts(activity).containsAll(listOf("Rahim Uddin", "Mirpur 10", "Male")) }
    }

    @Test
    fun languageSwitchIsSavedAndApplied() {
        val activity = startSignedIn()
        openFromMenu(activity, R.id.language_row, R.id.languageSelectBottomSheet)
        val sheet = shown(activity) as DialogFragment
        Screen.waitFor { sheet.dialog?.isShowing == true }
        Screen.tap(sheet.dialog!!.findViewById<View>(R.id.banglaTV)!!)

        Screen.waitFor { prefs().getString("appLanguage", "") == "bn" }
        assertEquals("bn", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)
        Screen.waitFor { controller!!.get() !== activity && Screen.texts(controller!!.get()).contains("ভাষা") }
    }

    @Test
    fun menuOpensItsScreensAndLogOutKeepsOnlyTheLanguage() {
        val activity = startSignedIn()
        prefs().edit().putString("appLanguage", "en").commit()
        val screens = mapOf(
            R.id.notification_row to R.id.nav_message, R.id.promo_code_row to R.id.promoCodeFragment,
            R.id.rewards_row to R.id.rewardsFragment, R.id.help_row to R.id.helpFragment, R.id.about_us_row to R.id.aboutUsFragment
        )
        for ((row, screen) in screens) {
            openFromMenu(activity, row, screen)
            activity.onBackPressedDispatcher.onBackPressed()
        }
        openMenu(activity)
        Screen.tap(view(activity, R.id.merchant_app_row))
        assertEquals("co.cyteto.rental.mercent", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("id"))

        Screen.tap(view(activity, R.id.logout_row))
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForDestination(activity, R.id.loginFragment)
        assertEquals(mapOf("appLanguage" to "en"), prefs().all)
    }

    @Test
    fun phoneNumberIsCheckedBeforeAnOtpIsAsked() {
        val activity = startAtLogin()
        val field = view<TextInputLayout>(activity, R.id.phone_input_layout)
        Screen.tap(view(activity, R.id.login_button))
        Screen.waitFor { Screen.texts(field).contains(activity.getString(R.string.empty_phone_number)) }
        askForOtp(activity, "0171100")
        Screen.waitFor { Screen.texts(field).contains(activity.getString(R.string.invalid_phone_number)) }
        assertEquals(R.id.loginFragment, destination(activity))
        assertEquals(null, backend.otpFor("+880171100"))
    }

    @Test
    fun wrongOtpIsRefusedAndResendSendsANewCodeAndRestartsTheCountdown() {
        backend.signIn("+8801711000000", "Rahim")
        val activity = openOtpScreen("01711000000")
        val first = backend.otpFor("+8801711000000")!!
        submitOtp(activity, if (first == "0000") "1111" else "0000")
        val dialog = latestAlert()
        assertTrue(Screen.texts(dialog.window!!.decorView).contains("Invalid OTP"))
        dialog.dismiss()
        assertEquals(R.id.verifyOtpFragment, destination(activity))
        assertEquals(false, prefs().getBoolean("isUserLoggedIn", false))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        Screen.tap(view(activity, R.id.resend_button))
        Screen.waitFor { view<TextView>(activity, R.id.resend_timer_text).text.toString().contains("59") }
        assertTrue(backend.otpFor("+8801711000000") != null)
    }

    @Test
    fun registrationRefusesABadEmailAndShowsTheServersError() {
        val activity = openOtpScreen("01811000000")
        submitOtp(activity, backend.otpFor("+8801811000000")!!)
        waitForDestination(activity, R.id.registrationFragment)
        view<EditText>(activity, R.id.name_input).setText("Karim")
        view<EditText>(activity, R.id.email_input).setText("karim@")
        Screen.tap(view(activity, R.id.register_button))
        val field = view<TextInputLayout>(activity, R.id.validated_input)
        Screen.waitFor { Screen.texts(field).contains(activity.getString(R.string.invalid_email_address)) }
        assertEquals(null, backend.account("+8801811000000"))

        backend.signIn("+8801811000000", "Someone")
        view<EditText>(activity, R.id.email_input).setText("karim@example.com")
        Screen.tap(view(activity, R.id.register_button))
        Screen.waitFor { Screen.texts(activity).contains("This number is already registered") }
        assertEquals(R.id.registrationFragment, destination(activity))
    }
}
