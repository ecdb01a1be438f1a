/*
 * Lists the user's saved and unused payment methods and forwards taps on them. The fragment
 * observes the view model's state flow: lists go to two adapters, loading flags to the progress
 * bar, and API error messages to a snackbar. Each onResume sends a RefreshEvent, so the data is
 * reloaded whenever the screen returns to the foreground. Taps go to handler objects built with
 * this fragment.
 */
package com.cyteto.managepayment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyteto.managepayment.databinding.ManagePaymentBinding
import com.cyteto.jatriuser.util.autoCleared
import app.diffcallback.ManagePaymentFragmentBase
import app.diffcallback.ManagePaymentActionHandler
import app.diffcallback.ManagePaymentLoadingState
import app.diffcallback.ManagePaymentState
import app.diffcallback.PaymentMethodClickHandler
import app.diffcallback.PaymentMethods
import app.diffcallback.RefreshEvent
import app.diffcallback.SavedPaymentMethodAdapter
import app.diffcallback.UnusedPaymentMethodAdapter
import app.diffcallback.DeletePaymentMethodApiError
import app.diffcallback.SavedPaymentMethodApiError
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.managepayment.R
import extensions.onClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import extensions.applyFontHolder

class ManagePaymentFragment : ManagePaymentFragmentBase<ManagePaymentBinding>() {


    val viewModel: ManagePaymentViewModel by viewModels()

    @Inject
    lateinit var sharedPref: PreferenceStore

    /**
     * Both adapters are assigned in initViews through autoCleared delegates, and renderState reads
     * them whenever a new state arrives.
     */
    private var savedPaymentMethodsAdapter: SavedPaymentMethodAdapter by autoCleared()
    private var unusedPaymentMethodsAdapter: UnusedPaymentMethodAdapter by autoCleared()

    var selectedMethod: String? = null
    var pendingPaymentId: Int? = null

    // Set by the Hilt base: the QR-payment site that adds a payment method.
    @JvmField var baseUrlSelectedForQr: String = ""
    val interCityBaseUrl: String get() = baseUrlSelectedForQr
    val sharedPrefHelper: PreferenceStore get() = sharedPref

    override fun initViews() {
        val state = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // comes back, so state is never rendered into a stopped view.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { renderState(it) }
            }
        }

        // binding is nullable in the base class, and it is assumed to be set while initViews runs.
        val binding = binding!!
        binding.titleText.text = getString(R.string.payment)
        savedPaymentMethodsAdapter = SavedPaymentMethodAdapter(PaymentMethodClickHandler(0, this))
        requireContext().applyFontHolder(binding.savedMethodsList, savedPaymentMethodsAdapter)

        unusedPaymentMethodsAdapter = UnusedPaymentMethodAdapter(PaymentMethodClickHandler(1, this))
        requireContext().applyFontHolder(binding.unusedMethodsList, unusedPaymentMethodsAdapter)

        // The add icon and the add button both send the same "Other payments" string to a handler
        // built with 1, the same index used for unused-method taps.
        binding.addImage.onClick { PaymentMethodClickHandler(1, this)("Other payments") }
        binding.addButton.onClick { PaymentMethodClickHandler(1, this)("Other payments") }
        binding.backImage.onClick { ManagePaymentActionHandler(2, this)() }
        binding.historyButton.onClick { ManagePaymentActionHandler(3, this)() }
    }

    override fun createBinding(): ManagePaymentBinding =
        ManagePaymentBinding.inflate(layoutInflater)

    private fun renderState(state: ManagePaymentState) {
        when (state) {
            is ManagePaymentLoadingState -> setLoading(state.isLoading, binding!!.progressBar)
            is PaymentMethods -> {
                // filterIsInstance drops any element that is not of the expected type, so a mixed
                // list renders only its SavedPaymentMethod or String items.
                savedPaymentMethodsAdapter.submitList(state.savedPaymentMethods.filterIsInstance<SavedPaymentMethod>())
                unusedPaymentMethodsAdapter.submitList(state.unusedPaymentMethods.filterIsInstance<String>())
            }
            is SavedPaymentMethodApiError -> showSnackbar(state.message)
            is DeletePaymentMethodApiError -> showSnackbar(state.message)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is sent on every resume, including the first, so the lists reload after the user
        // returns from another screen.
        viewModel.eventHandler.invoke(RefreshEvent)
    }
}
