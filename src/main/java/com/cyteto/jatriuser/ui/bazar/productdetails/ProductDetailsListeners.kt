package com.cyteto.jatriuser.ui.bazar.productdetails

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shared.core.repository.bazar.BazarCartProduct
import app.shared.core.repository.bazar.CheckoutRepository
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.ProductDetailsBinding
import com.cyteto.jatriuser.model.BazarProductDetails
import com.cyteto.jatriuser.model.BazarProductDetailsResponse
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.repository.BazarParams
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import javax.inject.Inject

class ProductDetailsViewModel @Inject constructor(
    val bazarParams: BazarParams,
    private val checkoutRepository: CheckoutRepository
) : ViewModel() {
    /** Puts the product in the bazar cart with the quantity chosen. */
    fun addToCart(details: BazarProductDetails, quantity: Int, onAdded: () -> Unit) {
        viewModelScope.launch {
            val image = details.avatar.firstOrNull()?.url
            if (checkoutRepository.addProductToCart(
                    BazarCartProduct(details.id, details.name, details.selling_price.toDouble(), image, quantity)
                )
            ) onAdded()
        }
    }
}

/** The product shown: its picture, name, price and description. */
class ProductDetailsObserver(private val activity: BazarProductDetailsActivity) :
    Observer<Resource<BazarProductDetailsResponse>> {
    override fun onChanged(value: Resource<BazarProductDetailsResponse>) {
        val binding = activity.dataBinding
        when (value) {
            is Resource.Loading -> activity.setLoadingVisible(value.isLoading, binding.progressBar)
            is Resource.Failure -> activity.showMessage(value.error.message)
            is Resource.Success -> {
                val product = value.data.product
                binding.productNameTv.text = product.name
                binding.productPriceTv.text =
                    String.format(activity.getString(R.string.format_bd_currency_symbol), "${product.selling_price}")
                binding.productDescriptionTv.text = product.description
                binding.quantityTv.text = activity.quantity.toString()
                product.avatar.firstOrNull()?.url?.let { Picasso.get().load(activity.bazarImageUrl + it).into(binding.productIv) }
                activity.setClickListeners(product)
            }
        }
    }
}

/** The quantity's buttons: 0 takes one off (down to 1), 1 adds one. */
class ButtonClickListener(
    private val action: Int,
    private val binding: ProductDetailsBinding,
    private val activity: BazarProductDetailsActivity,
    private val details: BazarProductDetails
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.quantity = if (action == 0) maxOf(1, activity.quantity - 1) else activity.quantity + 1
        binding.quantityTv.text = activity.quantity.toString()
        binding.productPriceTv.text = String.format(
            activity.getString(R.string.format_bd_currency_symbol), "${details.selling_price * activity.quantity}"
        )
    }
}

/** Adds the product to the cart. */
class ProductDetailsClickListener(
    private val activity: BazarProductDetailsActivity,
    private val details: BazarProductDetails
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.addToCart(details, activity.quantity) {
            Toast.makeText(activity, R.string.bazar_added_to_cart, Toast.LENGTH_SHORT).show()
        }
    }
}
