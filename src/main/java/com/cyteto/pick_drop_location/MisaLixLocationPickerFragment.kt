package com.cyteto.pick_drop_location

import extensions.setOnSafeClickListener
import com.cyteto.jatriuser.util.autoCleared
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.base.BaseBottomSheetFragment
import app.bridge.BidRefreshEvent
import app.jalrinia.ImageLoader
import app.notification.ui.CallbackInvoker
import app.prefs.PreferenceStore
import app.rental.returnpicker.ReturnLocationBinding
import app.rxobserver.CallbackObserver
import app.ui.SearchTextWatcher
import com.google.android.libraries.places.api.Places
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.cyteto.entity.navigation.ReturnTripPlaceSearchIntentEntity
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow

@AndroidEntryPoint
class MisaLixLocationPickerFragment : BaseBottomSheetFragment<ReturnLocationBinding>() {

    private val viewModel: MisaLixPickDropLocationViewModel by viewModels()
    private var adapter: MisaLixLocationPickerAdapter by autoCleared()
    private val navArgs: MisaLixLocationPickerFragmentArgs by navArgs()
    private var searchIntent: ReturnTripPlaceSearchIntentEntity? = null

    @Inject
    lateinit var sharedPref: PreferenceStore

    @Inject
    lateinit var gson: Gson

    override fun setupViews() {
        observeState(viewModel.uiState) { state ->
            if (state.loaderProgress == false) binding.progressBar.gone()
            else binding.progressBar.visible()
        }
        handleEvents(viewModel.events.receiveAsFlow()) { dismissAllowingStateLoss() }
        Places.initialize(
            requireContext(), sharedPref.readString("googleCloudApiKey")
        )
        adapter = MisaLixLocationPickerAdapter { prediction ->
            if (navArgs.fieldType.toInt() == 3) {
                searchIntent?.dropLocationCoordinateLat = prediction.latLng.latitude
                searchIntent?.dropLocationCoordinateLng = prediction.latLng.longitude
                searchIntent?.dropLocationAddress = prediction.fullAddress
            } else {
                searchIntent?.pickLocationCoordinateLat = prediction.latLng.latitude
                searchIntent?.pickLocationCoordinateLng = prediction.latLng.longitude
                searchIntent?.pickLocationAddress = prediction.fullAddress
            }
        }
        requireContext().setupRV(binding.recyclerPlaces, adapter)
        // Without a passed search the default entity is built but not stored
        navArgs.searchJson?.let {
            searchIntent = gson.b(
                ReturnTripPlaceSearchIntentEntity::class.java,
                decode(it)
            )
        } ?: ReturnTripPlaceSearchIntentEntity()
        binding.etPickLocation.setText(searchIntent?.pickLocationAddress)
        binding.etPickLocation.setSelection(binding.etPickLocation.textValue().length)
        binding.etDropLocation.setText(searchIntent?.dropLocationAddress)
        binding.etDropLocation.setSelection(binding.etDropLocation.textValue().length)
        binding.back.setOnSafeClickListener {
            dismissAllowingStateLoss()
            viewLifecycleOwner.launchEvent(Cancelled)
        }
        binding.etPickLocation.addTextChangedListener(SearchTextWatcher(this))
        binding.etDropLocation.addTextChangedListener(SearchTextWatcher(this))
        with(binding.tilPickText) {
            if (binding.etPickLocation.textValue().length > 0) {
                isEndIconVisible = true
                endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }
        }
        with(binding.tilDropText) {
            if (binding.etDropLocation.textValue().length > 0) {
                isEndIconVisible = true
                endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
            }
        }
        if (navArgs.fieldType.toInt() == 3) {
            binding.etDropLocation.focusAndShowKeyboard()
        } else binding.etPickLocation.focusAndShowKeyboard()
        binding.root.focusAndShowKeyboard()
    }

    private val intervalSource = BidRefreshEvent()

    private val disposables = CallbackInvoker(0)

    override fun inflateBinding(): ReturnLocationBinding =
        ReturnLocationBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        val source = ImageLoader.applySchedulers(intervalSource.interval(TimeUnit.SECONDS))
        val observer = CallbackObserver {

        }
        source.subscribe(observer)
        disposables.addAll(observer)
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }
}
