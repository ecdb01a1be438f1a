/*
 * Shows a bus-route screen built from navigation arguments, with a two-page pager whose pages are
 * reached through a tab strip rather than by swiping. setupViews creates the pager adapter on the
 * child fragment manager, tied to the view lifecycle, and links it to the tabs through
 * TabLayoutMediator. It then wires the back and filter buttons and fills the header texts from the
 * arguments. The date argument passes through a private String extension, which returns an empty
 * string when the date is null or cannot be parsed.
 */
package com.cyteto.dbt.ticketservices

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import navigation.NavigationHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.cyteto.jatriuser.R
import ea.BaseBindingFragment
import ea.DigitalBusTicketServicesArgs
import ea.DigitalBusTicketServicesViewModel
import f.clicks
import com.cyteto.jatriuser.util.autoCleared
import fa.FragmentDigitalBusTicketServicesBinding
import k3.TicketTabConfigStrategy
import s9.DigitalBusServicesFragment
import t9.DigitalBusTicketListFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DigitalBusTicketServicesFragment :
    BaseBindingFragment<FragmentDigitalBusTicketServicesBinding>() {

    private val navArgs: DigitalBusTicketServicesArgs by navArgs()
    private val viewModel: DigitalBusTicketServicesViewModel by viewModels()

    override fun createBinding(): FragmentDigitalBusTicketServicesBinding =
        FragmentDigitalBusTicketServicesBinding.inflate(layoutInflater)

    private var viewPagerAdapter: DigitalBusTicketServiceViewPagerStateAdapter by autoCleared()

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.apply {
            // Swiping is turned off, so the page changes only through the tabs or through code.
            serviceViewPager.isUserInputEnabled = false
            viewPagerAdapter = DigitalBusTicketServiceViewPagerStateAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )
            serviceViewPager.adapter = viewPagerAdapter
            // Opens on page 1, which createFragment fills with DigitalBusServicesFragment; page 0
            // is the ticket list.
            serviceViewPager.currentItem = 1

            TabLayoutMediator(
                serviceTabL,
                serviceViewPager,
                TicketTabConfigStrategy(this@DigitalBusTicketServicesFragment, 4)
            ).attach()
            binding.backBtn.clicks {
                NavigationHelper.findNavController(this@DigitalBusTicketServicesFragment).navigateUp()
            }

            filterBtn.clicks {
                // On page 0 the filter only shows a message; on any other page it sets
                // filterEnabled in the view model to false.
                if (serviceViewPager.currentItem == 0)
                    showMessage(getString(R.string.no_data_found_for_filter))
                else
                    viewModel.filterEnabled.value = false
            }

            locationTitleTV.text =
                getString(R.string.from_location_to_location, navArgs.from, navArgs.to)

            // The date argument is expected as "yyyy-MM-dd" and is shown as a two-digit day
            // followed by a short month name.
            shortDescriptionTV.text = getString(
                R.string.month_person_bus_type,
                navArgs.date.formatHostDate("yyyy-MM-dd", "dd MMM"),
                navArgs.persons,
                navArgs.busType
            )
        }
    }

    inner class DigitalBusTicketServiceViewPagerStateAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(manager, lifecycle) {
        override fun getItemCount(): Int {
            // Two pages, matching the two branches of createFragment.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            // Every position other than 0 falls to the else branch and gets
            // DigitalBusServicesFragment.
            return when (position) {
                0 -> DigitalBusTicketListFragment()
                else -> DigitalBusServicesFragment()
            }
        }
    }
}

// Converts a date between the given patterns; empty when missing or unparsable.
private fun String?.formatHostDate(dateFormat: String, outputFormat: String): String {
    // Locale.US keeps the parsed and printed month names the same whatever the device locale is.
    val locale = Locale.US
    val format = SimpleDateFormat(dateFormat, locale)
    if (this == null) return ""
    // A ParseException is printed and turned into an empty string; any other exception propagates
    // to the caller.
    return try {
        val parseDate = format.parse(this)
        val sf = SimpleDateFormat(outputFormat, locale)
        sf.format(parseDate!!)
    } catch (e: ParseException) {
        e.printStackTrace()
        ""
    }
}
