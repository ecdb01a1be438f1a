package com.cyteto.jatriuser

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.host.MainActivity
import com.elvovel.input.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.Duration

/** Jobs C5-C8: promo codes, rewards with PNR submission and invite, the point history and the leaderboard. */
@RunWith(RobolectricTestRunner::class)
class RewardsTest : AppTest() {

    private val phone = "+8801711000000"

    /** The menu's rewards row, then the rewards screen's [button]: the [screen] it opens. */
    private fun openFromRewards(activity: MainActivity, button: Int, screen: Int) {
        openFromMenu(activity, R.id.rewards_row, R.id.rewardsFragment)
        Screen.tap(view(activity, button))
        waitForDestination(activity, screen)
    }

    /** Types [code] in the add sheet of the promo code screen and applies it. */
    private fun addPromoCode(activity: MainActivity, code: String) {
        Screen.tap(view(activity, R.id.add_button))
        waitForDestination(activity, R.id.addPromoCodeBottomSheet)
        sheetView<EditText>(activity, R.id.promo_code_input).setText(code)
        Screen.tap(sheetView(activity, R.id.apply_button))
    }

    /** The switch of the promo code row that shows [code], if it is shown. */
    private fun switchOf(activity: MainActivity, code: String): SwitchCompat? {
        val list = activity.findViewById<RecyclerView>(R.id.promo_code_list) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.code_text)?.text.toString() == code }?.findViewById(R.id.switch_view)
    }

    private fun rows(activity: MainActivity) = Screen.texts(view<RecyclerView>(activity, R.id.list))

    private fun submitPnr(activity: MainActivity, pnr: String) {
        view<EditText>(activity, R.id.edt_pnr).setText(pnr)
        Screen.tap(view(activity, R.id.submit_button))
    }

    @Test
    fun promoCodesActivateTheHeldCodeApplyATypedOneAndSwitchBack() {
        val activity = startSignedIn()
        openFromMenu(activity, R.id.promo_code_row, R.id.promoCodeFragment)
        // the sign-up gift is the only code held and none is active: the screen activates it
        Screen.waitFor { switchOf(activity, "WELCOME50")?.isChecked == true }
        assertTrue(Screen.texts(activity).containsAll(listOf("50% off, up to 100 Tk", "Half off your first ride", "11:59 PM 31 Dec 2030")))

        addPromoCode(activity, "eid25")
        waitForDestination(activity, R.id.promoCodeFragment)
        Screen.waitFor { ShadowToast.getTextOfLatestToast() == "Promo code EID25 applied" }
        Screen.waitFor { switchOf(activity, "EID25")?.isChecked == true && switchOf(activity, "WELCOME50")?.isChecked == false }
        assertEquals(listOf(1, 3), backend.account(phone)!!.promoCodes)

        Screen.tap(switchOf(activity, "WELCOME50")!!)
        Screen.waitFor { switchOf(activity, "WELCOME50")?.isChecked == true && switchOf(activity, "EID25")?.isChecked == false }
        assertEquals(1, backend.account(phone)!!.activePromo)
    }

    @Test
    fun anEmptyPromoCodeIsNotSentAndAnUnknownOneGetsTheServersMessage() {
        val activity = startSignedIn()
        openFromMenu(activity, R.id.promo_code_row, R.id.promoCodeFragment)
        addPromoCode(activity, "")
        val field = sheetView<TextInputLayout>(activity, R.id.layout)
        Screen.waitFor { Screen.texts(field).contains(activity.getString(R.string.error_promo)) }
        assertEquals(R.id.addPromoCodeBottomSheet, destination(activity))

        sheetView<EditText>(activity, R.id.promo_code_input).setText("NOSUCHCODE")
        Screen.tap(sheetView(activity, R.id.apply_button))
        waitForDestination(activity, R.id.promoCodeFragment)
        Screen.waitFor { ShadowToast.getTextOfLatestToast() == "Invalid promo code" }
        assertEquals(listOf(1), backend.account(phone)!!.promoCodes)
    }

    @Test
    fun rewardsShowThePointsAcceptAPnrAndInviteWithTheReferralCode() {
        backend.signIn(phone, "Rahim")
        backend.addTicket("JT00000001AA", 5)
        backend.claimPnr(phone, "JT00000001AA")
        backend.addTicket("JT12345678AB", 15)
        val activity = startSignedIn()
        prefs().edit().putString("myRefCode", backend.account(phone)!!.refCode).commit()
        openFromMenu(activity, R.id.rewards_row, R.id.rewardsFragment)
        Screen.waitFor { view<TextView>(activity, R.id.tv_points).text.toString() == "5" }
        assertTrue(Screen.texts(activity).contains("Rahim"))

        Screen.tap(view(activity, R.id.invite_button))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(backend.account(phone)!!.refCode))

        // spaces are dropped and the PNR is upper-cased before it is sent
        submitPnr(activity, "jt 1234 5678ab")
        waitForDestination(activity, R.id.pnrSubmitSuccessBottomSheet)
        Screen.waitFor { view<TextView>(activity, R.id.tv_points).text.toString() == "20" }
        assertEquals("", view<EditText>(activity, R.id.edt_pnr).text.toString())
    }

    @Test
    fun aTooShortPnrIsNotSentAndAnUnknownOneOpensTheFailedSheet() {
        val activity = startSignedIn()
        openFromMenu(activity, R.id.rewards_row, R.id.rewardsFragment)
        submitPnr(activity, "JT123")
        val field = view<TextInputLayout>(activity, R.id.edt_pnr_til)
        Screen.waitFor { Screen.texts(field).contains(activity.getString(R.string.invalid_pnr_msg)) }
        assertEquals(R.id.rewardsFragment, destination(activity))

        submitPnr(activity, "JT99999999ZZ")
        waitForDestination(activity, R.id.pnrSubmitFailedBottomSheet)
        Screen.tap(sheetView(activity, R.id.ok_button))
        waitForDestination(activity, R.id.rewardsFragment)
        assertEquals("0", view<TextView>(activity, R.id.tv_points).text.toString())
    }

    /** [count] tickets claimed by the signed-in account, PNR JT0000000iAA earning i + 1 points. */
    private fun claimTickets(count: Int) {
        backend.signIn(phone, "Rahim")
        repeat(count) {
            backend.addTicket("JT%08dAA".format(it), it + 1)
            backend.claimPnr(phone, "JT%08dAA".format(it))
        }
    }

    @Test
    fun pointHistoryShowsTheClaimsNewestFirst() {
        claimTickets(3)
        val activity = startSignedIn()
        openFromRewards(activity, R.id.history_button, R.id.rewardPointHistoryFragment)
        Screen.waitFor { rows(activity).size == 9 }
        assertEquals(listOf("JT00000002AA", "Points: 3", "JT00000001AA", "Points: 2", "JT00000000AA", "Points: 1"),
            rows(activity).filterIndexed { i, _ -> i % 3 != 2 })
    }

    @Test
    fun pointHistoryLoadsItsSecondPageOnScroll() {
        claimTickets(12)
        val activity = startSignedIn()
        openFromRewards(activity, R.id.history_button, R.id.rewardPointHistoryFragment)
        val list = view<RecyclerView>(activity, R.id.list)
        Screen.waitFor { list.adapter!!.itemCount == 10 }
        assertEquals("JT00000011AA", rows(activity).first())

        list.scrollToPosition(9)
        Screen.waitFor { list.adapter!!.itemCount == 12 }
        list.scrollToPosition(11)
        Screen.waitFor { rows(activity).contains("JT00000000AA") }
    }

    @Test
    fun leaderboardRanksTheDaysAndTheWeeksPoints() {
        val karim = "+8801811000000"
        backend.signIn(karim, "Karim")
        backend.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-3))
        backend.addTicket("JT00000001AA", 30)
        backend.claimPnr(karim, "JT00000001AA")
        backend.clock = Clock.systemDefaultZone()
        backend.signIn(phone, "Rahim")
        listOf(karim to 5, phone to 10).forEachIndexed { i, (who, points) ->
            backend.addTicket("JT0000001${i}BB", points)
            backend.claimPnr(who, "JT0000001${i}BB")
        }
        val activity = startSignedIn()
        openFromRewards(activity, R.id.leaderboard_button, R.id.rewardsLeaderboardFragment)
        Screen.waitFor { rows(activity) == listOf("1", "Rahim", "10", "2", "Karim", "5") }

        view<RadioButton>(activity, R.id.weekly).isChecked = true
        Screen.waitFor { rows(activity) == listOf("1", "Karim", "35", "2", "Rahim", "10") }
    }
}
