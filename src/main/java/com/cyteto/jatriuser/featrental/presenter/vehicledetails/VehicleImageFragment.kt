/*
 * Shows a swipeable pager of vehicle images and a "current/total" counter above it. The image URLs
 * and the starting page both arrive as navigation arguments. setUpPager builds the adapter and
 * wires the app bar's navigation action. It then turns the JSON image argument into a list of URL
 * strings, hands that list to the adapter and opens the pager at the requested position. A
 * page-change callback keeps the counter in step as the user swipes.
 */
package com.cyteto.jatriuser.featrental.presenter.vehicledetails

import android.os.Bundle
import androidx.activity.h_2
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import base.BaseFragment
import databinding.FragmentShowVehiclePhotoBinding
import navigation.NavigationHelper
import org.json.JSONArray
import util.AutoClearedValueFactory

class VehicleImageFragment : BaseFragment<FragmentShowVehiclePhotoBinding>() {

    override fun createBinding(): s1.a_2 =
        FragmentShowVehiclePhotoBinding.inflate(layoutInflater)

    private var adapter: VehicleImageSliderAdapter by AutoClearedValueFactory.autoCleared(this)
    private val navArgs: VehicleImageArgs by navArgs()

    override fun setUpPager(savedInstanceState: Bundle?) {
        adapter = VehicleImageSliderAdapter()

        binding.apply {
            h_2.j(topAppBarL.topAppBar, "") {
                NavigationHelper.findNavController(this@VehicleImageFragment).h()
            }

            vehicleImageViewPager.adapter = adapter;

            // imageList must be a JSON array of objects that each have a string "url", or these
            // calls throw; for example [{"url":"a"},{"url":"b"}] yields ["a","b"].
            val images = JSONArray(navArgs.imageList)
            val imageList: MutableList<String> = ArrayList();
            for (index in 0 until images.length()) {
                val value = images.getJSONObject(index).getString("url")
                imageList.add(value);
            }
            adapter.setSliderImageList(imageList)
            adapter.notifyDataSetChanged();

            // This is set only after the adapter holds the list, so the requested page already
            // exists.
            vehicleImageViewPager.currentItem = navArgs.position

            // The counter is one-based, so position 0 of three images shows "1/3".
            positionTv.text = "${vehicleImageViewPager.currentItem+1}/${imageList.size}"

            // The callback reuses the imageList captured above, so the total stays fixed while
            // only the current page number changes.
            vehicleImageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.positionTv.text = "${position + 1}/${imageList.size}"
                }
            })


        }

    }

}
