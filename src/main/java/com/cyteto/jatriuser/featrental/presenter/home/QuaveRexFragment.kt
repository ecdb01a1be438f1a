/*
 * Hosts a two-tab ViewPager2 screen with a vehicle-choice page and a trip-history page, titled
 * through TabLayoutMediator. The starting tab and a booking id come from the navigation arguments.
 * When the id is positive, the fragment navigates to the booking screen once. The adapter and both
 * page fragments are rebuilt in every onViewCreated and held through autoCleared delegates.
 */
package com.cyteto.jatriuser.featrental.presenter.home

import android.os.Bundle
import androidx.activity.h_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import navigation.NavigationHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.cyteto.jatriuser.R
import jb.BaseBindingFragment
import jb.QuaveRexFragmentArgs
import jb.QuaveRexToBookingAction
import com.cyteto.jatriuser.util.autoCleared
import pb.RentalTripHistoryFragment
import rb.RentalVehicleChoiceFragment
import wa.QuaveRexBinding

class QuaveRexFragment : BaseBindingFragment<QuaveRexBinding>() {

    override fun createBinding() = QuaveRexBinding.inflate(layoutInflater)
    override fun onViewCreated(savedInstanceState: Bundle?) {
        h_2.j(
            binding.topAppBarL.topAppBar,
            getString(R.string.rental)
        ) { requireActivity().finish() }
        vehicleChooseFragment = RentalVehicleChoiceFragment()
        rentalHistoryFragment = RentalTripHistoryFragment()
        // Uses childFragmentManager and the view lifecycle, so the pages are tied to this
        // fragment's view rather than to the activity.
        adapter = QuaveRexViewPagerFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.busExpressViewPager.adapter = adapter
        // Starts on the tab index from the nav arguments; for example, index 1 opens trip history.
        binding.busExpressViewPager.setCurrentItem(viewModel.viewPagerIndex)
        TabLayoutMediator(
            binding.busExpressTabBar,
            binding.busExpressViewPager
        ) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.choose_vehicle)
            } else {
                getString(R.string.trip_history)
            }
        }.attach()
        // The null savedInstanceState check stops a restored screen from reopening the booking.
        // bookingOpened blocks a repeat when only the view is rebuilt on the same instance, such
        // as on return from the back stack.
        if(viewModel.bookingId > 0 && !bookingOpened && savedInstanceState == null){
            bookingOpened = true
            NavigationHelper.findNavController(this).navigate(QuaveRexToBookingAction(
                viewModel.bookingId,
                false
            ))
        }
    }

    private var bookingOpened = false
    private var adapter by autoCleared<QuaveRexViewPagerFragmentAdapter>()
    private var vehicleChooseFragment by autoCleared<RentalVehicleChoiceFragment>()
    private var rentalHistoryFragment by autoCleared<RentalTripHistoryFragment>()
    private val viewModel: QuaveRexFragmentArgs by navArgs()

    inner class QuaveRexViewPagerFragmentAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int {
            return 2
        }

        // Position 0 maps to vehicle choice, and any other position (only 1, given a count of 2)
        // maps to trip history.
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                vehicleChooseFragment
            } else {
                rentalHistoryFragment
            }
        }

    }

}
