/*
 * Binds two row layouts to their child views, collects properties into an h_2, and runs repository
 * calls whose responses it maps, all in one class whose constructor fixes mode and decides what
 * the ten shared Any? fields hold. The companion functions bindLayoutOne and bindLayoutTwo look up
 * every child by id, fail on the first absent one, and pass the views they keep to the mode-0 or
 * mode-1 constructor. In mode 2 the caller fills the public fields and the map behind addMetadata,
 * then calls build, which checks five of them. In mode 3 each repository call hands a lambda to
 * the runner held in root and maps the resulting flow with one stored mapper.
 */
package app.ui.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import api.PageApi
import app.coroutine.CancelBidLambda
import app.coroutine.FetchByIdLambda
import app.coroutine.FetchDetailsByIdLambda
import app.coroutine.FetchStatusByIdLambda
import app.coroutine.TripVerifyLambda
import app.coroutine.PageFetchLambda
import app.coroutine.RentalSyncLambda
import app.coroutine.SubmitBidLambda
import androidx.viewbinding.ViewBinding
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.layout.CustomLinearLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomImageView
import com.elvovel.view.CustomView
import app.flow.FlowMapping
import kotlinx.coroutines.flow.Flow
import mapper.ResultMapper
import java.util.HashMap
import repository.ReturnTripRepository
import request.BidCancelParams
import request.BidSubmitParams
import request.PageFetchParams
import request.PageRequest
import request.SubmitReviewRequest
import app.runner.CoroutineRunner
import T1.h_2
import T1.m_2
import androidx.viewbinding.ViewBindings
import com.cyteto.jatriuser.R

/**
 * One class with several roles chosen by [mode]: 0 and 1 bind two layouts,
 * 2 collects properties for [build], 3 runs API requests and maps their results.
 * The fields below are shared by all roles; what each holds depends on [mode].
 */
class RentalDetailsBinding : ViewBinding, ReturnTripRepository {
    /**
     * Fixed by whichever constructor runs: the two view constructors give 0 and 1, the no-argument
     * one gives 2, and the runner constructor gives 3. Only getRoot reads it; every other method
     * assumes the caller already uses the matching role.
     */
    val mode: Int

    // Root view (0, 1), transport name (2) or request runner (3).
    var root: Any? = null

    // Group view (0, 1), an Integer (2) or the API service (3).
    var service: Any? = null

    // Group or image view (0, 1), encoded payload (2) or the bid-cancel mapper (3).
    var payload: Any? = null

    // Group or image view (0, 1), event time (2) or the page mapper (3).
    var eventMillis: Any? = null

    // Text view (0, 1), uptime (2) or the bid-submit mapper (3).
    var uptimeMillis: Any? = null

    // Text view (0, 1), metadata map (2) or the page-list mapper (3).
    var autoMetadata: Any? = null

    // Text view (0, 1), an Integer (2) or the details mapper (3).
    var productCode: Any? = null

    // Text view (0, 1), a String (2) or the review mapper (3).
    var sourceName: Any? = null

    // Text view (0, 1), a byte array (2) or the item mapper (3).
    var extraBytes: Any? = null

    // Text view (0, 1), a byte array (2) or the status mapper (3).
    var secondaryBytes: Any? = null

    /**
     * Leaves every field null. Before build can succeed, the caller must assign root, payload,
     * eventMillis and uptimeMillis and put a HashMap<String, String> into autoMetadata, because
     * addMetadata never creates that map.
     */
    constructor() {
        mode = 2
    }

    // The DI passes the mappers of: bid to booking, open offers, bid cancel, review, booking details, trip history,
    // bid details and trip verification, in this order; each call below reads the one that maps its answer.
    constructor(
        runner: CoroutineRunner,
        misaLixApiService: PageApi,
        bidCancelMapper: ResultMapper<Any?, Any?>,
        pageMapper: ResultMapper<Any?, Any?>,
        bidSubmitMapper: ResultMapper<Any?, Any?>,
        pageListMapper: ResultMapper<Any?, Any?>,
        detailsMapper: ResultMapper<Any?, Any?>,
        reviewMapper: ResultMapper<Any?, Any?>,
        itemMapper: ResultMapper<Any?, Any?>,
        statusMapper: ResultMapper<Any?, Any?>,
    ) {
        // The arguments land in fields by position, so reordering parameters or assignments
        // changes which mapper each repository call below reads. Each method names the field it
        // uses.
        mode = 3
        root = runner
        service = misaLixApiService
        payload = bidCancelMapper
        eventMillis = pageMapper
        uptimeMillis = bidSubmitMapper
        autoMetadata = pageListMapper
        productCode = detailsMapper
        sourceName = reviewMapper
        extraBytes = itemMapper
        secondaryBytes = statusMapper
    }

    constructor(
        rootView: CustomConstraintLayout,
        grpLabel: Group,
        txtContactlabel: TextViewRegular,
        txtName: TextViewMedium,
        txtRent: TextViewMedium,
        grpOffer: Group,
        txtOffer: TextViewMedium,
        grpPickup: Group,
        txtPickupTime: TextViewMedium,
        txtPickup: TextViewRegular,
    ) {
        // Stores the views kept from the first layout. Here service holds grpLabel, while mode 1
        // puts grpStatus there, so a field's name says nothing about which view it holds across
        // modes.
        mode = 0
        root = rootView
        service = grpLabel
        uptimeMillis = txtContactlabel
        productCode = txtName
        sourceName = txtRent
        payload = grpOffer
        extraBytes = txtOffer
        eventMillis = grpPickup
        secondaryBytes = txtPickupTime
        autoMetadata = txtPickup
    }

    constructor(
        rootView: ConstraintLayout,
        ivHorn: CustomImageView,
        txtContactlabel: TextViewRegular,
        txtLabel: TextViewRegular,
        ivIcon: CustomImageView,
        txtDate: TextViewMedium,
        txtName: TextViewMedium,
        txtRent: TextViewMedium,
        txtStatus: TextViewRegular,
        grpStatus: Group,
    ) {
        // Uses the same fields as mode 0 with a different assignment: payload and eventMillis hold
        // image views here, not groups, so code that reads them must know the mode before casting.
        mode = 1
        root = rootView
        payload = ivHorn
        uptimeMillis = txtContactlabel
        autoMetadata = txtLabel
        eventMillis = ivIcon
        productCode = txtDate
        sourceName = txtName
        extraBytes = txtRent
        secondaryBytes = txtStatus
        service = grpStatus
    }

    /**
     * Puts the pair into the map held in autoMetadata, replacing any earlier value under the same
     * key. It throws IllegalStateException while the field is null. A non-HashMap value, such as a
     * mode-0 text view, throws ClassCastException, because the cast checks only HashMap and not
     * its type arguments.
     */
    fun addMetadata(key: String, value: String) {
        val metadata = autoMetadata as HashMap<String, String>?
            ?: throw IllegalStateException("Property \"autoMetadata\" has not been set")
        metadata.put(key, value)
    }

    override fun getRoot(): View {
        // Mode 0 casts root to CustomConstraintLayout and every other mode casts it to
        // ConstraintLayout. In modes 2 and 3, root holds a String, a runner or null rather than a
        // view, so the cast throws there.
        return when (mode) {
            0 -> root as CustomConstraintLayout
            else -> root as ConstraintLayout
        }
    }

    fun build(): h_2 {
        // Each required name is appended with a leading space. For example, with root and
        // eventMillis both null, the message reads "Missing required properties: transportName
        // eventMillis". The fields service, productCode, sourceName, extraBytes and secondaryBytes
        // may stay null.
        var missing: String
        // Each null check goes through a cast, so a field holding another type, as in modes 0, 1
        // or 3, throws ClassCastException here before any missing-property message is built.
        if (root as String? == null) {
            missing = " transportName"
        } else {
            missing = ""
        }
        if (payload as m_2? == null) {
            missing = missing + " encodedPayload"
        }
        if (eventMillis as Long? == null) {
            missing = missing + " eventMillis"
        }
        if (uptimeMillis as Long? == null) {
            missing = missing + " uptimeMillis"
        }
        if (autoMetadata as HashMap<String, String>? == null) {
            missing = missing + " autoMetadata"
        }
        // All five checks run before this throw, so a single exception lists every missing
        // property at once.
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // The arguments are positional, in field order from root to secondaryBytes, so swapping
        // two of the same type, such as the two Long or the two ByteArray values, would compile
        // without any error.
        return h_2(
            root as String?,
            service as Int?,
            payload as m_2?,
            eventMillis as Long?,
            uptimeMillis as Long?,
            autoMetadata as HashMap<String, String>?,
            productCode as Int?,
            sourceName as String?,
            extraBytes as ByteArray?,
            secondaryBytes as ByteArray?
        )
    }

    /**
     * All eight calls follow this pattern. The block given to the runner in root builds a lambda
     * object from this repository and the argument and invokes it, and the response goes to
     * FlowMapping.mapWith with one stored mapper. Here the mapper is eventMillis, which holds the
     * pageMapper argument. Outside mode 3, the cast of root throws before anything runs.
     */
    override fun fetchPage(params: PageFetchParams): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { PageFetchLambda(this, params)() }
        return FlowMapping.mapWith(response, eventMillis)
    }

    /**
     * Maps with extraBytes, which holds the itemMapper argument.
     */
    override fun fetchById(id: Int): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { FetchByIdLambda(this, id)() }
        return FlowMapping.mapWith(response, extraBytes)
    }

    /**
     * Maps with productCode, which holds the detailsMapper argument.
     */
    override fun fetchDetailsById(id: Int): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { FetchDetailsByIdLambda(this, id)() }
        return FlowMapping.mapWith(response, productCode)
    }

    /**
     * Maps with sourceName, which the constructor fills from reviewMapper.
     */
    override fun fetchStatusById(id: Int): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { FetchStatusByIdLambda(this, id)() }
        return FlowMapping.mapWith(response, sourceName)
    }

    /**
     * Maps with uptimeMillis, which the constructor fills from bidSubmitMapper.
     */
    override fun cancelBid(params: BidCancelParams): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { CancelBidLambda(this, params)() }
        return FlowMapping.mapWith(response, uptimeMillis)
    }

    /**
     * Maps with payload, which holds the bidCancelMapper argument.
     */
    override fun submitBid(params: BidSubmitParams): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { SubmitBidLambda(this, params)() }
        return FlowMapping.mapWith(response, payload)
    }

    /**
     * Runs TripVerifyLambda on the request and maps with secondaryBytes, which holds the
     * statusMapper argument.
     */
    override fun loadPage(request: PageRequest): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { TripVerifyLambda(this, request)() }
        return FlowMapping.mapWith(response, secondaryBytes)
    }

    /**
     * Runs RentalSyncLambda on the request and maps with autoMetadata, which holds the
     * pageListMapper argument.
     */
    override fun submitReview(request: SubmitReviewRequest): Flow<Any?> {
        val response = (root as CoroutineRunner).execute { RentalSyncLambda(this, request)() }
        return FlowMapping.mapWith(response, autoMetadata)
    }

    companion object {

        /**
         * Looks up children in a fixed id order and throws at the first absent one, so the error
         * names only that view. The cast of the root to CustomConstraintLayout comes last, after
         * every lookup has passed.
         */
        fun bindLayoutOne(rootView: View): RentalDetailsBinding {
            var id: Int

            id = 2131230835
            val grpLabel = ViewBindings.findChildViewById<Group>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131230837
            val txtContactlabel = ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131230838
            // The result is dropped; this lookup only makes binding fail when this view is missing
            // from the layout.
            ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231373
            val txtName = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231388
            ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231389
            val txtRent = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231849
            val grpOffer = ViewBindings.findChildViewById<Group>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231852
            val txtOffer = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231853
            ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231933
            val grpPickup = ViewBindings.findChildViewById<Group>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231935
            ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231939
            val txtPickupTime = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231986
            ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232033
            val txtPickup = ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = R.id.view_1
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = R.id.view_6
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = R.id.view_7
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = R.id.view_8
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232404
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            // Only ten of the views looked up reach the constructor, and its named arguments
            // decide which field each one lands in.
            return RentalDetailsBinding(
                rootView = rootView as CustomConstraintLayout,
                grpLabel = grpLabel,
                txtContactlabel = txtContactlabel,
                txtName = txtName,
                txtRent = txtRent,
                grpOffer = grpOffer,
                txtOffer = txtOffer,
                grpPickup = grpPickup,
                txtPickupTime = txtPickupTime,
                txtPickup = txtPickup
            )
        }

        /**
         * Uses the same lookup scheme as bindLayoutOne, but for the second layout, and it stores a
         * partly different set of kept views in the mode-1 fields.
         */
        fun bindLayoutTwo(rootView: View): RentalDetailsBinding {
            var id: Int

            id = 2131230826
            val ivHorn = ViewBindings.findChildViewById<CustomImageView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131230993
            ViewBindings.findChildViewById<CustomLinearLayout>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231163
            val txtContactlabel = ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231168
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            // The cast sits between lookups, so a root of the wrong type throws ClassCastException
            // here, after the first four lookups and even if later children are missing.
            val layout = rootView as ConstraintLayout

            id = 2131231771
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231774
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231778
            val txtLabel = ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231785
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131231883
            val ivIcon = ViewBindings.findChildViewById<CustomImageView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232169
            val txtDate = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232181
            val txtName = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232200
            val txtRent = ViewBindings.findChildViewById<TextViewMedium>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232388
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232389
            val txtStatus = ViewBindings.findChildViewById<TextViewRegular>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232390
            val grpStatus = ViewBindings.findChildViewById<Group>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232392
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232401
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            id = 2131232402
            ViewBindings.findChildViewById<CustomView>(rootView, id) ?: throw nullPointerException(rootView, id)

            // Passes the cast root and the nine kept views to the mode-1 constructor.
            return RentalDetailsBinding(
                rootView = layout,
                ivHorn = ivHorn,
                txtContactlabel = txtContactlabel,
                txtLabel = txtLabel,
                ivIcon = ivIcon,
                txtDate = txtDate,
                txtName = txtName,
                txtRent = txtRent,
                txtStatus = txtStatus,
                grpStatus = grpStatus
            )
        }

        /**
         * Builds the exception rather than throwing it, so each lookup can write throw after the
         * elvis operator. getResourceName turns the id into its package:type/entry name and throws
         * Resources.NotFoundException if the id names no resource.
         */
        private fun nullPointerException(rootView: View, id: Int): NullPointerException {
            val resourceName = rootView.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
