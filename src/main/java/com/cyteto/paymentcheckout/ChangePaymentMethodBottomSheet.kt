package com.cyteto.paymentcheckout

import androidx.core.view.isVisible
import base.BaseBindingBottomSheetFragment
import checkout.PaymentMethodsAdapter
import checkoutbinding.FragmentChangePaymentMethodBinding
import com.cyteto.entity.intercity.SavedPaymentMethod
import delegate.viewBindingAutoCleaned
import extensions.applyFontHolder
import app.image.ImageLoader

class ChangePaymentMethodBottomSheet(
    private val savedPaymentMethods: List<SavedPaymentMethod>,
    private val selectedIndex: Int,
    private val onSelectedPaymentMethod: (SavedPaymentMethod) -> Unit,
    private val onClickAddMethod: () -> Unit
) : BaseBindingBottomSheetFragment<FragmentChangePaymentMethodBinding>() {

    private var adapter: PaymentMethodsAdapter by viewBindingAutoCleaned()

    override fun createBinding(): FragmentChangePaymentMethodBinding {
        return FragmentChangePaymentMethodBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        setBottomSheetStyle(2131951619)
        adapter = PaymentMethodsAdapter {
            onSelectedPaymentMethod(it)
            dismiss()
        }
        requireContext().applyFontHolder(binding.rvPaymentMethods, adapter)
        adapter.selectedId = selectedIndex
        adapter.submitList(savedPaymentMethods)

        // No more methods can be added once three are saved
        binding.btnAddMethod.isVisible = savedPaymentMethods.size != 3

        ImageLoader.setOnSafeClickListener(binding.btnClose) {
            dismiss()
        }

        ImageLoader.setOnSafeClickListener(binding.btnAddMethod) {
            dismiss()
            onClickAddMethod.invoke()
        }
    }
}
