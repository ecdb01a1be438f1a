/*
 * Shows a review screen for a rental trip request, filled entirely from navigation arguments:
 * vehicle info, pick/via/drop addresses, capacity, note and optional return time. When the view is
 * created, it fills the views, starts the map and requests a route between the trip points. It
 * requests rental details again on every resume. The map callback adds markers from the same
 * coordinates. The error view's retry repeats both network loads, and the confirm button opens a
 * yes/no dialog before the trip request is sent.
 */
package com.cyteto.jatriuser.featrental.presenter.review

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.activity.showAlertDialog
import androidx.activity.toolbarTitle
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import b9.ResponseObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.util.ErrorUi
import com.squareup.picasso.Picasso
import extensions.click
import ic.SharedPrefs
import javax.inject.Inject
import com.cyteto.jatriuser.util.autoCleared
import ob.BaseFragment
import ob.DialogCancelListener
import ob.NoOpClickListener
import ob.ReviewArgs
import ob.TripRequestConfirm
import u9.ValueObserver
import vb.ErrorUiController
import wa.RentalReviewFragmentBinding
import xa.FaqClickListener
import z8.ResultObserver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class RentalReviewFragment : BaseFragment<RentalReviewFragmentBinding>(), OnMapReadyCallback {

    val viewModel by viewModels<RentalReviewVM>()
    @Inject
    lateinit var sharedPrefHelper: SharedPrefs

    var errorUi : ErrorUi by autoCleared()
    val reviewArgs by navArgs<ReviewArgs>()

    /**
     * Stays null until the map callback fires; nothing in this class reads it before then.
     */
    var googleMap: GoogleMap? = null
    var placeholder = ""
    /**
     * Holds the return time in "yyyy-MM-dd HH:mm:ss" form, or stays empty when there is no return
     * time or parsing fails.
     */
    var formattedDate = ""

    /**
     * Pick and drop markers are always added; a via marker is added only when the via address is
     * non-empty, and it reuses the drop icon.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        addMarker(googleMap, LatLng(reviewArgs.pickViaDropLocationDetails.pickLocationLat, reviewArgs.pickViaDropLocationDetails.pickLocationLng), "Pick up", R.drawable.ic_pick_location_marker)
        addMarker(googleMap, LatLng(reviewArgs.pickViaDropLocationDetails.dropLocationLat, reviewArgs.pickViaDropLocationDetails.dropLocationLng), "Drop", R.drawable.ic_drop_location_marker)

        if (reviewArgs.pickViaDropLocationDetails.viaLocationAddress.isNotEmpty()) {
            addMarker(googleMap, LatLng(reviewArgs.pickViaDropLocationDetails.viaLocationLat, reviewArgs.pickViaDropLocationDetails.viaLocationLng), "Via", R.drawable.ic_drop_location_marker)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        with(binding) {
            toolBarL.topAppBar.toolbarTitle(getString(R.string.review)) {
                findNavController().navigateUp()
            }

            // The retry lambda reruns both requests, so a failure in either one is retried
            // together with the other.
            errorUi = ErrorUiController(errorUiL, rootCl){
                loadRentalDetails()
                loadDirections()
            }

            pickViaDropLocation.viaDivider.visibility = View.GONE
            // A nullable cast, so if the layout has no map fragment under that id, getMapAsync is
            // skipped and no markers appear.
            val mapFragment = childFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment?
            mapFragment?.getMapAsync(this@RentalReviewFragment)

            vehicleNameTv.text = reviewArgs.reviewViewDetails.name
            vehicleConditionTv.text = reviewArgs.reviewViewDetails.description
            pickViaDropLocation.pickLocationTv.text = reviewArgs.pickViaDropLocationDetails.pickLocationAddress
            pickViaDropLocation.dropLocationTv.text = reviewArgs.pickViaDropLocationDetails.dropLocationAddress
            pickViaDropLocation.viaLocationTv.text = reviewArgs.pickViaDropLocationDetails.viaLocationAddress
            // The via row uses the same emptiness test as the via marker and the route waypoint,
            // which keeps the three in step.
            pickViaDropLocation.viaGroup.isVisible = reviewArgs.pickViaDropLocationDetails.viaLocationAddress.isNotEmpty()

            oneWayDateTv.text = reviewArgs.capacity
            typeTv.text = reviewArgs.reviewViewDetails.type
            // An empty note shows the "not available" string instead of a blank field.
            additionalNoteValueTv.text = reviewArgs.additionalNote.ifEmpty { getString(R.string.na) }


            // The logo path from the arguments is appended to a fixed base URL; the bus drawable
            // shows until the image loads.
            val imageUrl = "https://storage.app.example/${reviewArgs.reviewViewDetails.logo}"
            Picasso.get().load(imageUrl)
                .placeholder(R.drawable.ic_bus)
                .into(vehicleIv, null)

            // A non-empty return time marks the trip as round trip; otherwise the whole round-trip
            // group is hidden.
            if (reviewArgs.returningDatTime.isNotEmpty()) {
                roundTripStatusTv.text = getString(R.string.yes)
                returningDateValueTv.text = reviewArgs.returningDatTime
                val d = reviewArgs.returningDatTime
                // Parses the displayed text, so it must match this pattern exactly; for example
                // "07:45 PM, ..." yields hour 19 and minute 45, written as 19:45:00 by the output
                // format.
                val inputFormat = SimpleDateFormat("hh:mm aa, dd MMM yyyy", Locale.US)
                try {
                    val date = inputFormat.parse(d)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    formattedDate = outputFormat.format(date!!)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    formattedDate = ""
                }

            } else {
                roundTripGroup.visibility = View.GONE
            }

            // Registered once per view, tied to the view lifecycle so it stops when the view is
            // destroyed.
            viewModel.resultLiveData.observe(viewLifecycleOwner, ResultObserver(this@RentalReviewFragment, 6))

            // Directions load only at view creation, while rental details load in onResume, so
            // only the details refresh when returning to this screen.
            loadDirections()


            confirmBtn.click {
                showAlertDialog(
                    requireActivity(),
                    getString(R.string.yes),
                    getString(R.string.no),
                    null,
                    getString(R.string.do_you_want_to_send_trip_request),
                    false,
                    TripRequestConfirm(this@RentalReviewFragment),
                    DialogCancelListener
                )
            }

            promoChangeIv.setOnClickListener(NoOpClickListener)
            promoRemoveIv.setOnClickListener(FaqClickListener(this@RentalReviewFragment, 5))

        }
    }
    override fun inflateBinding() = RentalReviewFragmentBinding.inflate(layoutInflater)



    fun loadRentalDetails() {
        viewModel.getRentalDetails(
            reviewArgs.reviewViewDetails.id,
            reviewArgs.pickViaDropLocationDetails.pickLocationLat,
            reviewArgs.pickViaDropLocationDetails.pickLocationLng).observe(viewLifecycleOwner, ValueObserver(this@RentalReviewFragment, 7))
    }

    fun loadDirections() {
        // Coordinates are joined as "lat,lng" text; for example 23.8 and 90.4 become "23.8,90.4".
        val startPoint = "${reviewArgs.pickViaDropLocationDetails.pickLocationLat},${reviewArgs.pickViaDropLocationDetails.pickLocationLng}"
        val endPoint = "${reviewArgs.pickViaDropLocationDetails.dropLocationLat},${reviewArgs.pickViaDropLocationDetails.dropLocationLng}"
        // An empty string is passed when there is no via address, rather than the via coordinates.
        val wayPoint =
            if (reviewArgs.pickViaDropLocationDetails.viaLocationAddress.isNotEmpty())
                "${reviewArgs.pickViaDropLocationDetails.viaLocationLat},${reviewArgs.pickViaDropLocationDetails.viaLocationLng}"
            else ""
        // The key is read from shared preferences at call time, so a later stored value is used on
        // retry.
        val apiKey = sharedPrefHelper.getString("directionApi")

        viewModel.getDirection(
            origin = startPoint,
            destination = endPoint,
            wayPoint = wayPoint,
            apiKey = apiKey
        ).observe(viewLifecycleOwner, ResponseObserver(this, 5))
    }

    /**
     * Renders the vector drawable into an ARGB_8888 bitmap at its intrinsic size, because map
     * markers take bitmap descriptors, not drawables. Any exception while building or adding the
     * marker is caught, and that marker is left out without error.
     */
    fun addMarker(googleMap: GoogleMap, latLng: LatLng, title: String, @DrawableRes icons: Int) {
        try {
            val markerOptions: MarkerOptions
            val drawable = ContextCompat.getDrawable(requireContext(), icons)
            val icon = drawable?.run {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                draw(Canvas(bitmap))
                BitmapDescriptorFactory.fromBitmap(bitmap)
            }

            markerOptions = MarkerOptions().position(latLng).title(title).icon(icon)
            googleMap.addMarker(markerOptions)

        } catch (e: Exception) {

        }
    }

    /**
     * Runs after onViewCreated on first display and again after every pause, so details are
     * fetched each time the screen becomes active.
     */
    override fun onResume() {
        super.onResume()
        loadRentalDetails()
    }
}
