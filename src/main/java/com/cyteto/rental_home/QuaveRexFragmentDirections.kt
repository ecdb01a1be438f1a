// The rental home's actions (nav_rental): return-trip offers, rental trip history, profile.
package com.cyteto.rental_home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

object QuaveRexFragmentDirections {
    fun actionNavigationHomeToMisaLixListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_home_to_misaLixListFragment)

    fun actionNavigationHomeToRentalHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_home_to_rentalHistoryFragment)

    fun actionNavigationHomeToNavigationProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_home_to_navigation_profile)
}
