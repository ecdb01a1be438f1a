/*
 * Lets the user choose pickup, drop and optional via locations for a rental trip from place-search
 * predictions, then hands the filled model back to the previous screen. Typing in any of the three
 * fields launches a PlaceSearchDebounce block, and predictions from the repository flow are
 * observed into the adapter. Tapping a prediction fills whichever field last took focus, tracked
 * in locationType, using either coordinates carried by the prediction or a Places SDK fetch. The
 * canFetch flag stops the resulting setText from starting a new search. Once the required
 * addresses are set, the model is put into the previous back stack entry's saved state and the
 * screen navigates up.
 */
package com.cyteto.jatriuser.featrental.presenter.placesearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.h_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.cyteto.jatriuser.featrental.model.RentalPlaceAutoCompleteApiEntity
import com.cyteto.jatriuser.featrental.model.RentalPlaceSearchIntent
import dagger.hilt.android.AndroidEntryPoint
import databinding.RentalPlaceSearchBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import placesearch.BaseFragment
import placesearch.RentalPlaceSearchAdapter
import placesearch.RentalPlaceSearchArgs
import preferences.SharedPrefs
import recycler.setupRecyclerView
import com.cyteto.jatriuser.util.autoCleared

@AndroidEntryPoint
class RentalPlaceSearchFragment : BaseFragment<RentalPlaceSearchBinding>(),
    RentalPlaceSearchAdapter.Listener {

    /**
     * The model being edited: it starts from the navigation argument or an empty instance, each
     * selection writes into it, and it is what gets returned.
     */
    private var rentalPlaceSearchIntent: RentalPlaceSearchIntent? = null

    @Inject
    lateinit var sharedPref: SharedPrefs


    val viewModel: RentalPlaceSearchVM by viewModels()

    private val args: RentalPlaceSearchArgs by navArgs()
    private var adapter by autoCleared<RentalPlaceSearchAdapter>()
    /**
     * Decides which field and which model properties a tapped prediction fills; focusListener
     * updates it.
     */
    private var locationType = LocationType.PICKUP_ADDRESS

    override fun createBinding(): RentalPlaceSearchBinding =
        RentalPlaceSearchBinding.inflate(layoutInflater)

    // Suppresses place searches while a selected place is written into the fields
    private var canFetch = true


    /**
     * The adapter is created before observePredictions because the observer submits lists to it.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        h_2.j(binding.topAppBar.topAppBar, "", {
            findNavController().navigateUp()
        })
        adapter = RentalPlaceSearchAdapter()
        adapter.setListener(this)
        // The key is read from SharedPrefs under "placeAutoCompleteApi" and must be set here
        // before Places.createClient is called in onPredictionClick.
        Places.initialize(requireContext(), sharedPref.getString("placeAutoCompleteApi"))
        observePredictions()
        rentalPlaceSearchIntent = args.model ?: RentalPlaceSearchIntent()
        // These setText calls run before watchText attaches listeners, so the prefilled addresses
        // do not start searches.
        binding.pickUpLocationEt.setText(rentalPlaceSearchIntent?.pickLocationAddress)
        binding.dropLocationEt.setText(rentalPlaceSearchIntent?.dropLocationAddress)
        binding.viaLocationValueEt.setText(rentalPlaceSearchIntent?.viaLocationAddress)
        setupRecyclerView(requireContext(), binding.locationRv, adapter)
        binding.pickUpLocationEt.requestFocus()
        val via = rentalPlaceSearchIntent?.viaLocationAddress
        // The via row stays visible when the model arrives with a via address; otherwise only the
        // add-stoppage icon shows.
        if (via.isNullOrEmpty()) {
            binding.viaLocationGroup.setVisibility(View.GONE);binding.addStoppageIv.setVisibility(View.VISIBLE)
        }
        binding.addStoppageIv.setOnClickListener {
            binding.viaLocationGroup.setVisibility(View.VISIBLE);binding.addStoppageIv.setVisibility(View.GONE)
        }
        binding.viaLocationCloseBtn.setOnClickListener {
            binding.viaLocationGroup.setVisibility(View.GONE);binding.addStoppageIv.setVisibility(View.VISIBLE)
        }
        // Clearing a field also empties the prediction list, since the observer ignores empty
        // lists and would not clear it.
        binding.clearPickLocationTextIv.setOnClickListener { binding.pickUpLocationEt.setText("");adapter.submitList(emptyList()) }
        binding.clearDropLocationTextIv.setOnClickListener { binding.dropLocationEt.setText("");adapter.submitList(emptyList()) }
        binding.clearViaLocationTextIv.setOnClickListener { binding.viaLocationValueEt.setText("");adapter.submitList(emptyList()) }
        watchText(binding.pickUpLocationEt, binding.pickUpLocationEt)
        watchText(binding.dropLocationEt, binding.dropLocationEt)
        watchText(binding.viaLocationValueEt, binding.viaLocationValueEt)
        // The requestFocus above happens before these listeners exist, so locationType keeps its
        // PICKUP_ADDRESS default, which matches the focused field.
        focusListener(binding.pickUpLocationEt)
        focusListener(binding.dropLocationEt)
        focusListener(binding.viaLocationValueEt)
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

    }

    override fun onPredictionClick(prediction: RentalPlaceAutoCompleteApiEntity) {
        // Set before any setText in setLocation, because the text watchers fire synchronously and
        // would otherwise search for the chosen address.
        canFetch = false
        // Predictions of type "local" already carry coordinates, so no Places request is made.
        if (prediction.type == "local") {
            setLocation(prediction.description, prediction.lat, prediction.lng)
            return
        }
        showProgress(true, binding.progressBarL.progressBarL)
        val placesClient = Places.createClient(requireContext())
        val placeFields = listOf<Place.Field>(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(prediction.place_id, placeFields)
        placesClient.fetchPlace(request)
            .addOnSuccessListener { response ->
                showProgress(false, binding.progressBarL.progressBarL)
                val latLng = response.place.latLng
                // If the fetched place has no LatLng, the address is still stored, with 0.0 for
                // both coordinates.
                setLocation(prediction.description, latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0)
            }
            .addOnFailureListener {
                showProgress(false, binding.progressBarL.progressBarL)
                // On failure no field changes, so searching is re-enabled at once rather than
                // after the usual delay.
                canFetch = true
            }
    }

    private fun setLocation(address: String?, lat: Double, lng: Double) {
        when (locationType) {
            LocationType.PICKUP_ADDRESS -> {
                binding.pickUpLocationEt.setText(address)
                rentalPlaceSearchIntent?.pickLocationAddress = address
                rentalPlaceSearchIntent?.pickLocationLat = lat
                rentalPlaceSearchIntent?.pickLocationLng = lng
            }

            LocationType.DROP_ADDRESS -> {
                binding.dropLocationEt.setText(address)
                rentalPlaceSearchIntent?.dropLocationAddress = address
                rentalPlaceSearchIntent?.dropLocationLat = lat
                rentalPlaceSearchIntent?.dropLocationLng = lng
            }

            LocationType.VIA_LOCATION -> {
                binding.viaLocationValueEt.setText(address)
                rentalPlaceSearchIntent?.viaLocationAddress = address
                rentalPlaceSearchIntent?.viaLocationLat = lat
                rentalPlaceSearchIntent?.viaLocationLng = lng
            }

        }
        when {
            rentalPlaceSearchIntent?.pickLocationAddress?.isEmpty() == true -> {
                binding.pickUpLocationEt.requestFocus()
            }

            rentalPlaceSearchIntent?.dropLocationAddress?.isEmpty() == true -> {
                binding.dropLocationEt.requestFocus()
            }

            rentalPlaceSearchIntent?.viaLocationAddress?.isEmpty() == true -> {
                binding.viaLocationValueEt.requestFocus()
            }
        }
        // This may leave the screen, so the delayed re-enable below can run after navigation.
        checkLocationsAndSubmit()
        // Searching resumes 500 ms after the field text was replaced, by which time the
        // synchronous watcher callbacks have already passed.
        lifecycleScope.launch {
            delay(500)
            canFetch = true
        }
    }

    private fun watchText(editText: EditText, target: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When canFetch is false, no search is launched, but the clear icons below still
                // update.
                if (canFetch) {
                    lifecycleScope.launch(block = PlaceSearchDebounce(count, s, this@RentalPlaceSearchFragment))
                }

                // Only the clear icon of the field being edited is shown; an empty field hides all
                // three.
                if (!s.isNullOrEmpty()) {
                    if (target == binding.pickUpLocationEt) {
                        binding.clearPickLocationTextIv.setVisibility(View.VISIBLE);binding.clearDropLocationTextIv.setVisibility(View.GONE);
                        binding.clearViaLocationTextIv.setVisibility(View.GONE)
                    } else if (target == binding.dropLocationEt) {
                        binding.clearPickLocationTextIv.setVisibility(View.GONE);binding.clearDropLocationTextIv.setVisibility(View.VISIBLE);binding.clearViaLocationTextIv.setVisibility(
                        View.GONE
                    )
                    } else if (target == binding.viaLocationValueEt) {
                        binding.clearPickLocationTextIv.setVisibility(View.GONE);binding.clearDropLocationTextIv.setVisibility(View.GONE);binding.clearViaLocationTextIv.setVisibility(
                        View.VISIBLE
                    )
                    }
                } else {
                    binding.clearPickLocationTextIv.setVisibility(View.GONE);binding.clearDropLocationTextIv.setVisibility(View.GONE);binding.clearViaLocationTextIv.setVisibility(
                    View.GONE
                )
                    observePredictions()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun focusListener(textView: EditText) {
        textView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Any other field, which here can only be the via field, maps to VIA_LOCATION.
                locationType = when (view) {
                    binding.pickUpLocationEt -> LocationType.PICKUP_ADDRESS
                    binding.dropLocationEt -> LocationType.DROP_ADDRESS
                    else -> LocationType.VIA_LOCATION
                }
            }
        }
    }

    private fun observePredictions() {
        // The repository flow is turned into LiveData and observed with the fragment as lifecycle
        // owner. Null or empty lists are ignored, so the adapter keeps its previous list.
        viewModel.useCase.repository.getPredictions().asLiveData()
            .map { it }
            .observe(this) {
                if (it != null && it.isNotEmpty()) {
                    adapter.submitList(it)
                }
            }
    }


    private fun checkLocationsAndSubmit() {
        val viaVisible = binding.viaLocationGroup.visibility == View.VISIBLE
        // Pickup and drop are always required. The via address is required only while its row is
        // visible, so a hidden via row with no address still returns.
        if (rentalPlaceSearchIntent?.pickLocationAddress.isNullOrEmpty()) return
        if (rentalPlaceSearchIntent?.dropLocationAddress.isNullOrEmpty()) return
        if (viaVisible && rentalPlaceSearchIntent?.viaLocationAddress.isNullOrEmpty()) return
        returnToPrevious()
    }

    private fun returnToPrevious() {
        // The previous destination must read the result from its savedStateHandle under the key
        // "customModel".
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.set("customModel", rentalPlaceSearchIntent)
        findNavController().navigateUp()
    }

}
