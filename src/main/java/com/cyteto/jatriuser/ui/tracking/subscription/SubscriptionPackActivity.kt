/*
 * Shows the user's current subscription and a horizontal list of subscription packages, loaded
 * through FetchPacksCall, and maps the Loading, Success and Failure states of that call onto the
 * binding's page state. The adapter reports taps back through onPackageSelected. A package whose
 * package_type is "trial" is subscribed to right away with TrialSubscribeCall, and any other
 * package opens SubscribeActivity with the package attached. viewModel must be assigned in
 * onCreate before loadPackages runs or a package is tapped, since both read its repository. The
 * list is fetched again on creation, on retry and on every restart.
 */
package com.cyteto.jatriuser.ui.tracking.subscription

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.SubscriptionPackModel
import com.cyteto.jatriuser.model.SubscriptionPackage
import com.cyteto.jatriuser.ui.tracking.subscriptiondetails.SubscribeActivity
import com.cyteto.jatriuser.util.DialogUtils
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.PageState
import com.cyteto.jatriuser.databinding.RetryListener
import app.rider.core.databinding.SubscriptionPackActivityBinding
import com.cyteto.jatriuser.network.resource.Resource
import app.rider.core.ui.tracking.subscription.FetchPacksCall
import app.rider.core.ui.tracking.subscription.SubscriptionPackAdapter
import app.rider.core.ui.tracking.subscription.SubscriptionPackAdapter.OnPackageClickListener
import app.rider.core.ui.tracking.subscription.SubscriptionPackViewModel
import app.rider.core.ui.tracking.subscription.TrialSubscribeCall
import app.rider.core.ui.tracking.subscription.TrialSubscribeObserver

class SubscriptionPackActivity : BaseActivity<SubscriptionPackActivityBinding>(),
    OnPackageClickListener {

    override fun getLayoutId(): Int = R.layout.activity_subscription
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SubscriptionPackViewModel
    private val adapter: SubscriptionPackAdapter = SubscriptionPackAdapter()


    override fun onPackageSelected(subscriptionPackage: SubscriptionPackage) {
        // Exact, case-sensitive match; any other value, including "Trial", takes the
        // SubscribeActivity path.
        if (subscriptionPackage.package_type == "trial") {
            val id: Int = subscriptionPackage.id
            // This activity is the lifecycle owner, so TrialSubscribeObserver gets results only
            // while the activity is started, and it is removed on destroy.
            TrialSubscribeCall(viewModel.repository, id, "").execute()
                .observe(this, TrialSubscribeObserver(this))
        } else {
            // The !! throws NullPointerException when hostActivity is null. The key
            // "SUBSCRIPTION_PACKAGE" must match the key SubscribeActivity reads with
            // getSerializable.
            val activity = hostActivity!!
            activity.startActivity(
                Intent(activity, SubscribeActivity::class.java)
                    .putExtra("SUBSCRIPTION_PACKAGE", subscriptionPackage)
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolBar: Toolbar = binding.toolBar
        DialogUtils.setupToolbar(this, toolBar, "My Subscription")
        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SubscriptionPackViewModel::class.java
        )
        adapter.setListener(this)

        binding.subscriptionListRv.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
            adapter.setListener(this)
        }

        // Runs only after viewModel and the adapter are set up, because the fetch reads
        // viewModel.repository and fills the adapter.
        loadPackages()

        binding.setRetryListener(RetryListener {
            loadPackages()
        })
    }

    /**
     * Every call starts a new fetch and adds a new observer to the returned LiveData. Loading
     * passes its isLoading flag to the page state, Success clears loading and sets the last flag,
     * and Failure passes the throwable's message with both flags false.
     */
    private fun loadPackages()  = FetchPacksCall(viewModel.repository).execute().observe(this, Observer {
        when(it) {
            is Resource.Loading -> binding.setPageState(PageState(null, it.isLoading, false))
            is Resource.Success -> {
                binding.setPageState(PageState(null, false, true))
                val data: SubscriptionPackModel = it.data
                val subscription = data.subscription
                // The dates are reformatted in place on the model before binding. When
                // subscription is null, binding.subscription keeps whatever an earlier load set.
                if(subscription != null) {
                    subscription.to_date = viewModel.formatDate(subscription.to_date)
                    subscription.from_date = viewModel.formatDate(subscription.from_date)
                    binding.subscription = data.subscription
                }
                with(adapter) {
                    // The cast needs data.packages to be an ArrayList at runtime.
                    // notifyDataSetChanged redraws every row.
                    items = data.packages as ArrayList<SubscriptionPackage>
                    notifyDataSetChanged()
                }
            }
            is Resource.Failure -> binding.setPageState(PageState(it.throwable.message, false, false))
        }
    })

    /**
     * Also runs when the user comes back from SubscribeActivity, so the subscription and the
     * packages shown are refreshed after a purchase.
     */
    override fun onRestart() {
        super.onRestart()
        loadPackages()
    }
}
