/*
 * Shows a rental vehicle's details from its navigation arguments and lets the user open photos,
 * confirm the booking or call the driver. setupViews fills the text fields from vehicleArguments,
 * loads up to three thumbnails, then asks the view model for partner details through
 * partnerDetailsAction. The view model's state flow and event channel are each collected into a
 * new RentalVehicleDetailsStateCollector. Tapping a thumbnail opens a full-screen pager dialog at
 * that photo. imageBaseUrl must be assigned before setupViews runs, because the review adapter and
 * every image load read it.
 */
package com.cyteto.vehicle_details

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.util.autoCleared
import com.google.gson.Gson as l_2
import com.cyteto.jatriuser.R
import vehicledetails.RentalVehicleDetailsCallback
import vehicledetails.RentalVehicleDetailsStateCollector
import vehicledetails.VehicleDetailsAction
import com.cyteto.entity.navigation.rental.RentalVehicleDetailsArguments
import databinding.RentalVehicleDetailsBinding
import databinding.RentalVehicleDetailsPhotoViewerBinding
import dialog.DialogBuilder
import app.common.flow.BidEventFlow
import indicator.DotsIndicatorHelper
import util.LazyHolder
import typeface.FontHolder
import rental.PartnerDetailsRequest
import vehicledetails.RentalPassengerReviewAdapter
import vehicledetails.RentalVehicleDetailsFragmentArgs
import vehicledetails.ImageAdapter as VehiclePhotoPagerAdapter
import rental.ViewBindingFragment
import app.text.StringBundleUtils
import app.image.ImageLoader
import extensions.setClickAction

class RentalVehicleDetailsFragment : ViewBindingFragment<RentalVehicleDetailsBinding>() {

    val viewModel: RentalVehicleDetailsViewModel by viewModels()
    private val args: RentalVehicleDetailsFragmentArgs by navArgs()

    var gson: l_2? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, both in
     * setupViews and in showPhotoViewer.
     */
    lateinit var imageBaseUrl: String


    // Cleared together with the fragment's view
    var adapter: RentalPassengerReviewAdapter by autoCleared(this)

    /**
     * Supplied through LazyHolder with RentalVehicleDetailsCallback(this, 6); every argument read
     * in setupViews and showPhotoViewer goes through this property.
     */
    val vehicleArguments: RentalVehicleDetailsArguments by LazyHolder(RentalVehicleDetailsCallback(this, 6))

    override fun createBinding() = RentalVehicleDetailsBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.toolbar.titleText.setText(getString(R.string.vehicle_details))
        collectViewState(viewModel.vehicleState){
            // The !! throws if the flow ever holds null; its first value is LoadingState(false),
            // which is not null.
            RentalVehicleDetailsStateCollector(this, 0).emit(it!!)
        }
        // The events channel is wrapped in BidEventFlow before collection; each event goes to a
        // new collector built with 1 instead of 0.
        collectBidEvents(BidEventFlow(viewModel.events)) {
            RentalVehicleDetailsStateCollector(this, 1).emit(it!!)

        }

        adapter = RentalPassengerReviewAdapter(imageBaseUrl)
        FontHolder.bind(context = requireContext(),recyclerView = binding.reviewRecyclerView, adapter = adapter)

        binding.brandNameText.text = vehicleArguments.vehicle_brand_name
        binding.modelText.text = vehicleArguments.vehicle_model
        binding.registrationNumberText.text = vehicleArguments.vehicle_registration_number
        binding.seatText.text = vehicleArguments.vehicle_seat
        binding.colorText.text = vehicleArguments.vehicle_color
        binding.vehicleTypeText.text = vehicleArguments.vehicle_type
        // The rating is shown as its toString form, so a value of 4.5 shows as "4.5".
        binding.ratingText.text = vehicleArguments.partner_rating.toString()
        // Only indexes 0 to 2 fill thumbnails; with five photos the last two appear only in the
        // pager dialog. A null list leaves every thumbnail as the layout set it.
        vehicleArguments.vehicle_photos?.forEachIndexed{ index, item ->
            when(index){
                0->{
                    ImageLoader.load(binding.firstPhotoImage, StringBundleUtils.concat(imageBaseUrl, item), R.drawable.no_image)
                }
                1->{
                    ImageLoader.load(binding.secondPhotoImage, StringBundleUtils.concat(imageBaseUrl, item), R.drawable.no_image)
                }
                2->{
                    ImageLoader.load(binding.thirdPhotoImage, StringBundleUtils.concat(imageBaseUrl, item), R.drawable.no_image)
                }
            }
        }
        // A booking_id of 0 hides the confirm button; any other value, negatives included, shows
        // it.
        binding.confirmButton.visibility = if (vehicleArguments.booking_id == 0) View.GONE else View.VISIBLE

        // Runs on every setupViews call, so each time the view is rebuilt another partner details
        // request is sent.
        viewModel.partnerDetailsAction(PartnerDetailsRequest(vehicleArguments.partner_id))
        binding.toolbar.backButton.setClickAction {
            findNavController().popBackStack()
        }
        binding.confirmButton.setClickAction {
            RentalVehicleDetailsCallback(this, 0)()
        }
        // Each thumbnail passes its own index, which matches its position in vehicle_photos.
        binding.firstPhotoImage.setClickAction {
            showPhotoViewer(0)
        }
        binding.secondPhotoImage.setClickAction {
            showPhotoViewer(1)
        }
        binding.thirdPhotoImage.setClickAction {
            showPhotoViewer(2)
        }
        binding.callDriverText.setClickAction {
            RentalVehicleDetailsCallback(this, 5)()
        }
    }

    /**
     * Returns without a dialog when there is no photo list. The pager gets the full list, so more
     * than three photos can be paged. The current item and the dot indicator are set after the
     * adapter is attached.
     */
    fun showPhotoViewer(currentItem: Int) {
        if (vehicleArguments.vehicle_photos == null) return
        val photoViewerBinding = RentalVehicleDetailsPhotoViewerBinding.inflate(layoutInflater, null, false)
        val photoViewerDialog = DialogBuilder(requireContext(), R.style.full_screen_viewer_dialog)
        photoViewerDialog.params.view = photoViewerBinding.root
        photoViewerDialog.params.title = null
        val dialog = photoViewerDialog.create()
        dialog.show()
        photoViewerBinding.vehicleVisitorViewPager2.adapter =
            VehiclePhotoPagerAdapter(0, imageBaseUrl, vehicleArguments.vehicle_photos!!)
        photoViewerBinding.vehicleVisitorViewPager2.setCurrentItem(currentItem)
        DotsIndicatorHelper(0).attach(photoViewerBinding.dotIndicator, photoViewerBinding.vehicleVisitorViewPager2)
        photoViewerBinding.navigateBack.setClickAction {
            dialog.dismiss()
        }
    }

    /**
     * Exposes the private navigation args to other code.
     */
    val navArgs get() = args

    // Confirms the booking with this bid (the view model's confirm call).
    fun navigateToBooking() = viewModel.partnerDetailsAction(VehicleDetailsAction(vehicleArguments.id))
}
