/*
 * Screen where the user picks a pick-up, a drop-off and an optional via-point address for a rental
 * trip. Typing in any of the three fields starts an autocomplete coroutine while isInputReady is
 * true, and the adapter lists the saved or suggested places. Choosing a suggestion calls
 * onPredictionSelected. That either uses the suggestion's own coordinates or fetches them through
 * the Places client, then passes the result to setLocationResult. setLocationResult stores the
 * address and coordinates in placeSearchIntent for the field chosen by locationMode and moves
 * focus to the next empty field. Once the required fields are filled, the entity goes back to the
 * previous back-stack entry under "customModel".
 */
package com.cyteto.choose_places

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.cyteto.entity.rental.apientity.PlaceAutoCompleteEntity
import com.cyteto.entity.rental.intent.PlaceSearchIntentEntity
import dagger.hilt.android.AndroidEntryPoint
import e3.PlaceFetchFailureListener
import e9.AddPlaceClickListener
import e9.BaseFragment
import e9.ClearDropClickListener
import e9.ClearPickClickListener
import e9.ClearViaClickListener
import e9.PlaceFetchSuccessListener
import e9.PlaceFocusListener
import e9.PlaceSelectionArgs
import e9.RemovePlaceClickListener
import e9.RentalPickDropPlaceSelectionAdapter
import extensions.click
import f.hideKeyboard
import com.cyteto.jatriuser.util.AutoClearedValue as AutoClearedValues
import f9.FragmentRentalPickDropPlaceSelectionBinding
import ic.SharedPrefs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import u.LocationType
import x5.ViewBindingUtils
import javax.inject.Inject

@AndroidEntryPoint
class RentalPickDropPlaceSelectionFragment :
    BaseFragment<FragmentRentalPickDropPlaceSelectionBinding>(),
    RentalPickDropPlaceSelectionAdapter.Listener {

    @Inject
    lateinit var sharedPref: SharedPrefs

    /**
     * Null until onViewCreated, which fills it from the navigation argument or a fresh entity.
     * Every write below uses safe calls, so writes made before then are dropped.
     */
    var placeSearchIntent: PlaceSearchIntentEntity? = null
    val viewModel: RentalPickDropPlaceSelectionViewModel by createViewModelLazy(
        RentalPickDropPlaceSelectionViewModel::class,
        ViewModelStoreProducer(FragmentProvider(this)),
        null
    )

    var adapter by AutoClearedValues<RentalPickDropPlaceSelectionAdapter>(this)
    /**
     * Chooses which field and which group of address, lat and lng properties setLocationResult
     * writes. It starts at pick-up.
     */
    var locationMode = LocationType.PICK_UP
    /**
     * Gates the autocomplete launch in the text watcher. onPredictionSelected clears it so that
     * the programmatic setText of the chosen address does not start a new search, and
     * setLocationResult sets it again after a delay.
     */
    var isInputReady = true
    val navArgs: PlaceSelectionArgs by NavArgsLazy(PlaceSelectionArgs::class, ArgumentsGetter(this))

    override fun inflateBinding(): FragmentRentalPickDropPlaceSelectionBinding =
        FragmentRentalPickDropPlaceSelectionBinding.inflate(layoutInflater)


    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Must run before Places.createClient in onPredictionSelected. The key is read from shared
        // preferences under "placeAutoCompleteApi".
        Places.initialize(requireContext(), sharedPref.getString("placeAutoCompleteApi"))

        this.adapter = RentalPickDropPlaceSelectionAdapter()

        adapter.listener = this@RentalPickDropPlaceSelectionFragment

        // Runs after the adapter is assigned, because the observer callback calls adapter.setData.
        observeLocations()

        placeSearchIntent = navArgs.placeSearchIntent
            ?: PlaceSearchIntentEntity()

        // These prefills happen before the text watchers are attached further down, so they
        // neither start autocomplete nor show clear icons.
        binding.pickUpLocationEt.setText(placeSearchIntent?.pickLocationAddress)
        binding.dropLocationEt.setText(placeSearchIntent?.dropLocationAddress)
        binding.viaLocationValueEt.setText(placeSearchIntent?.viaLocationAddress)
        ViewBindingUtils.setupRecyclerView(
            requireContext(),
            binding.locationRv,
            adapter
        )
        // The isViaPointNeeded check further down sets these views again, so its visibility values
        // are the ones that remain.
        if (placeSearchIntent?.viaLocationAddress.isNullOrEmpty()) {
            binding.viaLocationGroup.visibility = View.GONE
            binding.addPlaceIv.visibility = View.VISIBLE
        }
        binding.addPlaceIv.click {
            AddPlaceClickListener(this).invoke()
        }
        binding.removePlaceIv.click {
            RemovePlaceClickListener(this).invoke()
        }
        binding.clearPickLocationTextIv.click {
            ClearPickClickListener(this).invoke()
        }
        binding.clearDropLocationTextIv.click {
            ClearDropClickListener(this).invoke()
        }
        binding.clearViaLocationTextIv.click {
            ClearViaClickListener(this).invoke()
        }
        // The receiver and the argument are the same field in each call, so the watcher's when
        // block matches that field.
        binding.pickUpLocationEt.addClearWatcher(binding.pickUpLocationEt)
        binding.dropLocationEt.addClearWatcher(binding.dropLocationEt)
        binding.viaLocationValueEt.addClearWatcher(binding.viaLocationValueEt)

        binding.pickUpLocationEt.setFocusListener()
        binding.dropLocationEt.setFocusListener()
        binding.viaLocationValueEt.setFocusListener()

        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Asks the input method to show the soft keyboard as the screen opens.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

        binding.toolbarBackIV.click {
            binding.rootCl.hideKeyboard()
            findNavController().popBackStack()
        }

        // Only the exact string "YES" shows the via row and the remove button. Any other value,
        // including null or "yes", hides the via row and shows the add button.
        if (navArgs.isViaPointNeeded == "YES") {
            binding.viaLocationGroup.isVisible = true
            binding.addPlaceIv.isVisible = false
            binding.removePlaceIv.isVisible = true
        } else {
            binding.viaLocationGroup.isVisible = false
            binding.addPlaceIv.isVisible = true
            binding.removePlaceIv.isVisible = false
        }

        // 2 focuses the via point, 3 the drop-off, anything else the pick-up
        when (navArgs.locationType) {
            2 -> binding.viaLocationValueEt
            3 -> binding.dropLocationEt
            else -> binding.pickUpLocationEt
        }.requestFocus()
    }

    /**
     * Stores the entity in the previous entry's savedStateHandle before popping, so that screen
     * can read it. If there is no previous entry, nothing is stored but the pop still runs.
     */
    fun returnToPrevious() {
        binding.rootCl.hideKeyboard()
        findNavController().previousBackStackEntry?.savedStateHandle?.set("customModel", placeSearchIntent)
        findNavController().popBackStack()
    }

    /**
     * The fields required depend on whether the via row is visible. For example, with the via row
     * hidden and both pick and drop set, it returns to the previous screen. With the via row
     * visible and the via address empty, it stays here.
     */
    fun proceedIfFilled() {
        if (binding.viaLocationGroup.visibility == View.VISIBLE) {
            if (placeSearchIntent?.pickLocationAddress.isNullOrEmpty()) return
            if (placeSearchIntent?.dropLocationAddress.isNullOrEmpty()) return
            if (placeSearchIntent?.viaLocationAddress.isNullOrEmpty()) return
        } else {
            if (placeSearchIntent?.pickLocationAddress.isNullOrEmpty()) return
            if (placeSearchIntent?.dropLocationAddress.isNullOrEmpty()) return
        }
        returnToPrevious()
    }

    /**
     * Disables autocomplete first, before any setText. Only the "local" type skips the network,
     * because its suggestion already carries coordinates. Other types request just LAT_LNG by
     * place_id, show the progress bar, and hand the outcome to the success and failure listeners.
     */
    override fun onPredictionSelected(prediction: PlaceAutoCompleteEntity) {
        isInputReady = false
        if (prediction.type == "local") {
            setLocationResult(prediction.description, prediction.lat, prediction.lng)
        } else {
            val progressBar = binding.includeProgressBar.progressBarL
            showProgress(true, progressBar)
            val placesClient = Places.createClient(requireContext())
            val placeFields = listOf(Place.Field.LAT_LNG)
            val request = FetchPlaceRequest.newInstance(prediction.place_id, placeFields)
            placesClient.fetchPlace(request)
                .addOnSuccessListener(PlaceFetchSuccessListener(this, prediction, 0))
                .addOnFailureListener(PlaceFetchFailureListener(this, 1))
        }
    }

    /**
     * The focus rules below use isEmpty() == true, so a null address counts as filled for focus
     * purposes. For example, with pick "A", via null and drop "", the via check fails and focus
     * goes to the drop field. proceedIfFilled then uses isNullOrEmpty, which treats null as
     * missing.
     */
    fun setLocationResult(
        description: String,
        lat: Double,
        lng: Double
    ) {
        when (locationMode) {
            LocationType.PICK_UP -> {
                binding.pickUpLocationEt.setText(description)
                placeSearchIntent?.pickLocationAddress = description
                placeSearchIntent?.pickLocationLat = lat
                placeSearchIntent?.pickLocationLng = lng
            }

            LocationType.DROP_DOWN -> {
                binding.dropLocationEt.setText(description)
                placeSearchIntent?.dropLocationAddress = description
                placeSearchIntent?.dropLocationLat = lat
                placeSearchIntent?.dropLocationLng = lng
            }

            LocationType.VIA_POINT -> {
                binding.viaLocationValueEt.setText(description)
                placeSearchIntent?.viaLocationAddress = description
                placeSearchIntent?.viaLocationLat = lat
                placeSearchIntent?.viaLocationLng = lng
            }
        }
        if (placeSearchIntent?.pickLocationAddress?.isEmpty() == true) {
            binding.pickUpLocationEt.requestFocus()
        } else if (placeSearchIntent?.viaLocationAddress?.isEmpty() == true) {
            // An empty via address moves focus to the via field only while its row is visible.
            // Otherwise focus goes to the drop field.
            if (binding.viaLocationGroup.visibility == View.VISIBLE) binding.viaLocationValueEt.requestFocus() else binding.dropLocationEt.requestFocus()
        } else if (placeSearchIntent?.dropLocationAddress?.isEmpty() == true) {
            binding.dropLocationEt.requestFocus()
        }
        proceedIfFilled()
        // Re-enable autocomplete only after the programmatic text change has settled
        lifecycleScope.launch {
            delay(500L)
            isInputReady = true
        }
    }

    /**
     * Replaces any focus listener already set on the field with one bound to this fragment.
     */
    fun EditText.setFocusListener() {
        this.onFocusChangeListener = PlaceFocusListener(this@RentalPickDropPlaceSelectionFragment)
    }

    fun EditText.addClearWatcher(editField: EditText) {
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change made while input is ready launches its own coroutine, built
                // from the changed character count, the current text and this fragment.
                if (isInputReady) {
                    lifecycleScope.launch(
                        block = PlaceAutoCompleteDelayLambda(
                            count,
                            text,
                            this@RentalPickDropPlaceSelectionFragment
                        )
                    )
                }
                // Non-empty text shows only the clear icon of the edited field and hides the other
                // two.
                if (text != null && text.isNotEmpty()) {
                    when (editField) {
                        binding.pickUpLocationEt -> {
                            binding.clearPickLocationTextIv.isVisible = true
                            binding.clearDropLocationTextIv.isVisible = false
                            binding.clearViaLocationTextIv.isVisible = false
                        }
                        binding.dropLocationEt -> {
                            binding.clearPickLocationTextIv.isVisible = false
                            binding.clearDropLocationTextIv.isVisible = true
                            binding.clearViaLocationTextIv.isVisible = false
                        }
                        binding.viaLocationValueEt -> {
                            binding.clearPickLocationTextIv.isVisible = false
                            binding.clearDropLocationTextIv.isVisible = false
                            binding.clearViaLocationTextIv.isVisible = true
                        }
                    }
                } else {
                    // When a field becomes empty, every clear icon is hidden and the place list is
                    // observed again.
                    binding.clearPickLocationTextIv.isVisible = false
                    binding.clearDropLocationTextIv.isVisible = false
                    binding.clearViaLocationTextIv.isVisible = false
                    observeLocations()
                }
            }

            override fun afterTextChanged(text: Editable?) {}
        })
    }

    /**
     * Observes with the fragment as lifecycle owner. A null or empty result leaves the adapter's
     * current rows in place instead of clearing them.
     */
    fun observeLocations() {
        viewModel.placeRepository.getPlaces(null).observe(this) {
            if (!it.isNullOrEmpty()) adapter.setData(it)
        }
    }
}
