/*
 * Lists the bidding items of a rental booking, lets the user pick one and forwards the pick on.
 * createBinding inflates the layout and checks every view it needs. initViews then collects three
 * streams from the shared RentalBiddingViewModel, passing each value to BiddingFragmentCollector
 * with a kind number, builds the list adapter and maps clicks to RentalBiddingActionLambda kinds.
 * While the screen is resumed, a poll sends FetchBookingBiddingApi with the booking id to the view
 * model's navigator; onPause and onStop send BiddingStopped, and onStop also ends the poll.
 */
package com.cyteto.biding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import app.rental.base.H1_2
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson as l_2
import com.elvovel.button.ButtonBold
import com.elvovel.button.ButtonRegular
import com.elvovel.layout.CustomConstraintLayout
import com.elvovel.layout.CustomLinearLayout
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular
import com.elvovel.view.CustomImageView
import com.elvovel.view.CustomView
import com.cyteto.entity.rental.RentalBookingBiddingListItemApiEntity
import ui.binding.canceltrip.RecyclerLayoutBinding
import com.cyteto.jatriuser.util.autoCleared
import extensions.setClick as clicks
import app.factory.ItemClickHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import layout.ScrollViewHolder
import app.prefs.PreferenceStore
import typeface.FontHolder.setupRecyclerView as setUpWithLayoutManagerAndDecoration
import app.rental.bidding.BiddingFragmentCollector
import app.rental.bidding.BiddingStopped
import app.rental.bidding.FetchBookingBiddingApi
import app.rental.bidding.RentalBiddingActionLambda
import app.rental.bidding.RentalBiddingAdapter
import app.rental.bidding.RentalBiddingFragmentArgs
import app.rental.bidding.RentalBiddingFragmentBase
import app.factory.ActionDispatcher
import util.LazyHolder
import com.cyteto.jatriuser.R

/**
 * initViews reads binding, so the binding from createBinding must exist before initViews runs.
 */
class RentalBiddingFragment : RentalBiddingFragmentBase<RecyclerLayoutBinding>() {

    var eventHandler: ItemClickHandler? = null

    var biddingId: String? = null

    /**
     * The bid picked in the list, or null when none is picked. The adapter callback in initViews
     * writes it and confirmBtnClickEventDispatcher reads it, so continuing does nothing while it
     * is null.
     */
    var bookingItem: RentalBookingBiddingListItemApiEntity? = null

    @JvmField var listAdapter: PreferenceStore? = null

    @JvmField var gson: l_2? = null

    /**
     * Must be assigned before initViews, which passes it to the adapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageBaseUrl: String

    /**
     * A new adapter is built each time initViews runs, so it always belongs to the current view.
     */
    var adapter: RentalBiddingAdapter by autoCleared()

    val sharedViewModel = navArgs<RentalBiddingFragmentArgs>()

    // shared with the booking-details and cancel-trip sheets through the bidding destination's back stack entry
    val viewModel: RentalBiddingViewModel by viewModels(ownerProducer = { findNavController().getBackStackEntry(R.id.rentalBiddingFragment) }, factoryProducer = { defaultViewModelProviderFactory })

    /**
     * Holds the polling subscription made in onResume; onStop clears it.
     */
    val disposables = CompositeDisposable()

    val lazyHolder = LazyHolder { findNavController().navigateUp() }

    override fun initViews() {
        // Collect the UI state while the view is started
        val uiState = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        // repeatOnLifecycle starts the block when the view reaches STARTED, cancels it when the
        // view drops below STARTED and runs it again on the next start. uiState is a StateFlow, so
        // each restart first delivers the latest state rather than waiting for a change.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect {
                    // Kind 0 selects how a state is handled; a new collector object is made for
                    // every emission.
                    BiddingFragmentCollector(this@RentalBiddingFragment, 0).emit(it)
                }
            }
        }

        // Collect bid events
        val bidEvents = viewModel.bidEvents.receiveAsFlow()
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // bidEvents is a Channel built with no capacity, so the view model's send waits
                // until this collector is running. receiveAsFlow hands each event to a single
                // collector, and a restart does not replay events already taken.
                bidEvents.collect {
                    BiddingFragmentCollector(this@RentalBiddingFragment, 1).emit(it)
                }
            }
        }

        // Collect messages
        val messages = viewModel.timerEvents.receiveAsFlow()
        val messagesOwner = viewLifecycleOwner
        messagesOwner.lifecycleScope.launch {
            messagesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The values come from timerEvents, the countdown channel, and are handled as kind
                // 2.
                messages.collect { message ->
                    BiddingFragmentCollector(this@RentalBiddingFragment, 2).emit(message)
                }
            }
        }

        // The callback stores the item only when selected is true; false or null clears
        // bookingItem. For example, picking item A and then item B leaves B, while unselecting B
        // leaves null. The cast throws ClassCastException if the adapter passes another type. The
        // adapter's own action goes to ActionDispatcher kind 2, the same kind the confirm
        // dispatcher uses.
        this.adapter = RentalBiddingAdapter(
            imageBaseUrl,
            { item, selected -> bookingItem = if (selected == true) item as RentalBookingBiddingListItemApiEntity else null },
            ActionDispatcher(this, 2)
        )
        // Gives the recycler the adapter built just above, so the old view's adapter is not
        // reused.
        setUpWithLayoutManagerAndDecoration(requireContext(), binding.recyclerList, adapter)

        // Set up click handling
        binding.imageBanner.clicks { RentalBiddingActionLambda(this, 6)() }
        // Kind 1 is wired here and again on titleMedium, so both views run the same action.
        binding.textTwo.clicks { RentalBiddingActionLambda(this, 1)() }
        binding.buttonSecondary.clicks { RentalBiddingActionLambda(this, 3)() }
        (binding.iconBinding.r as TextViewMedium).clicks { RentalBiddingActionLambda(this, 0)() }
        binding.imageRight.clicks { RentalBiddingActionLambda(this, 4)() }
        binding.imageLeft.clicks { RentalBiddingActionLambda(this, 5)() }
        binding.titleMedium.clicks { RentalBiddingActionLambda(this, 1)() }
        binding.buttonPrimary.clicks { RentalBiddingActionLambda(this, 2)() }
    }

    override fun createBinding(): RecyclerLayoutBinding {
        // Inflating with no parent and attachToRoot false leaves the view unattached; the base
        // class decides where it is placed.
        val view = layoutInflater.inflate(R.layout.rental_bidding, null, false)
        // Each lookup searches below the given view. A null result means the layout lacks that id,
        // and the NullPointerException names it by resource name, in the form package:id/back.
        val imageBanner = ViewBindings.findChildViewById<CustomImageView>(view, R.id.back)
        if (imageBanner == null) {
            val missingId: String = view.resources.getResourceName(R.id.back)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rental_bidding_list)
        if (recyclerList == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_list)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val buttonPrimary = ViewBindings.findChildViewById<ButtonBold>(view, R.id.rental_bidding_continue)
        if (buttonPrimary == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_continue)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.rental_bidding_toolbar)
        if (toolbarView == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_toolbar)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // Views of the included toolbar layout
        if (ViewBindings.findChildViewById<CustomImageView>(toolbarView, R.id.rental_toolbar_back) == null) {
            val missingId: String = toolbarView.resources.getResourceName(R.id.rental_toolbar_back)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val toolbarTitle = ViewBindings.findChildViewById<TextViewMedium>(toolbarView, R.id.rental_toolbar_title)
        if (toolbarTitle == null) {
            val missingId: String = toolbarView.resources.getResourceName(R.id.rental_toolbar_title)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(toolbarView, R.id.rental_toolbar_subtitle) == null) {
            val missingId: String = toolbarView.resources.getResourceName(R.id.rental_toolbar_subtitle)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(toolbarView, R.id.version) == null) {
            val missingId: String = toolbarView.resources.getResourceName(R.id.version)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The cast throws ClassCastException if the toolbar layout's root is not a
        // ConstraintLayout.
        val iconBinding = H1_2(7, toolbarView as ConstraintLayout, toolbarTitle)
        val imageLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.rental_bidding_card_close)
        if (imageLeft == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_card_close)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val layoutTop = ViewBindings.findChildViewById<CustomConstraintLayout>(view, R.id.rental_bidding_card)
        if (layoutTop == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_card)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.rental_bidding_card_text) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_card_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val buttonSecondary = ViewBindings.findChildViewById<ButtonRegular>(view, R.id.rental_bidding_home_button)
        if (buttonSecondary == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_home_button)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomConstraintLayout>(view, R.id.rental_bidding_status_layout) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_status_layout)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val group = ViewBindings.findChildViewById<Group>(view, R.id.rental_bidding_content_group)
        if (group == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_content_group)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val titleMedium = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.rental_bidding_status_text)
        if (titleMedium == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_status_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.rental_label_text) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_label_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val layoutBottom = ViewBindings.findChildViewById<CustomConstraintLayout>(view, R.id.rental_bidding_footer)
        if (layoutBottom == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_footer)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val imageRight = ViewBindings.findChildViewById<ImageView>(view, R.id.rental_bidding_footer_close)
        if (imageRight == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_footer_close)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(view, R.id.rental_bidding_footer_text) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_footer_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The waiting layout's views are checked inside loadingView in the same way as the
        // toolbar's.
        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.rental_bidding_waiting)
        if (loadingView == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_waiting)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // Views of the included loading layout
        if (ViewBindings.findChildViewById<LottieAnimationView>(loadingView, R.id.rental_waiting_animation) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_animation)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(loadingView, R.id.version) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.version)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(loadingView, R.id.rental_waiting_step_one_text) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_one_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomImageView>(loadingView, R.id.rental_waiting_step_two_icon) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_two_icon)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(loadingView, R.id.rental_waiting_step_two_text) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_two_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(loadingView, R.id.rental_waiting_step_two_title) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_two_title)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomImageView>(loadingView, R.id.rental_waiting_step_three_icon) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_three_icon)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(loadingView, R.id.rental_waiting_step_three_text) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_three_text)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(loadingView, R.id.rental_waiting_step_three_title) == null) {
            val missingId: String = loadingView.resources.getResourceName(R.id.rental_waiting_step_three_title)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // loadingView must be a ScrollView at its root, or this cast throws.
        val loadingBinding = ScrollViewHolder(loadingView as ScrollView, 4)
        if (ViewBindings.findChildViewById<CustomLinearLayout>(view, R.id.rental_bidding_buttons) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_buttons)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.rental_bidding_progress) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_progress)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The id version also exists inside the toolbar and waiting layouts. Since this search
        // starts from the root, it can return one of those views.
        val textTitle = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.version)
        if (textTitle == null) {
            val missingId: String = view.resources.getResourceName(R.id.version)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.rental_bidding_details_layout) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_details_layout)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.rental_bidding_details_card) == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_details_card)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val textTwo = ViewBindings.findChildViewById<TextViewMedium>(view, R.id.rental_bidding_details_link)
        if (textTwo == null) {
            val missingId: String = view.resources.getResourceName(R.id.rental_bidding_details_link)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomView>(view, R.id.view_1) == null) {
            val missingId: String = view.resources.getResourceName(R.id.view_1)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val layoutContent = ViewBindings.findChildViewById<com.elvovel.vsl.ConstraintLayout>(view, R.id.whats_app_us)
        if (layoutContent == null) {
            val missingId: String = view.resources.getResourceName(R.id.whats_app_us)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        return RecyclerLayoutBinding(
            view as ConstraintLayout, imageBanner, recyclerList, buttonPrimary, iconBinding, imageLeft,
            layoutTop, buttonSecondary, group, titleMedium, layoutBottom, imageRight, loadingBinding,
            textTitle, textTwo, layoutContent
        )
    }

    /**
     * Runs on every resume, so polling restarts whenever the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        // Refresh the list every 10 seconds while the screen is shown
        disposables.add(
            Observable.interval(0L, 10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.navigator.invoke(FetchBookingBiddingApi(bookingId.value as Int)) }
        )
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the poll but keeps the container usable, so the next onResume can add to
        // it. dispose would make later additions end at once.
        disposables.clear()
        // Tells the view model the bidding screen is no longer active.
        viewModel.navigator.invoke(BiddingStopped)
    }

    override fun onPause() {
        super.onPause()
        // onPause sends the same event, so a pause followed by a stop sends BiddingStopped twice.
        viewModel.navigator.invoke(BiddingStopped)
    }

    // the booking id: from a notification, else from the arguments (RentalBiddingActionLambda kind 7)
    val bookingId = LazyHolder(RentalBiddingActionLambda(this, 7))

    /**
     * Throws NullPointerException if listAdapter is still null when read.
     */
    val sharedPrefHelper: PreferenceStore
        get() = listAdapter!!

    // Continue with the chosen bid: its vehicle details, where it is confirmed.
    val confirmBtnClickEventDispatcher = { bookingItem?.let { ActionDispatcher(this, 2)(it) } }
}
