/*
 * Lets the user pick a price sort order and a seat class for digital bus ticket services, then
 * returns the choice to the previous screen. The filter entity arrives through navigation
 * arguments, sets which tick marks start visible, and is changed in place by each option click.
 * The two price options exclude each other, as do the two class options, so at most one tick shows
 * per group. Reset and apply both store the entity in the previous back stack entry's saved state
 * under one shared key, then navigate up.
 */
package com.cyteto.dbt.ticketservices

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.cyteto.assets.CustomBtn
import com.cyteto.assets.CustomTV
import databinding.FilterBinding
import extensions.setOnDebouncedClick
import navigation.NavigationHelper
import navargs.FilterArgsViewModel

class DigitalBusTicketServicesFilterFragment: BaseFragment<FilterBinding>() {

    private val args: FilterArgsViewModel by navArgs()

    override fun createBinding(): FilterBinding {
        return FilterBinding.inflate(layoutInflater)
    }

    override fun setupViews(savedInstanceState: Bundle?) {

        // May be null; every access uses safe calls, so with no entity all ticks start hidden and
        // null is handed back on reset or apply.
        val entity = args.entity


        // Comparing with true turns a null entity or a false flag into a hidden tick.
        binding.tickPriceLowToHighIV.isVisible = entity?.isPriceLowToHigh == true
        binding.tickPriceHighToLowIV.isVisible = entity?.isPriceHighToLow == true

        binding.tickeconomyClassIV.isVisible = entity?.isEconomicClass == true
        binding.tickBusinessClassIV.isVisible = entity?.isBusinessClass == true

        binding.resetBtn.setOnDebouncedClick {
            binding.tickPriceLowToHighIV.isGone = true
            binding.tickPriceHighToLowIV.isGone = true
            binding.tickeconomyClassIV.isGone = true
            binding.tickBusinessClassIV.isGone = true

            entity?.isPriceLowToHigh = false
            entity?.isPriceHighToLow = false
            entity?.isEconomicClass = false
            entity?.isBusinessClass = false

            // Hand the cleared filter back to the previous screen
            NavigationHelper.findNavController(this).previousBackStackEntry?.savedStateHandle?.set("digitalBusTicketServiceFilterBackStack", entity)
            // The result is stored before navigating up because afterwards previousBackStackEntry
            // would refer to a different entry.
            NavigationHelper.findNavController(this).navigateUp()
        }



        // Choosing low to high clears high to low in both the view and the entity; the other three
        // option handlers follow the same pattern.
        binding.priceLowToHighTV.setOnDebouncedClick {
            binding.tickPriceLowToHighIV.isVisible = true
            binding.tickPriceHighToLowIV.isGone = true

            entity?.isPriceLowToHigh = true
            entity?.isPriceHighToLow = false
        }
        binding.priceHighToLowTV.setOnDebouncedClick {
            binding.tickPriceHighToLowIV.isVisible = true
            binding.tickPriceLowToHighIV.isGone = true

            entity?.isPriceHighToLow = true
            entity?.isPriceLowToHigh = false
        }

        binding.economyClassTV.setOnDebouncedClick {
            binding.tickeconomyClassIV.isVisible = true
            binding.tickBusinessClassIV.isGone = true

            entity?.isEconomicClass = true
            entity?.isBusinessClass = false
        }



        binding.businessClassTV.setOnDebouncedClick {
            binding.tickBusinessClassIV.isVisible = true
            binding.tickeconomyClassIV.isGone = true

            entity?.isBusinessClass = true
            entity?.isEconomicClass = false
        }


        binding.applyBtn.setOnDebouncedClick {
            // Uses the same key as reset, so the previous screen reads one result whichever button
            // closed the filter.
            NavigationHelper.findNavController(this).previousBackStackEntry?.savedStateHandle?.set("digitalBusTicketServiceFilterBackStack", entity)
            NavigationHelper.findNavController(this).navigateUp()
        }
    }

}
