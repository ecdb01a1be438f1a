package com.cyteto.jatriuser.ui.bazar.searchproduct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.jatriuser.databinding.ItemBazarProductBinding
import com.cyteto.jatriuser.databinding.ProgressEvent
import com.cyteto.jatriuser.model.BazarProductList
import com.cyteto.jatriuser.model.BazarProductListResponse
import com.cyteto.jatriuser.network.resource.Resource
import com.cyteto.jatriuser.network.resource.resourceLiveData
import com.cyteto.jatriuser.repository.BazarParams
import com.squareup.picasso.Picasso
import p.e.a.t.AbsentLiveData
import javax.inject.Inject

/** The search's results, page by page: a new query starts from the first page. */
class ProductSearchViewModel @Inject constructor(private val bazarParams: BazarParams) : ViewModel() {
    val renderQueryLiveData = MutableLiveData<String>()
    private var query: String? = null
    private var page = 1
    private var loading = false
    private var generation = 0

    /** The page of the latest results (1: a new search). */
    var shownPage = 0
    private var lastPage = false

    fun searchProduct(searchQuery: String): LiveData<Resource<BazarProductListResponse>> {
        if (searchQuery.isBlank()) {
            renderQueryLiveData.value = "Please write what you are looking for"
            return AbsentLiveData.create()
        }
        if (searchQuery != query) {
            query = searchQuery
            page = 1
            lastPage = false
            loading = false
            generation++
        }
        if (loading || lastPage) return AbsentLiveData.create()
        loading = true
        val requested = page
        val current = generation
        return resourceLiveData {
            try {
                bazarParams.api.searchProducts(searchQuery, requested).also {
                    if (current == generation) {
                        lastPage = it.products.isEmpty()
                        shownPage = requested
                        page = requested + 1
                    }
                }
            } finally {
                if (current == generation) loading = false
            }
        }
    }
}

/** A page of results added to the list; a failure shows its message with a retry. */
class ProductSearchObserver(private val activity: BazarProductSearchActivity) :
    Observer<Resource<BazarProductListResponse>?> {
    override fun onChanged(value: Resource<BazarProductListResponse>?) {
        when (value) {
            is Resource.Success -> {
                if (activity.viewModel.shownPage == 1) activity.adapter.clear()
                activity.adapter.addProducts(value.data.products)
            }
            is Resource.Failure -> activity.dataBinding.progressEvent = ProgressEvent(true, value.error.message)
            is Resource.Loading, null -> {}
        }
    }
}

class ProductSearchAdapter @Inject constructor(private val imageUrl: String) :
    RecyclerView.Adapter<ProductSearchAdapter.Holder>() {
    interface ProductSearchListener {
        fun onProductClicked(product: BazarProductList)
    }

    var productSearchListener: ProductSearchListener? = null
    private val products = mutableListOf<BazarProductList>()

    fun clear() {
        products.clear()
        notifyDataSetChanged()
    }

    fun addProducts(page: List<BazarProductList>) {
        val start = products.size
        products.addAll(page)
        notifyItemRangeInserted(start, page.size)
    }

    class Holder(val binding: ItemBazarProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemBazarProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        holder.binding.productNameTv.text = product.name
        holder.binding.productPriceTv.text = product.selling_price.toString()
        product.avatar.firstOrNull()?.url?.let { Picasso.get().load(imageUrl + it).into(holder.binding.productIv) }
        holder.binding.root.setOnClickListener { productSearchListener?.onProductClicked(product) }
    }
}
