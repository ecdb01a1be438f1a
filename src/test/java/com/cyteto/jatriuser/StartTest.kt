package com.cyteto.jatriuser

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import com.cyteto.jatriuser.host.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Jobs A1 (where the start leads) and A2 (onboarding, skip to login), from the app's own launcher. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendStandIn().start()
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun pointAtStandIn() {
        System.setProperty("jatri.backend", backend.url)
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        backend.close()
        System.clearProperty("jatri.backend")
    }

    private fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.cyteto.cyteto.user.v.0", Context.MODE_PRIVATE)

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()

    private fun destination(activity: MainActivity): Int {
        val host = activity.supportFragmentManager.findFragmentById(R.id.landing_container) as NavHostFragment
        return host.navController.currentDestination!!.id
    }

    private fun waitForDestination(activity: MainActivity, id: Int) =
        Screen.waitFor { destination(activity) == id }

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
