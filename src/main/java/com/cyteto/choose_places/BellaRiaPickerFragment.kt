/*
 * Lets the user fill a pick, a drop and an optional via address for a rental trip request,
 * suggesting places as they type and handing the filled arguments back to the previous screen.
 * initViews collects the view model's state and events, sets up Places with a key from
 * preferences, wires the watchers and buttons, fills the fields from the picker arguments and
 * focuses the field chosen by openFor. While the fragment is resumed, each non-empty query from
 * the ticker becomes an autocomplete request to the view model. A picked place goes through
 * applyPickedLocation, which writes it into the focused field and into args, then moves focus to
 * the next empty field or returns the result.
 */
package com.cyteto.choose_places

import app.factory.ActionDispatcher
import app.bellaria.DelegatingTextWatcher
import app.bellaria.GetSearchedLocationList
import app.bellaria.HiltFragmentBase
import app.bellaria.LocationPickerVisibilityAction
import app.bellaria.PlaceSuggestionAdapter
import app.bellaria.BellaRiaPickerFragmentArgs
import app.bellaria.RepeatOnStartEventLambda
import app.bellaria.RepeatOnStartLambda
import databinding.BellaRiaPickerBinding
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.libraries.places.api.Places
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.gson.Gson as l_2
import com.elvovel.input.TextInputEditText
import com.elvovel.input.TextInputLayout
import com.cyteto.entity.navigation.rental.RentalTripRequestLocationPickerArgs
import com.cyteto.entity.navigation.rental.rentalTripRequestLocationArgs
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.bellaria.AutoCompleteAction
import app.prefs.PreferenceStore
import app.params.Params
import typeface.FontHolder
import navigation.NavigationHelper
import app.image.ImageLoader
import com.cyteto.jatriuser.util.autoCleared
import v8.Ticker
import util.LazyHolder

@AndroidEntryPoint
class BellaRiaPickerFragment : HiltFragmentBase<BellaRiaPickerBinding>() {

    private val navArgsState: BellaRiaPickerFragmentArgs by navArgs()
    val navArgs = navArgs<BellaRiaPickerFragmentArgs>()

    @Inject lateinit var sharedPref: PreferenceStore
    /**
     * Its value is read once in initViews and cast to RentalTripRequestLocationPickerArgs, so a
     * value of any other type makes that cast throw.
     */
    val pickerArgs = LazyHolder(LocationPickerVisibilityAction(this, 0))

    /**
     * The picker's working result: set in initViews, changed in place by applyPickedLocation and
     * returned by closeWithResult. While it is null, every args?. write is skipped and
     * closeWithResult returns without navigating.
     */
    var args: RentalTripRequestLocationPickerArgs? = null

    val viewModel: BellaRiaPickerViewModel by viewModels()
    // the merged place-chosen handler's name for the view model (ActionDispatcher kind 25)
    val viewModelProvider: Lazy<BellaRiaPickerViewModel> get() = lazyOf(viewModel)
    var adapter: PlaceSuggestionAdapter by autoCleared(this)
    @Inject lateinit var gson: l_2
    override fun createBinding(): BellaRiaPickerBinding {
        return BellaRiaPickerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val stateOwner = viewLifecycleOwner
        // Both collectors run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed, not when the fragment is.
        stateOwner.lifecycleScope.launch(
            block = RepeatOnStartLambda(stateOwner, viewModel.state, null, this)
        )
        // receiveAsFlow hands each event from the channel to one collector only, so an event is
        // handled once even if collection restarts.
        val events = viewModel.events.receiveAsFlow()
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch(
            block = RepeatOnStartEventLambda(eventOwner, events, null, this)
        )

        // Places has to be initialized before a Places client is used, so this runs before any
        // suggestion can be requested.
        Places.initialize(
            requireContext(),
            sharedPref.readString("googleCloudApiKey")
        )
        adapter = PlaceSuggestionAdapter(ActionDispatcher(this, 7))
        FontHolder.setupRecycler(requireContext(), binding.suggestionListRec, adapter)
        // All three fields get a watcher of the same kind, so typing in any of them reaches the
        // same handler.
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

            // The clear icon shows only for fields that already have text when the screen opens.
            binding.pickLocationEdLayout.viewer(binding.pickLocationEd)

            binding.viaLocationEdLayout.viewer(binding.viaLocationEd)
            binding.dropLocationEdLayout.viewer(binding.dropLocationEd)
            // 2 opens the screen for the via location, 3 for the drop location, anything else for the pick location
            when(navArgsState.openFor){
                2 -> {
                    // Opening for the via location reveals the via section and hides the button
                    // that would add it.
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

    /**
     * The result is set under "customModel" before navigateUp, so the previous screen can read it
     * when it resumes; without args nothing is returned and the screen stays open.
     */
    fun closeWithResult() {
        val pickedArgs = args ?: return
        ImageLoader.hideKeyboard(binding.rootCl)
        NavigationHelper.setNavigationResult(this@BellaRiaPickerFragment, "customModel", pickedArgs.rentalTripRequestLocationArgs())
        NavigationHelper.navigateUp(this@BellaRiaPickerFragment)

    }

    override fun onResume() {
        super.onResume()
        // Results are observed on the main thread, so the view model and preference calls in the
        // subscriber run there.
        val countdownObservable = ticker.observe(TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        // An empty query is dropped, so clearing a field sends no autocomplete request.
        val observer = countdownObservable.subscribe { query -> if (query.isNotEmpty()) viewModel.onAction(AutoCompleteAction(Params(query, "bn", sharedPref.readString("placeAutoCompleteApi")))) }
        disposables.addAll(observer)
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the current subscriptions but keeps the container usable, so onResume can
        // add a new one.
        disposables.clear()
    }

    @JvmField val ticker = Ticker()
    // the merged text watcher's names (DelegatingTextWatcher kind 2): the typed-text stream and the suggestions
    @JvmField val intervalSource = ticker
    fun getAdapter4(): PlaceSuggestionAdapter = adapter
    private val disposables = CompositeDisposable()


    /**
     * Only the focused field is written. With no field focused, args stays unchanged but focus
     * still moves on. Example: pick filled, via section hidden, drop empty → focus goes to drop,
     * suggestions are cleared and the searched list is requested again.
     */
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
        // Not reached after closing, because of the return above.
        adapter.submitList(emptyList())
        viewModel.onAction(GetSearchedLocationList.INSTANCE)
    }

    fun suggestionAdapter(): PlaceSuggestionAdapter = adapter

    // A recent place (it carries its coordinates) is taken as it is.
    fun selectLocation(address: String, lat: Double, lng: Double) = applyPickedLocation(address, lat, lng)

    // A chosen suggestion's place, once its coordinates are known.
    fun applyPlace(lat: Double, lng: Double, address: String) = applyPickedLocation(address, lat, lng)

    /**
     * An empty load shows its message in a snackbar, the same way as an error.
     */
    fun handleLoadEmpty(message: String) = showError(message)

    fun showError(message: String) = showSnackbar(message)

    // The picker draws no route: nothing to redraw once the via place is removed.
    fun refreshRoute() {}

    companion object {
        /**
         * The end icon turns into a clear-text button and is visible only while the field has
         * text.
         */
        private fun TextInputLayout.viewer(editText: TextInputEditText) {
            isEndIconVisible = ImageLoader.textString(editText).isNotEmpty()
            endIconMode = END_ICON_CLEAR_TEXT
        }
    }

}
