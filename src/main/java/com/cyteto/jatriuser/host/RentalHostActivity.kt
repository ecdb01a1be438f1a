/*
 * Hosts the rental navigation graph. Unlike the other hosts, it passes the start arguments under
 * the extras' own camelCase keys. It also reads "bookingId" as a String rather than an int.
 * setUpNavHost builds the NavHostFragment and places it in the container in one committed
 * transaction. onNewIntent swaps in the new intent before calling the superclass method.
 */
package com.cyteto.jatriuser.host

import activity.BaseRentalHostActivity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import com.cyteto.jatriuser.R
import databinding.ActivityRentalHostBinding

class RentalHostActivity : BaseRentalHostActivity<ActivityRentalHostBinding>(){
    override fun createBinding(): s1.a_2 =
        ActivityRentalHostBinding.inflate(layoutInflater)

    override fun setUpNavHost(savedInstanceState: Bundle?) {
        val screenName = if (intent != null) {
            val extras = intent.extras
            extras?.getString("screenName")?:""
        } else ""

        // bookingId is passed through as it is, so it stays null when the intent, its extras or
        // the key is missing; screenName falls back to an empty string.
        val bundles = bundleOf("screenName" to screenName, "bookingId" to (intent?.extras?.getString("bookingId")))

        val navHostFragment = NavHostFragment.create(R.navigation.nav_rental,bundles)
        val fragmentManager = supportFragmentManager

        fragmentManager.commit {
            binding.navHostContainer.id.let {
                f(it, navHostFragment)
                g(navHostFragment)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The new intent is stored before super runs, so the superclass method already sees it
        // through intent.
        setIntent(intent)
        super.onNewIntent(intent)
    }
}
