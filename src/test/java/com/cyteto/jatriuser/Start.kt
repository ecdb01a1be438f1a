package com.cyteto.jatriuser

import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import com.cyteto.jatriuser.host.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.system.exitProcess

/**
 * The program's start command (README): MainActivity under Robolectric with the backend stand-in; prints the texts
 * of the first screen it settles on and saves a screenshot of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        BackendStandIn().start().use { backend ->
            System.setProperty("jatri.backend", backend.url)
            AppTest.installProviders()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.landing_container) as NavHostFragment
            Screen.waitFor { host.navController.currentDestination?.id != R.id.splashFragment }
            Screen.waitFor { host.childFragmentManager.fragments.any { it.isResumed } }
            println("Screen: " + activity.resources.getResourceEntryName(host.navController.currentDestination!!.id))
            Screen.texts(activity).forEach { println("  $it") }
            val file = File("target/start-screen.png")
            Screen.saveScreenshot(activity, file)
            println("Screenshot: " + file.absolutePath)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
