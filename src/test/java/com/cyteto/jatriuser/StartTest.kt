package com.cyteto.jatriuser

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs A1 (where the start leads) and A2 (onboarding, skip to login), from the app's own launcher. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun firstStartShowsOnboarding() {
        val activity = start()
        waitForDestination(activity, R.id.onBoardingFragment)
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.onboarding_rental_title)))
    }

    @Test
    fun skippingOnboardingLeadsToLoginAndIsRemembered() {
        val activity = start()
        waitForDestination(activity, R.id.onBoardingFragment)
        Screen.tap(activity.findViewById<TextView>(R.id.tvSkip)!!)
        waitForDestination(activity, R.id.loginFragment)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.bottomAppBar)!!.visibility)
        assertTrue(prefs().getBoolean("isOnBoardingFragmentLaunch", false))

        controller!!.pause().stop().destroy()
        waitForDestination(start(), R.id.loginFragment)
    }

    @Test
    fun signedInStartLoadsTheProfileAndGoesHome() {
        val token = backend.signIn("+8801711000000", "Rahim")
        prefs().edit().putBoolean("isUserLoggedIn", true).putString("token", token).commit()
        val activity = start()
        waitForDestination(activity, R.id.nav_cyteto)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomAppBar)!!.visibility)
        assertEquals("Rahim", prefs().getString("firstName", ""))
    }

    @Test
    fun rejectedSessionGoesToLoginAndOldVersionIsAskedToUpdate() {
        prefs().edit().putBoolean("isUserLoggedIn", true).putString("token", "expired").commit()
        waitForDestination(start(), R.id.loginFragment)
        controller!!.pause().stop().destroy()

        backend.forceUpdate = true
        val activity = start()
        Screen.waitFor { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.any { it.tag == "forceUpdate" } }
    }
}
