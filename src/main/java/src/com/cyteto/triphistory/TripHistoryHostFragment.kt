/*
 * Hosts two trip-history pages in a pager that the user cannot swipe, so the tab group alone
 * changes pages. A "notificationTarget" argument picks the starting page.
 */
package com.cyteto.triphistory

import com.cyteto.jatriuser.util.autoCleared
import triphistory.binding.TripHistoryBinding
import triphistory.rental.RentalTripHistoryFragment
import app.hilt.fragments.MisaLixTripHistoryFragment
import app.basefragment.BaseViewBindingFragment

class TripHistoryHostFragment : BaseViewBindingFragment<TripHistoryBinding>() {

    private var viewPagerAdapter: ViewPagerAdapter by autoCleared()

    override fun createBinding() = TripHistoryBinding.inflate(layoutInflater)

    private val fragments = listOf<androidx.fragment.app.Fragment>(RentalTripHistoryFragment(), MisaLixTripHistoryFragment())

    override fun initViews() {

        viewPagerAdapter = ViewPagerAdapter(fragments, childFragmentManager, viewLifecycleOwner.lifecycle)
        with(binding) {
            pager.run {
                // With only two pages, a limit of 1 keeps both pages created.
                offscreenPageLimit = 1
                adapter = viewPagerAdapter
                isUserInputEnabled = false
            }

            // Tab ids map to pager indexes; a checked id that matches neither tab is ignored.
            tabGroup.setOnCheckedChangeListener { _, checkedId ->
                val index = when (checkedId) {
                    binding.tripHistoryTab.id -> 0
                    binding.returnTab.id      -> 1
                    else                      -> return@setOnCheckedChangeListener
                }
                binding.pager.setCurrentItem(index, true)
            }
        }

        // Honor notification tap deep-link: open Trip History → Return Trip page directly
        val target = arguments?.getString("notificationTarget")
        // Only "trip_history_return" opens index 1; a missing argument or any other value opens
        // index 0, with the matching tab checked.
        if (target == "trip_history_return") {
            binding.returnTab.isChecked = true
            // Direct assignment moves the pager without the smooth scroll the tab listener uses.
            binding.pager.currentItem = 1
        } else {
            binding.tripHistoryTab.isChecked = true
            binding.pager.currentItem = 0
        }
    }


}
