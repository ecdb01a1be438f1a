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

class RentalBiddingFragment : RentalBiddingFragmentBase<RecyclerLayoutBinding>() {

    var eventHandler: ItemClickHandler? = null

    var biddingId: String? = null

    var bookingItem: RentalBookingBiddingListItemApiEntity? = null

    @JvmField var listAdapter: PreferenceStore? = null

    @JvmField var gson: l_2? = null

    lateinit var imageBaseUrl: String

    var adapter: RentalBiddingAdapter by autoCleared()

    val sharedViewModel = navArgs<RentalBiddingFragmentArgs>()

    // shared with the booking-details and cancel-trip sheets through the bidding destination's back stack entry
    val viewModel: RentalBiddingViewModel by viewModels(ownerProducer = { findNavController().getBackStackEntry(2131231886) }, factoryProducer = { defaultViewModelProviderFactory })

    val disposables = CompositeDisposable()

    val lazyHolder = LazyHolder { findNavController().navigateUp() }

    override fun initViews() {
        // Collect the UI state while the view is started
        val uiState = viewModel.uiState
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect {
                    BiddingFragmentCollector(this@RentalBiddingFragment, 0).emit(it)
                }
            }
        }

        // Collect bid events
        val bidEvents = viewModel.bidEvents.receiveAsFlow()
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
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
                messages.collect { message ->
                    BiddingFragmentCollector(this@RentalBiddingFragment, 2).emit(message)
                }
            }
        }

        this.adapter = RentalBiddingAdapter(
            imageBaseUrl,
            { item, selected -> bookingItem = if (selected == true) item as RentalBookingBiddingListItemApiEntity else null },
            ActionDispatcher(this, 2)
        )
        setUpWithLayoutManagerAndDecoration(requireContext(), binding.recyclerList, adapter)

        // Set up click handling
        binding.imageBanner.clicks { RentalBiddingActionLambda(this, 6)() }
        binding.textTwo.clicks { RentalBiddingActionLambda(this, 1)() }
        binding.buttonSecondary.clicks { RentalBiddingActionLambda(this, 3)() }
        (binding.iconBinding.r as TextViewMedium).clicks { RentalBiddingActionLambda(this, 0)() }
        binding.imageRight.clicks { RentalBiddingActionLambda(this, 4)() }
        binding.imageLeft.clicks { RentalBiddingActionLambda(this, 5)() }
        binding.titleMedium.clicks { RentalBiddingActionLambda(this, 1)() }
        binding.buttonPrimary.clicks { RentalBiddingActionLambda(this, 2)() }
    }

    override fun createBinding(): RecyclerLayoutBinding {
        val view = layoutInflater.inflate(2131427436, null, false)
        val imageBanner = ViewBindings.findChildViewById<CustomImageView>(view, 2131230885)
        if (imageBanner == null) {
            val missingId: String = view.resources.getResourceName(2131230885)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131230905)
        if (recyclerList == null) {
            val missingId: String = view.resources.getResourceName(2131230905)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val buttonPrimary = ViewBindings.findChildViewById<ButtonBold>(view, 2131230910)
        if (buttonPrimary == null) {
            val missingId: String = view.resources.getResourceName(2131230910)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131230911)
        if (toolbarView == null) {
            val missingId: String = view.resources.getResourceName(2131230911)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // Views of the included toolbar layout
        if (ViewBindings.findChildViewById<CustomImageView>(toolbarView, 2131231611) == null) {
            val missingId: String = toolbarView.resources.getResourceName(2131231611)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val toolbarTitle = ViewBindings.findChildViewById<TextViewMedium>(toolbarView, 2131231929)
        if (toolbarTitle == null) {
            val missingId: String = toolbarView.resources.getResourceName(2131231929)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(toolbarView, 2131232111) == null) {
            val missingId: String = toolbarView.resources.getResourceName(2131232111)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(toolbarView, 2131232193) == null) {
            val missingId: String = toolbarView.resources.getResourceName(2131232193)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val iconBinding = H1_2(7, toolbarView as ConstraintLayout, toolbarTitle)
        val imageLeft = ViewBindings.findChildViewById<ImageView>(view, 2131230989)
        if (imageLeft == null) {
            val missingId: String = view.resources.getResourceName(2131230989)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val layoutTop = ViewBindings.findChildViewById<CustomConstraintLayout>(view, 2131230990)
        if (layoutTop == null) {
            val missingId: String = view.resources.getResourceName(2131230990)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131230991) == null) {
            val missingId: String = view.resources.getResourceName(2131230991)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val buttonSecondary = ViewBindings.findChildViewById<ButtonRegular>(view, 2131231024)
        if (buttonSecondary == null) {
            val missingId: String = view.resources.getResourceName(2131231024)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomConstraintLayout>(view, 2131231346) == null) {
            val missingId: String = view.resources.getResourceName(2131231346)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val group = ViewBindings.findChildViewById<Group>(view, 2131231359)
        if (group == null) {
            val missingId: String = view.resources.getResourceName(2131231359)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val titleMedium = ViewBindings.findChildViewById<TextViewMedium>(view, 2131231361)
        if (titleMedium == null) {
            val missingId: String = view.resources.getResourceName(2131231361)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131231364) == null) {
            val missingId: String = view.resources.getResourceName(2131231364)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val layoutBottom = ViewBindings.findChildViewById<CustomConstraintLayout>(view, 2131231507)
        if (layoutBottom == null) {
            val missingId: String = view.resources.getResourceName(2131231507)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val imageRight = ViewBindings.findChildViewById<ImageView>(view, 2131231508)
        if (imageRight == null) {
            val missingId: String = view.resources.getResourceName(2131231508)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(view, 2131231509) == null) {
            val missingId: String = view.resources.getResourceName(2131231509)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val loadingView = ViewBindings.findChildViewById<View>(view, 2131231610)
        if (loadingView == null) {
            val missingId: String = view.resources.getResourceName(2131231610)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        // Views of the included loading layout
        if (ViewBindings.findChildViewById<LottieAnimationView>(loadingView, 2131231446) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131231446)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(loadingView, 2131232193) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232193)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(loadingView, 2131232444) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232444)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomImageView>(loadingView, 2131232445) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232445)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(loadingView, 2131232446) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232446)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(loadingView, 2131232447) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232447)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomImageView>(loadingView, 2131232463) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232463)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewRegular>(loadingView, 2131232464) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232464)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<TextViewMedium>(loadingView, 2131232465) == null) {
            val missingId: String = loadingView.resources.getResourceName(2131232465)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val loadingBinding = ScrollViewHolder(loadingView as ScrollView, 4)
        if (ViewBindings.findChildViewById<CustomLinearLayout>(view, 2131231837) == null) {
            val missingId: String = view.resources.getResourceName(2131231837)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<ProgressBar>(view, 2131231838) == null) {
            val missingId: String = view.resources.getResourceName(2131231838)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val textTitle = ViewBindings.findChildViewById<TextViewMedium>(view, 2131232193)
        if (textTitle == null) {
            val missingId: String = view.resources.getResourceName(2131232193)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131232212) == null) {
            val missingId: String = view.resources.getResourceName(2131232212)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131232265) == null) {
            val missingId: String = view.resources.getResourceName(2131232265)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val textTwo = ViewBindings.findChildViewById<TextViewMedium>(view, 2131232266)
        if (textTwo == null) {
            val missingId: String = view.resources.getResourceName(2131232266)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        if (ViewBindings.findChildViewById<CustomView>(view, 2131232370) == null) {
            val missingId: String = view.resources.getResourceName(2131232370)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        val layoutContent = ViewBindings.findChildViewById<com.elvovel.vsl.ConstraintLayout>(view, 2131232427)
        if (layoutContent == null) {
            val missingId: String = view.resources.getResourceName(2131232427)
            throw NullPointerException("Missing required view with ID: " + missingId)
        }
        return RecyclerLayoutBinding(
            view as ConstraintLayout, imageBanner, recyclerList, buttonPrimary, iconBinding, imageLeft,
            layoutTop, buttonSecondary, group, titleMedium, layoutBottom, imageRight, loadingBinding,
            textTitle, textTwo, layoutContent
        )
    }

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
        disposables.clear()
        viewModel.navigator.invoke(BiddingStopped)
    }

    override fun onPause() {
        super.onPause()
        viewModel.navigator.invoke(BiddingStopped)
    }

    // the booking id: from a notification, else from the arguments (RentalBiddingActionLambda kind 7)
    val bookingId = LazyHolder(RentalBiddingActionLambda(this, 7))

    val sharedPrefHelper: PreferenceStore
        get() = listAdapter!!

    // Continue with the chosen bid: its vehicle details, where it is confirmed.
    val confirmBtnClickEventDispatcher = { bookingItem?.let { ActionDispatcher(this, 2)(it) } }
}
