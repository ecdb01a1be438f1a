/*
 * Shows the review screen for a rental trip before the request is sent. setupViews fills the
 * screen from the navigation arguments: toolbar, vehicle, pick-up, drop and optional via
 * addresses, schedule, round-trip dates and note. It also wires debounced click actions for back,
 * send, add-promo and remove-promo. It then starts the active promo code lookup and hands its
 * results to RentalPriceObserver. inflateBinding builds the binding by hand, looking up every
 * child view by id in a fixed order and throwing with the view's resource name at the first one
 * that is missing. setupViews reads binding throughout, so it relies on the binding already being
 * available when it runs.
 */
package com.cyteto.rental_details

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import com.cyteto.assets.CustomBtn
import com.cyteto.assets.CustomSemiBoldTV
import com.cyteto.assets.CustomTV
import com.cyteto.entity.rental.apientity.PromoCodeApiEntity
import com.cyteto.jatriuser.R

import extensions.loadImageUrl
import extensions.setDebouncedClick
import rentaldetails.AddPromoCodeAction
import rentaldetails.BaseRentalDetailsFragment
import rentaldetails.RemovePromoCodeAction
import rentaldetails.RentalDetailsArgs
import rentaldetails.RentalPriceObserver
import rentaldetails.SendTripRequestAction
import rentaldetails.ToolbarBackClickAction

import databinding.FragmentRentalPickDropReviewBinding

import usecase.RentalActivePromoCodeApiUseCase

import bindingutils.ViewBindingUtils
import commonbinding.IncludeToolbarBinding

class RentalPickDropDetailsFragment : BaseRentalDetailsFragment<FragmentRentalPickDropReviewBinding>() {

    /**
     * Public and mutable, so any object holding this fragment, including the action objects built
     * with this, can read or replace it; it starts as null.
     */
    var promoCode: PromoCodeApiEntity? = null

    /**
     * navArgs reads the fragment's arguments lazily on first access and throws
     * IllegalStateException if the fragment has no arguments Bundle.
     */
    val args: RentalDetailsArgs by navArgs()

    /**
     * Created on first access and scoped to this fragment, so the same instance survives
     * configuration changes until the fragment is finally destroyed.
     */
    val viewModel: RentalPickDropDetailsViewModel by viewModels()

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.includeToolbar.toolbarTitleTv.text = getString(R.string.rental_details)
        // Each clickable view gets its own action object that receives this fragment, so the
        // handling of back, send and promo clicks happens through the fragment's members rather
        // than here.
        binding.includeToolbar.toolbarBackIV.setDebouncedClick(action = ToolbarBackClickAction(this))
        binding.sendTripRequestBtn.setDebouncedClick(action = SendTripRequestAction(this))
        binding.addPromoCodeTv.setDebouncedClick(action = AddPromoCodeAction(this))
        binding.removePromoCodeIv.setDebouncedClick(action = RemovePromoCodeAction(this))

        binding.vehicleNameTv.text = args.vehicle.name
        // The seat capacity text is built by passing the vehicle's description, not a numeric
        // field, into the format string.
        binding.vehicleCapacityTv.text = getString(R.string.format_seat_capacity, args.vehicle.description)
        val logo = args.vehicle.logo
        // The logo value is appended as a relative path to a fixed storage base address.
        binding.vehicleIv.loadImageUrl("https://storage.transit-app.example/" + logo)

        val placeSearchIntent = args.placeSearchIntent
        // The via row is shown only when a via address was given; its text is still set below
        // either way, so the group's visibility alone decides what the user sees.
        binding.viaLocationGroup.visibility =
            if (placeSearchIntent.viaLocationAddress.length > 0) View.VISIBLE else View.GONE
        binding.pickUpAddressTv.text = placeSearchIntent.pickLocationAddress
        binding.dropAddressTv.text = placeSearchIntent.dropLocationAddress
        binding.viaLocationValueTv.text = placeSearchIntent.viaLocationAddress
        binding.scheduleTimeTv.text = args.pickUpDateTime
        // The return date text is always filled; whether it shows depends only on the round-trip
        // group's visibility set two lines down.
        binding.returnTripDateTimeTv.text = args.returnDateTime
        binding.isRoundTripTv.text = args.isRoundTrip
        // The comparison is exact and case-sensitive: "YES" shows the return date row, while
        // "Yes", "yes" or anything else hides it.
        binding.roundTripDateTimeGroup.visibility =
            if (args.isRoundTrip == "YES") View.VISIBLE else View.GONE

        // A note is shown only when non-empty; otherwise the whole note group is hidden and the
        // text view keeps whatever text it had.
        if (args.additionalNote.length > 0) {
            binding.additionalNoteClGroup.visibility = View.VISIBLE
            binding.additionalNoteTv.text = args.additionalNote
        } else {
            binding.additionalNoteClGroup.visibility = View.GONE
        }

        val rentalViewModel = viewModel
        // The promo lookup is keyed by the vehicle id and the pick-up latitude and longitude only;
        // drop and via locations do not take part.
        val params = RentalActivePromoCodeApiUseCase.RentalPriceRequestParams(
            args.vehicle.id,
            args.placeSearchIntent.pickLocationLat,
            args.placeSearchIntent.pickLocationLng
        )
        // The observer is tied to this fragment's lifecycle. Results arrive only while the
        // fragment is at least STARTED, and the observer is removed when the fragment is
        // destroyed.
        rentalViewModel.activePromoCodeApiUseCase.execute(params).observe(this, RentalPriceObserver(this))
    }

    /**
     * Builds the binding by hand from the inflated layout and returns it, or throws if any
     * required child view is absent.
     */
    override fun inflateBinding(): FragmentRentalPickDropReviewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_rental_pick_drop_review, null, false)
        // Each lookup records its id first so a missing view can be reported by name.
        var id = R.id.addPromoCodeTv
        // The labelled run block lets any failed lookup leave through return@bind. Control then
        // falls to the throw below with id still holding the failing id. For example, if
        // dropOffLocationIv is missing, id equals R.id.dropOffLocationIv when the block exits.
        run bind@{
            // A null result passes through the nullable cast into the elvis exit. A view of the
            // wrong class instead throws ClassCastException right here, not the missing-view
            // exception.
            val addPromoCodeTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.additionalNoteClGroup
            val additionalNoteClGroup = ViewBindingUtils.findChildView(view, id) as Group? ?: return@bind
            id = R.id.additionalNoteTitleTv
            val additionalNoteTitleTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.additionalNoteTv
            val additionalNoteTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.afterAddedPromoCodeGroup
            val afterAddedPromoCodeGroup = ViewBindingUtils.findChildView(view, id) as Group? ?: return@bind
            id = R.id.beforeAddPromoCodeGroup
            val beforeAddPromoCodeGroup = ViewBindingUtils.findChildView(view, id) as Group? ?: return@bind
            id = R.id.dateTimeCl
            val dateTimeCl = ViewBindingUtils.findChildView(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.dateTimeTitleTv
            val dateTimeTitleTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.dropAddressTv
            val dropAddressTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.dropOffLocationIv
            val dropOffLocationIv = ViewBindingUtils.findChildView(view, id) as ImageView? ?: return@bind
            id = R.id.dropOffLocationTitleTv
            val dropOffLocationTitleTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            // The included toolbar is looked up as a plain View and then handed to
            // IncludeToolbarBinding.bind, which resolves the toolbar's own children.
            id = R.id.include_toolbar
            val includeToolbarView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            val includeToolbar = IncludeToolbarBinding.bind(includeToolbarView)
            id = R.id.isRoundTripTv
            val isRoundTripTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.noPromoCodeTitleTv
            val noPromoCodeTitleTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.pickDropCl
            val pickDropCl = ViewBindingUtils.findChildView(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.pickDropHorizontalLineView
            // Divider and line views need no specific class, so they are taken as plain View
            // without a cast.
            val pickDropHorizontalLineView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.pickDropVerticalLineView
            val pickDropVerticalLineView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.pickUpAddressTv
            val pickUpAddressTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.pickUpLocationIv
            val pickUpLocationIv = ViewBindingUtils.findChildView(view, id) as ImageView? ?: return@bind
            id = R.id.pickUpLocationTitleTv
            val pickUpLocationTitleTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.progressBar
            val progressBar = ViewBindingUtils.findChildView(view, id) as ProgressBar? ?: return@bind
            id = R.id.promoCodeAddedTitleTv
            val promoCodeAddedTitleTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.promoCodeCl
            val promoCodeCl = ViewBindingUtils.findChildView(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.promoCodeTv
            val promoCodeTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.removePromoCodeIv
            val removePromoCodeIv = ViewBindingUtils.findChildView(view, id) as ImageView? ?: return@bind
            id = R.id.returnDateTimeTitleTv
            val returnDateTimeTitleTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.returnTripDateTimeTv
            val returnTripDateTimeTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.rootCl
            val rootCl = ViewBindingUtils.findChildView(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.rootSV
            val rootSV = ViewBindingUtils.findChildView(view, id) as ScrollView? ?: return@bind
            id = R.id.roundTripDateTimeGroup
            val roundTripDateTimeGroup = ViewBindingUtils.findChildView(view, id) as Group? ?: return@bind
            id = R.id.roundTripDividerView
            val roundTripDividerView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.roundTripTitle
            val roundTripTitle = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.scheduleTimeTv
            val scheduleTimeTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.sendTripRequestBtn
            val sendTripRequestBtn = ViewBindingUtils.findChildView(view, id) as CustomBtn? ?: return@bind
            id = R.id.serviceTypeCl
            val serviceTypeCl = ViewBindingUtils.findChildView(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.tripDateTimeDividerView
            val tripDateTimeDividerView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.tripDateTimeLn
            val tripDateTimeLn = ViewBindingUtils.findChildView(view, id) as LinearLayout? ?: return@bind
            id = R.id.vehicleCapacityTv
            val vehicleCapacityTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.vehicleIv
            val vehicleIv = ViewBindingUtils.findChildView(view, id) as ImageView? ?: return@bind
            id = R.id.vehicleNameTv
            val vehicleNameTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.viaHorizontalLineView
            val viaHorizontalLineView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.viaLocationGroup
            val viaLocationGroup = ViewBindingUtils.findChildView(view, id) as Group? ?: return@bind
            id = R.id.viaLocationIv
            val viaLocationIv = ViewBindingUtils.findChildView(view, id) as ImageView? ?: return@bind
            id = R.id.viaLocationTv
            val viaLocationTv = ViewBindingUtils.findChildView(view, id) as CustomTV? ?: return@bind
            id = R.id.viaLocationValueTv
            val viaLocationValueTv = ViewBindingUtils.findChildView(view, id) as CustomSemiBoldTV? ?: return@bind
            id = R.id.viaVerticalLineView
            val viaVerticalLineView: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.viewDividerA
            val viewDividerA: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.viewDividerB
            val viewDividerB: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.viewDividerC
            val viewDividerC: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            id = R.id.viewDividerD
            val viewDividerD: View = ViewBindingUtils.findChildView(view, id) ?: return@bind
            // Because run is inline, this return leaves inflateBinding itself, not just the block.
            // The root is cast to ConstraintLayout, and the arguments must stay in the
            // constructor's parameter order, since most share the same few types and a swap would
            // still compile.
            return FragmentRentalPickDropReviewBinding(
                view as ConstraintLayout,
                addPromoCodeTv, additionalNoteClGroup, additionalNoteTitleTv, additionalNoteTv,
                afterAddedPromoCodeGroup, beforeAddPromoCodeGroup, dateTimeCl, dateTimeTitleTv,
                dropAddressTv, dropOffLocationIv, dropOffLocationTitleTv, includeToolbar,
                isRoundTripTv, noPromoCodeTitleTv, pickDropCl, pickDropHorizontalLineView,
                pickDropVerticalLineView, pickUpAddressTv, pickUpLocationIv, pickUpLocationTitleTv,
                progressBar, promoCodeAddedTitleTv, promoCodeCl, promoCodeTv, removePromoCodeIv,
                returnDateTimeTitleTv, returnTripDateTimeTv, rootCl, rootSV, roundTripDateTimeGroup,
                roundTripDividerView, roundTripTitle, scheduleTimeTv, sendTripRequestBtn,
                serviceTypeCl, tripDateTimeDividerView, tripDateTimeLn, vehicleCapacityTv,
                vehicleIv, vehicleNameTv, viaHorizontalLineView, viaLocationGroup, viaLocationIv,
                viaLocationTv, viaLocationValueTv, viaVerticalLineView, viewDividerA,
                viewDividerB, viewDividerC, viewDividerD
            )
        }
        // Reached only when a lookup returned null. getResourceName turns the last recorded id
        // into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A const val is inlined at each Kotlin use site, so changing it requires recompiling the code
     * that reads it.
     */
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
