package com.cyteto.return_trip_vehicle_details

import android.view.View
import com.cyteto.jatriuser.R
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.util.autoCleared
import com.google.gson.Gson
import com.cyteto.entity.navigation.MisaLixVehicleDetailsArguments
import app.broadcast.compat.ContextColors
import extensions.click
import extension.load
import kotlinx.coroutines.launch
import recyclers.setupRecycler
import misalix.RentalPartnerSelected
import misalix.MisaLixBaseFragment
import misalix.MisaLixImageViewerDialog
import app.misalix.MisaLixVehicleDetailsFragmentArgs
import app.misalix.MisaLixActions
import returnbinding.MisaLixVehicleDetailsBinding

class MisaLixVehicleDetailsFragment :
    MisaLixBaseFragment<MisaLixVehicleDetailsBinding>() {

    lateinit var gson: Gson
    val viewModel by viewModels<MisaLixVehicleDetailsViewModel>()

    private var adapter by autoCleared<MisaLixPassengerReviewAdapter>()

    val navArgs by navArgs<MisaLixVehicleDetailsFragmentArgs>()
    private val vehicleArguments: MisaLixVehicleDetailsArguments by lazy {
        gson.fromJson(navArgs.vehicleDetails, MisaLixVehicleDetailsArguments::class.java)
    }
    // the trip's arguments as the screen's actions (app.misalix.MisaLixActions) read them
    val args get() = vehicleArguments
    lateinit var imageBaseUrl: String

    override fun bindViews() {
        val vehicleDetailsState = viewModel.vehicleDetailsState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vehicleDetailsState.collect { adapter.submitList(it.ratings) }
            }
        }
        binding.actionButton.visibility =
            if (vehicleArguments.status == "BIDDING") View.VISIBLE else View.GONE
        binding.partDetails.titleView.text = getString(R.string.vehicle_details)
        binding.partDetails.divider.visibility = View.GONE
        binding.partDetails.actionView.visibility = View.GONE
        binding.partDetails.actionView.setTextColor(
            requireContext().getColor(R.color.color_text_default)
        )
        binding.partDetails.actionView.background =
            requireContext().getDrawable(R.drawable.shape_rounded_medium_background_white_smoke)
        binding.partDetails.actionView.backgroundTintList =
            ContextColors.getColorStateList(requireContext(), R.color.color_background_white_smoke)
        binding.partDetails.actionView.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_drawable_right_primary_18,
            0,
            0,
            0
        )

        if (vehicleArguments.vehicle_photos.isNotEmpty()) binding.photoFirst.load(
            imageBaseUrl + vehicleArguments.vehicle_photos[0], R.drawable.boost_up
        )

        if (vehicleArguments.vehicle_photos.size > 1) binding.photoSecond.load(
            imageBaseUrl + vehicleArguments.vehicle_photos[1], R.drawable.boost_up
        )

        if (vehicleArguments.vehicle_photos.size > 2) binding.photoThird.load(
            imageBaseUrl + vehicleArguments.vehicle_photos[2], R.drawable.boost_up
        )
        binding.brandName.text = vehicleArguments.vehicle_brand_name
        binding.modelName.text = vehicleArguments.vehicle_model
        binding.registrationNumber.text = vehicleArguments.vehicle_registration_number
        binding.seatCount.text = vehicleArguments.vehicle_seat
        binding.colorName.text = vehicleArguments.vehicle_color
        binding.typeName.text = vehicleArguments.vehicle_type
        binding.partDetails.container.click { }

        binding.photoFirst.click { showImageViewer(0) }


        binding.photoSecond.click { showImageViewer(1) }
        binding.photoThird.click { showImageViewer(2) }
        binding.reportButton.click { }
        binding.actionButton.click { MisaLixActions(this, 5)() }

        adapter = MisaLixPassengerReviewAdapter(imageBaseUrl)
        setupRecycler(requireContext(), binding.ratingsRecycler, adapter)

        val partnerId = vehicleArguments.partner_id
        viewModel.navigationHandler(RentalPartnerSelected(partnerId))
    }

    override fun inflateBinding(): MisaLixVehicleDetailsBinding =
        MisaLixVehicleDetailsBinding.inflate(layoutInflater)

    fun showImageViewer(startIndex: Int) {
        MisaLixImageViewerDialog(
            startIndex = startIndex,
            vehiclePhotos = vehicleArguments.vehicle_photos
        ).show(childFragmentManager, "ReturnVehicleImageViewerDialog")
    }
}
