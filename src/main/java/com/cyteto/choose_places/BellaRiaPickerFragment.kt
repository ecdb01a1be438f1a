package com.cyteto.choose_places

import B5.ActionDispatcher
import H5.DelegatingTextWatcher
import H5.GetSearchedLocationList
import H5.HiltFragmentBase
import H5.LocationPickerVisibilityAction
import H5.PlaceSuggestionAdapter
import H5.BellaRiaPickerFragmentArgs
import H5.RepeatOnStartEventLambda
import H5.RepeatOnStartLambda
import I5.BellaRiaPickerBinding
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.libraries.places.api.Places
import com.elvovel.input.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.gson.l_2
import com.elvovel.input.TextInputEditText
import com.elvovel.input.TextInputLayout
import com.cyteto.entity.navigation.rental.RentalTripRequestLocationPickerArgs
import com.cyteto.entity.navigation.rental.rentalTripRequestLocationArgs
import dagger.hilt.android.AndroidEntryPoint
import app.bridge.ActionLauncher
import h8.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.rxobserver.CallbackObserver
import app.prefs.PreferenceStore
import q1.Checks
import typeface.FontHolder
import navigation.NavigationHelper
import app.image.ImageLoader
import com.cyteto.jatriuser.util.autoCleared
import v8.Ticker
import util.LazyHolder

@AndroidEntryPoint
class BellaRiaPickerFragment : HiltFragmentBase<BellaRiaPickerBinding>() {

    private val navArgsState: BellaRiaPickerFragmentArgs by navArgs()

    @Inject lateinit var sharedPref: PreferenceStore
    val pickerArgs = LazyHolder(LocationPickerVisibilityAction(this, 0))

    var args: RentalTripRequestLocationPickerArgs? = null

    val viewModel: BellaRiaPickerViewModel by viewModels()
    var adapter: PlaceSuggestionAdapter by autoCleared(this)
    @Inject lateinit var gson: l_2
    override fun createBinding(): BellaRiaPickerBinding {
        return BellaRiaPickerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch(
            block = RepeatOnStartLambda(stateOwner, viewModel.state, null, this)
        )
        val events = viewModel.events.receiveAsFlow()
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch(
            block = RepeatOnStartEventLambda(eventOwner, events, null, this)
        )

        Places.initialize(
            requireContext(),
            sharedPref.readString("googleCloudApiKey")
        )
        adapter = PlaceSuggestionAdapter(ActionDispatcher(this, 7))
        FontHolder.setupRecycler(requireContext(), binding.suggestionListRec, adapter)
        binding.pickLocationEd.addTextChangedListener(DelegatingTextWatcher(this, 0))
        binding.dropLocationEd.addTextChangedListener(DelegatingTextWatcher(this, 0))
        binding.viaLocationEd.addTextChangedListener(DelegatingTextWatcher(this, 0))
        args = pickerArgs.value as RentalTripRequestLocationPickerArgs

        with(binding) {
            this.pickLocationEd.setText(args?.pickLocationAddress)
            this.pickLocationEd.setSelection(ImageLoader.textString(this.pickLocationEd).length)
            this.dropLocationEd.setText(args?.dropLocationAddress)
            this.dropLocationEd.setSelection(ImageLoader.textString(this.dropLocationEd).length)
            this.viaLocationEd.setText(args?.viaLocationAddress)
            this.viaLocationEd.setSelection(ImageLoader.textString(this.viaLocationEd).length)

            binding.pickLocationEdLayout.viewer(binding.pickLocationEd)

            binding.viaLocationEdLayout.viewer(binding.viaLocationEd)
            binding.dropLocationEdLayout.viewer(binding.dropLocationEd)
            // 2 opens the screen for the via location, 3 for the drop location, anything else for the pick location
            when(navArgsState.openFor){
                2 -> {
                    binding.viaLocationSection.visibility = View.VISIBLE
                    binding.addViaLocationBtn.visibility = View.GONE
                    binding.tempDropBtn.visibility = View.VISIBLE
                    ImageLoader.showKeyboard(binding.viaLocationEd)
                }
                3 -> {
                    ImageLoader.showKeyboard(binding.dropLocationEd)
                }
                else -> {
                    ImageLoader.showKeyboard(binding.pickLocationEd)
                }
            }

            ImageLoader.setOnSingleClickListener(imgBack, LocationPickerVisibilityAction(this@BellaRiaPickerFragment, 1))
            ImageLoader.setOnSingleClickListener(tempDropBtn, LocationPickerVisibilityAction(this@BellaRiaPickerFragment, 2))
            ImageLoader.setOnSingleClickListener(addViaLocationBtn, LocationPickerVisibilityAction(this@BellaRiaPickerFragment, 3))
        }

    }

    fun closeWithResult() {
        val pickedArgs = args ?: return
        ImageLoader.hideKeyboard(binding.rootCl)
        NavigationHelper.setNavigationResult(this@BellaRiaPickerFragment, "customModel", rentalTripRequestLocationArgs(pickedArgs))
        NavigationHelper.navigateUp(this@BellaRiaPickerFragment)

    }

    override fun onResume() {
        super.onResume()
        val countdownObservable = Checks.applySchedulers(ticker.observe(TimeUnit.SECONDS))
        val observer = CallbackObserver(ActionLauncher(this, 11))
        countdownObservable.subscribe(observer)
        disposables.addAll(observer)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    val ticker = Ticker()
    private val disposables = CompositeDisposable(0)


    fun applyPickedLocation(address: String, lat: Double, lng: Double) {

        when {
            binding.pickLocationEd.isFocused -> {
                binding.pickLocationEd.setText(address)
                args?.pickLocationAddress = address
                args?.pickLocationLat = lat
                args?.pickLocationLng = lng

            }

            binding.dropLocationEd.isFocused -> {
                binding.dropLocationEd.setText(address)
                args?.dropLocationAddress = address
                args?.dropLocationLat = lat
                args?.dropLocationLng = lng

            }

            binding.viaLocationEd.isFocused -> {
                binding.viaLocationEd.setText(address)
                args?.viaLocationAddress = address
                args?.viaLocationLat = lat
                args?.viaLocationLng = lng

            }
        }

        // Move to the next empty address field, or return the result once all are filled
        if(args?.pickLocationAddress?.isEmpty() == true){
            binding.pickLocationEd.requestFocus()
        } else if(args?.viaLocationAddress?.isEmpty() == true && binding.viaLocationSection.visibility == View.VISIBLE){
            binding.viaLocationEd.requestFocus()

        } else if(args?.dropLocationAddress?.isEmpty() == true){
            binding.dropLocationEd.requestFocus()
        } else{
            closeWithResult()
            return
        }
        adapter.submitList(emptyList())
        viewModel.onAction(GetSearchedLocationList)
    }

    companion object {
        private fun TextInputLayout.viewer(editText: TextInputEditText) {
            isEndIconVisible = ImageLoader.textString(editText).isNotEmpty()
            endIconMode = END_ICON_CLEAR_TEXT
        }
    }

}
