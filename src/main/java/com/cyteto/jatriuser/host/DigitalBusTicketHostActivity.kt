/*
 * Hosts the digital bus ticket navigation graph. The host turns the launching intent's
 * "screenName" and "bookingId" extras into the start arguments "screen_name" and "booking_id".
 * setUpNavHost builds the NavHostFragment from these arguments and places it in the binding's
 * container in one committed transaction. onNewIntent only stores the newer intent, so the graph
 * keeps the arguments it was first given.
 */
package com.cyteto.jatriuser.host

import activity.BaseDigitalBusTicketHostActivity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import com.cyteto.jatriuser.R
import databinding.ActivityDigitalBusTicketHostBinding

class DigitalBusTicketHostActivity : BaseDigitalBusTicketHostActivity<ActivityDigitalBusTicketHostBinding>() {

    override fun createBinding(): s1.a_2 =
        ActivityDigitalBusTicketHostBinding.inflate(layoutInflater)

    override fun setUpNavHost(savedInstanceState: Bundle?) {
        val screenName = if (intent != null) {
            val extras = intent.extras
            extras?.getString("screenName")?:""
        } else ""
        // getInt returns 0 for a missing key, and the elvis operator covers a null intent or null
        // extras, so booking_id is 0 in every such case.
        val bundles = bundleOf("screen_name" to screenName, "booking_id" to (intent?.extras?.getInt("bookingId")?:0))

        val navHostFragment = NavHostFragment.create(R.navigation.nav_digital_bus_ticket, bundles)
        val fragmentManager = supportFragmentManager

        fragmentManager.commit {
            binding.navHostContainer.id.let {
                f(it, navHostFragment)
                g(navHostFragment)
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later reads of intent see this newer intent.
        setIntent(intent)
    }
}
