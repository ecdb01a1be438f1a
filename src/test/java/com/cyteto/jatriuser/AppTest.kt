package com.cyteto.jatriuser

import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.cyteto.jatriuser.host.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The program started as a user starts it: MainActivity from its launcher, pointed at a fresh backend stand-in. */
abstract class AppTest {
    protected val backend = BackendStandIn().start()
    protected var controller: ActivityController<MainActivity>? = null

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

    protected fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.cyteto.cyteto.user.v.0", Context.MODE_PRIVATE)

    protected fun start(): MainActivity {
        installProviders()
        return Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()
    }

    /** A signed-in start ([phone] has an account at the stand-in): the home screen. */
    protected fun startSignedIn(phone: String = "+8801711000000", name: String = "Rahim"): MainActivity {
        prefs().edit().putBoolean("isUserLoggedIn", true).putString("token", backend.signIn(phone, name)).commit()
        return start().also { waitForDestination(it, R.id.nav_cyteto) }
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.landing_container) as NavHostFragment

    protected fun destination(activity: MainActivity): Int = host(activity).navController.currentDestination!!.id

    /** The screen (or sheet) now on top of the navigation host. */
    protected fun shown(activity: MainActivity): Fragment = host(activity).childFragmentManager.fragments.last()

    protected fun waitForDestination(activity: MainActivity, id: Int) =
        Screen.waitFor { destination(activity) == id }

    /** The bottom bar's menu tab. */
    protected fun openMenu(activity: MainActivity) {
        view<BottomNavigationView>(activity, R.id.bottomNavigationView).selectedItemId = R.id.nav_menu
        waitForDestination(activity, R.id.nav_menu)
    }

    /** The bottom bar's menu tab, then its [row]: the [screen] it opens. */
    protected fun openFromMenu(activity: MainActivity, row: Int, screen: Int) {
        openMenu(activity)
        Screen.tap(view(activity, row))
        waitForDestination(activity, screen)
    }

    /** The home's rental entry: the rental home. */
    protected fun openRentalHome(activity: MainActivity) {
        Screen.tap(view(activity, R.id.rental_layout))
        waitForDestination(activity, R.id.quaveRexFragment)
    }

    /** The rental home's one ongoing trip (a rental or a return trip), opened. */
    protected fun openOngoing(activity: MainActivity) {
        openRentalHome(activity)
        val ongoing = view<RecyclerView>(activity, R.id.recycler)
        Screen.waitFor { ongoing.childCount == 1 }
        Screen.tap(ongoing.getChildAt(0))
    }

    /** Waits for the view [id] of the screen now shown. */
    protected fun <T : View> view(activity: MainActivity, id: Int): T {
        Screen.waitFor { activity.findViewById<View>(id)?.isShown == true }
        return activity.findViewById(id)!!
    }

    /** Waits for the view [id] of the sheet now on top of the navigation host. */
    protected fun <T : View> sheetView(activity: MainActivity, id: Int): T {
        Screen.waitFor { (shown(activity) as? DialogFragment)?.dialog?.findViewById<View>(id)?.isShown == true }
        return (shown(activity) as DialogFragment).dialog!!.findViewById(id)!!
    }

    companion object {
        /** The manifest's content providers, which Android creates as the app starts (Robolectric only on first use). */
        fun installProviders() {
            val context = RuntimeEnvironment.getApplication()
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        }
    }
}
