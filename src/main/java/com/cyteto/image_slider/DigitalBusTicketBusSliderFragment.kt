/*
 * Shows a dialog with a swipeable pager of images. The image list arrives as one bracketed string
 * navigation argument. initViews attaches a new adapter to the ViewPager2 and its dot indicator,
 * parses the string into entries, hands them to the adapter, and makes the back button act as a
 * system back press. createBinding supplies the inflated layout.
 */
package com.cyteto.image_slider

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import base.BaseDialogFragment
import databinding.FragmentDigitalBusTicketBusSliderDialogBinding
import extensions.clicks
import com.cyteto.jatriuser.util.autoCleared

class DigitalBusTicketBusSliderFragment : BaseDialogFragment<FragmentDigitalBusTicketBusSliderDialogBinding>() {
    private val args:DigitalBusTicketBusSliderFragmentArgs by navArgs()
    private var adapter by autoCleared<DigitalBusTicketBusSliderAdapter>()

    override fun initViews(savedInstanceState: Bundle?) {
        adapter = DigitalBusTicketBusSliderAdapter()

        binding.busViewPager.adapter = adapter
        binding.dotsIndicator.setViewPager2(binding.busViewPager)

        // Strip the array brackets, whitespace and quotes, then split into single image entries
        val list = args.sliderImage.replace("\\[".toRegex(), "")
            .replace("]".toRegex(), "")
            .replace("\\s".toRegex(), "")
            .replace("\"", "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // For ["a.png", "b.png"] this gives a.png and b.png. An input of [] leaves one empty
        // entry, which dropLastWhile removes, so the pager shows no pages. Spaces inside an entry
        // are stripped as well.
        adapter.images = list.toList()
        // Redraws the pager once the new list has been set.
        adapter.notifyDataSetChanged()
        binding.backButton.clicks { requireActivity().onBackPressed() }
    }

    override fun createBinding(): FragmentDigitalBusTicketBusSliderDialogBinding {
        return FragmentDigitalBusTicketBusSliderDialogBinding.inflate(layoutInflater)
    }


}
