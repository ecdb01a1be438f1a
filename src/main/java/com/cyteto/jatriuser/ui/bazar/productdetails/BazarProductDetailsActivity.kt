/*
 * Shows one bazar product's details. The product id comes from an intent extra and is passed, with
 * the view model's bazarParams, to a ProductDetailsUseCase, whose LiveData result is handled by a
 * ProductDetailsObserver holding this activity. setClickListeners receives loaded details and
 * gives the quantity and add-to-cart listeners the binding, this activity and those details.
 */
package com.cyteto.jatriuser.ui.bazar.productdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.ProductDetailsBinding
import com.cyteto.jatriuser.model.BazarProductDetails
import com.cyteto.jatriuser.repository.ProductDetailsUseCase
import com.cyteto.jatriuser.util.AppExitHelper
import p.c.a.b.d.m.s_2
import javax.inject.Inject

class BazarProductDetailsActivity: BaseActivity<ProductDetailsBinding>() {

    @Inject lateinit var bazarImageUrl: String

    lateinit var viewModel: ProductDetailsViewModel
    /**
     * Public, mutable and starting at 1; nothing in this class changes it.
     */
    var quantity = 1

    override fun getLayoutId(): Int = R.layout.activity_bazar_product_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the extras block, because that block reads viewModel.bazarParams and the
        // lateinit property throws if it is read unassigned.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProductDetailsViewModel::class.java)

        s_2.a(this, dataBinding.toolBarL.toolBar, getString(R.string.product_details))

        intent.extras?.let { extras ->
            val productId = extras.getInt("PRODUCT_ID_INTENT", -1)
            ProductDetailsUseCase(viewModel.bazarParams, productId).execute().observe(this, ProductDetailsObserver(this))
        }
    }

    fun setClickListeners(details: BazarProductDetails) {
        val binding = dataBinding
        // The first argument, 0 here and 1 below, is the only difference between the two quantity
        // listeners.
        binding.decreaseQuantityBtn.setOnClickListener(ButtonClickListener(0, binding, this, details))
        binding.increaseQuantityBtn.setOnClickListener(ButtonClickListener(1, binding, this, details))
        dataBinding.addToCartBtn.setOnClickListener(ProductDetailsClickListener(this, details))
    }

    override fun onBackPressed() {
        AppExitHelper.showExitConfirmBottomSheetAndExit()
    }

}
