package com.cyteto.managepayment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyteto.managepayment.databinding.ManagePaymentBinding
import delegate.activityLateinit
import extensions.onClick
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.prefs.PreferenceStore
import recycler.setupRecyclerView

class ManagePaymentFragment : ManagePaymentFragmentBase<ManagePaymentBinding>() {


    val viewModel: ManagePaymentViewModel by viewModels()

    @Inject
    lateinit var sharedPref: PreferenceStore

    private var savedPaymentMethodsAdapter: SavedPaymentMethodsAdapter by activityLateinit()
    private var unusedPaymentMethodsAdapter: PaymentMethodsAdapter by activityLateinit()

    var selectedMethod: String? = null
    var pendingPaymentId: Int? = null

    override fun initViews() {
        val state = viewModel.state
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { renderState(it) }
            }
        }

        binding.titleText.text = getString(R.string.payment)
        savedPaymentMethodsAdapter = SavedPaymentMethodsAdapter { viewModel.eventHandler.invoke(ManagePaymentEvent.SavedPaymentMethodClicked(it)) }
        requireContext().setupRecyclerView(binding.savedMethodsList, savedPaymentMethodsAdapter)

        unusedPaymentMethodsAdapter = PaymentMethodsAdapter { viewModel.eventHandler.invoke(ManagePaymentEvent.AddPaymentMethodClicked(it)) }
        requireContext().setupRecyclerView(binding.unusedMethodsList, unusedPaymentMethodsAdapter)

        binding.addImage.onClick { startActivity<AddPaymentMethodActivity>(RequestCodes.ADD_NEW_PAYMENT_METHOD) }
        binding.addButton.onClick { startActivity<AddPaymentMethodActivity>(RequestCodes.ADD_NEW_PAYMENT_METHOD) }
    }

    override fun inflateBinding(): ManagePaymentBinding =
        ManagePaymentBinding.inflate(layoutInflater)

    private fun renderState(state: ManagePaymentLoadingState) {
        state.isLoading.then { showProgress(it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.eventHandler.invoke(ManagePaymentEvent.RefreshEvent)
    }
}
