/*
 * Sets up a rental pick-and-drop screen from its navigation arguments. For a round trip that
 * carries a booking, it rebuilds availableServices and placeSearchIntent from that booking and
 * fills the address views. Otherwise it takes availableServices straight from the arguments. It
 * then shows the vehicle details and attaches click listeners. The date-time dialog writes each
 * chosen value into both the view model and the matching text view, so onViewCreated can restore
 * those views from the view model when the view is recreated.
 */
package com.cyteto.jatriuser.featrental.presenter.pickdrop

import android.os.Bundle
import android.view.View
import androidx.activity.h_2
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import navigation.NavigationHelper
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.featrental.model.RentalAvailableServices
import com.cyteto.jatriuser.featrental.model.RentalPlaceSearchIntent
import dagger.hilt.android.AndroidEntryPoint
import hb.PickDropClickListener
import ib.LocationClickListener
import ib.ReturnClickListener
import ic.SharedPrefs
import javax.inject.Inject
import mb.CustomModelObserver
import mb.DateTimeDialogFragment
import mb.RentalTripArgs
import mb.RoundTripCheckListener
import mb.ViewBindingFragment
import wa.FragmentRentalPickDropBinding
import app.image.ImageLoader
import y8.CardLongClickListener

@AndroidEntryPoint
class RentalPickDropFragment :
    ViewBindingFragment<FragmentRentalPickDropBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so its date values outlive view recreation and are
     * read back into the views in onViewCreated.
     */
    val viewModel: RentalPickDropVM by viewModels()
    val navArgs: RentalTripArgs by navArgs()

    /**
     * Stays null unless this is a round trip with a non-null tripBooking.
     */
    var placeSearchIntent: RentalPlaceSearchIntent? = null

    /**
     * Assigned only in onViewCreated, and in the round-trip branch only when tripBooking is
     * non-null; reading it otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var availableServices: RentalAvailableServices

    @Inject
    lateinit var sharedPref: SharedPrefs
    override fun onViewCreated(savedInstanceState: Bundle?) {
        val topAppBar = binding.topAppBar.topAppBar
        h_2.j(topAppBar, getString(R.string.rental)) { NavigationHelper.findNavController(this).navigateUp() }
        // Another destination can set "customModel" on this entry's savedStateHandle, and the
        // observer, tied to viewLifecycleOwner, receives each new value.
        val receiver = NavigationHelper.findNavController(this).currentBackStackEntry?.savedStateHandle
        receiver?.getLiveData<Any>("customModel")?.observe(viewLifecycleOwner, CustomModelObserver(this,binding ))

        if (navArgs.isRoundTrip) {
            navArgs.tripBooking?.let {
                val services = navArgs.availableServices
                // Copies every service field from the arguments except type, which comes from the
                // booking.
                availableServices = RentalAvailableServices(services.description, services.id, services.logo, services.name, services.sequence, it.type)
                // A missing via stop becomes an empty address with 0.0 coordinates.
                placeSearchIntent = RentalPlaceSearchIntent(it.pick_address,it.pick_latitude,it.pick_longitude,it.drop_address,it.drop_latitude,it.drop_longitude,it.via_address?:"", it.via_latitude?:0.0,it.via_longitude?:0.0)
            }

            binding.pickUpAddressTv.text = navArgs.tripBooking?.pick_address
            binding.dropAddressTv.text = navArgs.tripBooking?.drop_address
            binding.viaLocationValueTv.text = navArgs.tripBooking?.via_address

            // Both null and "" hide the via row, for example a booking with via_address "" gets
            // GONE.
            if(navArgs.tripBooking?.via_address !=null && navArgs.tripBooking!!.via_address!!.isNotEmpty()){
               binding.viaLocationGroup.visibility = View.VISIBLE
            }
            else{
                binding.viaLocationGroup.visibility = View.GONE
            }

        } else {
            availableServices = navArgs.availableServices
        }

        ImageLoader.instance
            .load("https://storage.example/" + navArgs.availableServices.logo)
            .placeholder(R.drawable.ic_bus)
            .into(binding.vehicleIv)
        // Name and description come from navArgs.availableServices, not from the rebuilt field.
        binding.vehicleNameTv.text = navArgs.availableServices.name
        binding.vehicleCapacityTv.text = navArgs.availableServices.description

        setGroupClickListeners(binding.pickLocationGroup)
        setGroupClickListeners(binding.dropLocationGroup)
        setGroupClickListeners(binding.viaLocationGroup)

        binding.roundTripS.setOnCheckedChangeListener(RoundTripCheckListener(binding, 0))
        binding.returnDateCl.setOnClickListener(PickDropClickListener(this, binding, 1))

        // Text holds the formatted date-time and tag holds the SQL-form value, matching what
        // showDateTimeDialog stores.
        binding.scheduleDateTv.text = viewModel.pickUpAddress
        binding.scheduleDateTv.tag = viewModel.dropAddress
        binding.returnDateTv.text = viewModel.pickUpPlaceId
        binding.returnDateTv.tag = viewModel.dropPlaceId

        binding.dateTimeCv.setOnClickListener(LocationClickListener(this, binding, 1))
        binding.nextBtn.setOnClickListener(ReturnClickListener(this, binding, 1))
    }

    override fun createBinding(): FragmentRentalPickDropBinding =
        FragmentRentalPickDropBinding.inflate(layoutInflater)

    fun showDateTimeDialog(cardViewBinding: FragmentRentalPickDropBinding, type: String) {
        val dateTimeDialogFragment =
            DateTimeDialogFragment(sharedPref.getString("bookingTimeEventDay").toInt()) { formattedDateTime, sqlDataTime ->
                if (type == "return") {
                    viewModel.pickUpPlaceId = formattedDateTime
                    viewModel.dropPlaceId = sqlDataTime
                    cardViewBinding.returnDateTv.text = formattedDateTime
                    cardViewBinding.returnDateTv.tag = sqlDataTime
                } else {
                    viewModel.pickUpAddress = formattedDateTime
                    viewModel.dropAddress = sqlDataTime
                    cardViewBinding.scheduleDateTv.text = formattedDateTime
                    cardViewBinding.scheduleDateTv.tag = sqlDataTime
                }

            }
        // Shown on childFragmentManager, so the dialog is tied to this fragment's lifecycle.
        dateTimeDialogFragment.show(
            childFragmentManager,
            "RentalPickDropDateTimeDialogFragment"
        )
    }

    // Every view referenced by the group gets the same click listener
    fun setGroupClickListeners(group: Group) {
        // Looks up each referenced id from the group's root view and gives every view its own new
        // listener instance.
        for (id in group.referencedIds) {
            group.rootView.findViewById<View>(id).setOnClickListener(CardLongClickListener(this, 8))
        }
    }

    companion object {
    }
}
