/*
 * Runs a paged product search in a two-column grid. A keyboard search action hides the keyboard,
 * clears the collected results, stores the typed query and calls performSearch. performSearch asks
 * the view model for that query and observes the result with a ProductSearchObserver. Scrolling to
 * the end of the grid and tapping retry both call performSearch again with the stored query. Taps
 * on a result come back through ProductSearchListener.
 */
package com.cyteto.jatriuser.ui.bazar.searchproduct

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.editorActions
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.ProductSearchBinding
import com.cyteto.jatriuser.databinding.ProgressEvent
import com.cyteto.jatriuser.databinding.RetryListener
import com.cyteto.jatriuser.model.BazarProductList
import com.cyteto.jatriuser.util.AppExitHelper
import p.c.a.b.d.m.s_2
import javax.inject.Inject

class BazarProductSearchActivity: BaseActivity<ProductSearchBinding>(), ProductSearchAdapter.ProductSearchListener {

    @Inject
    lateinit var adapter: ProductSearchAdapter

    lateinit var viewModel: ProductSearchViewModel

    /**
     * Cleared on each search action; nothing in this class adds to it.
     */
    private val searchResults = arrayListOf<BazarProductList>()
    /**
     * Scroll and retry searches reuse this value, so before the first search action they run with
     * the initial value.
     */
    private var searchQuery = ""

    override fun getLayoutId(): Int = R.layout.activity_bazar_search_product

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ProductSearchViewModel::class.java)

        s_2.a(this, dataBinding.toolBar, "")

        // Each string the view model posts is shown with showMessage.
        viewModel.renderQueryLiveData.observe(this, Observer<String> { message -> showMessage(message) })

        // Without this assignment onProductClicked is never reached.
        adapter.productSearchListener = this
        dataBinding.productListRv.setHasFixedSize(true)
        dataBinding.productListRv.layoutManager = GridLayoutManager(this, 2)
        dataBinding.productListRv.adapter = adapter

        dataBinding.productListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // load the next page once the list can no longer scroll down
                val canLoadMore = dataBinding.productListRv.canScrollVertically(130)
                if (!canLoadMore) performSearch()
            }
        })

        disposables.add(dataBinding.searchEt
            .editorActions()
            .subscribe { actionId ->
                when (actionId) {
                    // Only the search action is handled; other editor actions fall through the
                    // when and are ignored.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        val windowToken = dataBinding.searchEt.windowToken
                        val inputMethodManager = applicationContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
                        // Clearing before the new query is read keeps results from the previous
                        // query apart from the new ones.
                        searchResults.clear()
                        searchQuery = s_2.a(dataBinding.searchEt)
                        performSearch()
                    }
                }
            })

        dataBinding.retryListener = object : RetryListener {
            override fun onRetry() {
                // Replaces the failure event with one whose flag is false, then searches again
                // with the same query.
                dataBinding.progressEvent = ProgressEvent(false, "")
                performSearch()
            }
        }
    }

    private fun performSearch() {
        // Every call subscribes a new ProductSearchObserver to the LiveData that searchProduct
        // returns for the current query.
        viewModel
            .searchProduct(searchQuery)
            .observe(this, ProductSearchObserver(this))
    }

    /**
     * ProductSearchListener implementation
     */
    override fun onProductClicked(product: BazarProductList) {
        s_2.a(this, product.id, "")
    }
    /**
     * ProductSearchListener implementation ends
     */

    override fun onBackPressed() {
        AppExitHelper.showExitConfirmBottomSheetAndExit()
    }

}
