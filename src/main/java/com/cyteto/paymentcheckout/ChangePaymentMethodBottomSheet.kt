/*
 * Shows the caller's saved payment methods in a list, marking the one whose id matches
 * selectedIndex, and reports the user's choice back through constructor callbacks. Picking a
 * method runs onSelectedPaymentMethod and then closes the sheet. The add button closes the sheet
 * and then runs onClickAddMethod.
 */
package com.cyteto.paymentcheckout

import android.os.Bundle
import androidx.core.view.isVisible
import app.base.BaseBindingDialogFragment as BaseBindingBottomSheetFragment
import app.intercity.checkout.SavedPaymentMethodAdapter as PaymentMethodsAdapter
import checkoutbinding.FragmentChangePaymentMethodBinding
import com.cyteto.entity.intercity.SavedPaymentMethod
import com.cyteto.jatriuser.util.autoCleared as viewBindingAutoCleaned
import extensions.applyFontHolder
import app.image.ImageLoader
import com.cyteto.jatriuser.R

class ChangePaymentMethodBottomSheet(
    private val savedPaymentMethods: List<SavedPaymentMethod> = emptyList(),
    private val selectedIndex: Int = -2,
    private val onSelectedPaymentMethod: (SavedPaymentMethod) -> Any? = {},
    private val onClickAddMethod: () -> Any? = {}
) : BaseBindingBottomSheetFragment<FragmentChangePaymentMethodBinding>() {

    private var adapter: PaymentMethodsAdapter by viewBindingAutoCleaned()

    // The system restores the sheet without what its caller handed it: it closes
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun createBinding(): FragmentChangePaymentMethodBinding {
        return FragmentChangePaymentMethodBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val binding = binding as FragmentChangePaymentMethodBinding
        setStyle(STYLE_NORMAL, R.style.ReturnQrBottomSheetStyle)
        // Each pick goes to the caller first and the sheet closes afterwards, so the choice is
        // delivered before dismissal.
        adapter = PaymentMethodsAdapter {
            onSelectedPaymentMethod(it)
            dismiss()
        }
        requireContext().applyFontHolder(binding.rvPaymentMethods, adapter)
        // The selected id is set before the list is submitted, so it is already in place when the
        // submitted items are shown.
        adapter.selectedId = selectedIndex
        adapter.submitList(savedPaymentMethods)

        // No more methods can be added once three are saved
        binding.btnAddMethod.isVisible = savedPaymentMethods.size != 3

        ImageLoader.setOnSafeClickListener(binding.btnClose) {
            dismiss()
        }

        ImageLoader.setOnSafeClickListener(binding.btnAddMethod) {
            // Here the sheet closes before the add callback runs, the reverse of the order used
            // for a pick.
            dismiss()
            onClickAddMethod.invoke()
        }
    }

    // ActionDispatcher kind 21: a saved method was chosen
    fun onPaymentMethodSelected(method: SavedPaymentMethod) = onSelectedPaymentMethod(method)
}
