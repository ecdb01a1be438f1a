/*
 * Hosts the common navigation graph. The host passes the launching intent's "screenName" extra, or
 * an empty string when it is absent, to the graph as the "screen_name" start argument.
 * setUpNavHost builds the NavHostFragment and places it in the binding's container inside a single
 * committed transaction. onNewIntent only replaces the stored intent and does not rebuild the
 * host.
 */
package com.cyteto.jatriuser.host

import activity.BaseNavHostActivity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import com.cyteto.jatriuser.R
import databinding.HomeNavHostActivityBinding

class CommonNavHostActivity : BaseNavHostActivity<HomeNavHostActivityBinding>() {

    override fun createBinding(): s1.a_2 =
        HomeNavHostActivityBinding.inflate(layoutInflater)

    override fun setUpNavHost(savedInstanceState: Bundle?) {
        val screenName = if (intent != null) {
            val extras = intent.extras
            extras?.getString("screenName")?:""
        } else ""
        // The extra is read as "screenName" but passed on under the key "screen_name".
        val bundles = bundleOf("screen_name" to screenName)

        // Create the nav host fragment
        val navHostFragment = NavHostFragment.create(R.navigation.common_nav_host, bundles)
        val fragmentManager = supportFragmentManager

        // The commit extension runs this block inside one FragmentTransaction and commits it.
        fragmentManager.commit {
            binding.navHostContainer.id.let {
                f(it, navHostFragment)
                g(navHostFragment)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // After this call, later reads of intent return the newest intent instead of the one that
        // started the activity.
        setIntent(intent)
    }
}
