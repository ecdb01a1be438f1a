/*
 * Launches the rental navigation graph in a NavHostFragment and turns the launch intent's extras
 * into the graph's start arguments: a pager index and a booking id.
 */
package com.cyteto.jatriuser.featrental.presenter.navhost

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.cyteto.jatriuser.R
import kb.BaseBindingActivity
import wa.RentalNavHostBinding

class RentalMainNavHostActivity : BaseBindingActivity<RentalNavHostBinding>(){

    override fun createBinding() = RentalNavHostBinding.inflate(layoutInflater)

    override fun onNewIntent(intent: Intent?) {
        // Replaces getIntent() with the newest intent, so later reads of intent see its extras.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val rentalHostArgs = Bundle().apply {
            putInt("view_pager_index", intent?.extras?.getInt("rentalViewPagerAdapterIndex") ?: 0)
            // bookingId arrives as a string: "42" becomes 42, and a missing extra becomes 0.
            putInt("booking_id", (intent?.extras?.getString("bookingId") ?: "0").toInt())
        }
        // Only on first creation; after recreation the fragment manager restores the existing nav
        // host.
        if (savedInstanceState == null) {
         val navHostFragment = NavHostFragment.create(R.navigation.nav_rental, rentalHostArgs)
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit()
        }
    }
}
