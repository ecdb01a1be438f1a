/*
 * Bottom sheet for typing pick-up and drop-off addresses and choosing from place suggestions. Each
 * field gets a SearchTextWatcher, and search() pushes text into intervalSource; while the fragment
 * is resumed, each non-empty value from that stream asks the ViewModel for autocomplete results.
 * State comes back through LifecycleCollectStateLambda and events through ReturnLocationCollector,
 * and errors are shown as short snackbars. The Places SDK must be initialized before the ViewModel
 * creates a Places client, and setupViews does this before the adapter is built.
 */
package com.cyteto.pick_drop_location

import extensions.setOnSafeClickListener
import com.cyteto.jatriuser.util.autoCleared
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.base.BaseBottomSheetFragment
import app.bridge.BidRefreshEvent
import app.bridge.interval
import app.factory.ActionDispatcher
import com.cyteto.paymentdetails.setupRV
import encoding.decode
import rental.returnpicker.LifecycleCollectStateLambda
import rental.returnpicker.FetchPlaceAutoCompleteApi
import rental.returnpicker.ReturnLocationCollector
import app.params.Params
import viewext.textValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.google.android.material.snackbar.Snackbar
import app.jalrinia.ImageLoader
import app.notification.ui.CallbackInvoker
import app.prefs.PreferenceStore
import app.rental.returnpicker.ReturnLocationBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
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
    var searchIntent: ReturnTripPlaceSearchIntentEntity? = null
    val placeAdapter get() = adapter
    val viewModelProvider get() = lazyOf(viewModel)

    @Inject
    lateinit var sharedPref: PreferenceStore

    @Inject
    lateinit var gson: Gson

    override fun setupViews() {
        viewLifecycleOwner.lifecycleScope.launch { LifecycleCollectStateLambda(viewLifecycleOwner, viewModel.uiState, this@MisaLixLocationPickerFragment)() }
        handleEvents(viewModel.events.receiveAsFlow(), ReturnLocationCollector(this))
        // The key is read from preferences on every setup, and this call does not check it for
        // absence.
        Places.initialize(
            requireContext(), sharedPref.readString("googleCloudApiKey")
        )
        adapter = MisaLixLocationPickerAdapter(ActionDispatcher(this, 25))
        requireContext().setupRV(binding.recyclerPlaces, adapter)
        // Without a passed search the default entity is built but not stored
        navArgs.searchJson?.let {
            // searchJson is passed through decode and then parsed by Gson into the search entity;
            // when it is null, searchIntent stays null and both fields below receive null text.
            searchIntent = gson.b(
                ReturnTripPlaceSearchIntentEntity::class.java,
                decode(it)
            )
        } ?: ReturnTripPlaceSearchIntentEntity()
        binding.etPickLocation.setText(searchIntent?.pickLocationAddress)
        // Setting the selection to the text length puts the cursor after the prefilled address,
        // e.g. at index 12 for a 12-character address.
        binding.etPickLocation.setSelection(binding.etPickLocation.textValue().length)
        binding.etDropLocation.setText(searchIntent?.dropLocationAddress)
        binding.etDropLocation.setSelection(binding.etDropLocation.textValue().length)
        binding.back.setOnSafeClickListener {
            dismissAllowingStateLoss()
        }
        binding.etPickLocation.addTextChangedListener(SearchTextWatcher(this))
        binding.etDropLocation.addTextChangedListener(SearchTextWatcher(this))
        // The clear icon is turned on only when the field already holds text at setup; an empty
        // field keeps the layout's own end-icon settings.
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
        // Only when fieldType converts to 3 does the drop field take focus; any other value
        // focuses the pick field, and the root view gets the same call afterwards.
        if (navArgs.fieldType.toInt() == 3) {
            binding.etDropLocation.focusAndShowKeyboard()
        } else binding.etPickLocation.focusAndShowKeyboard()
        binding.root.focusAndShowKeyboard()
    }

    /**
     * One source per fragment instance: search() feeds it and onResume subscribes to it.
     */
    private val intervalSource = BidRefreshEvent()

    private val disposables = CompositeDisposable()

    override fun inflateBinding(): ReturnLocationBinding =
        ReturnLocationBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // The subscription is made in onResume and cleared in onStop, so autocomplete requests are
        // made only between those callbacks; clear() leaves the CompositeDisposable usable for the
        // next onResume.
        val source = ImageLoader.applySchedulers(intervalSource.interval(TimeUnit.SECONDS))
        val observer = source.subscribe {
            // Empty text is dropped, so clearing a field sends no request, and the autocomplete
            // API value is read again from preferences for each request.
            if (it.isNotEmpty()) viewModel.pickupHandler(FetchPlaceAutoCompleteApi(Params(it, "bn", sharedPref.readString("placeAutoCompleteApi"))))
        }
        disposables.addAll(observer)
    }

    fun search(text: String) = intervalSource.submit(text)

    fun showAutoCompleteError(message: String) = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    fun showPlaceInfoError(message: String) = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    // Which address field has focus (LocationFocusChanged): the indicator shows by the focused one
    fun setFocusIndicator(focused: Boolean, indicator: android.view.View) {
        // INVISIBLE, unlike GONE, keeps the indicator's space, so the layout does not shift when
        // focus moves between fields.
        indicator.visibility = if (focused) android.view.View.VISIBLE else android.view.View.INVISIBLE
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }
}
