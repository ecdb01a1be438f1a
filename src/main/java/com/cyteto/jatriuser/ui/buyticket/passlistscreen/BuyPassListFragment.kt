/*
 * Shows a list of buyable passes in a RecyclerView and offers a button that navigates to the pass
 * home screen. When the activity is created, the fragment gets its view model, binds it and itself
 * into the layout, and wires the list adapter. On each start it builds a BuyPassRequest from the
 * view model's repository, maps its LiveData through BuyPassMapper and hands the results to
 * BuyPassObserver. The view model must be assigned in onActivityCreated before onStart reads it.
 */
package com.cyteto.jatriuser.ui.buyticket.passlistscreen

import android.os.Bundle
import android.view.View
import com.cyteto.jatriuser.util.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseFragment
import p.c.a.b.d.m.s_2
import app.client.user.databinding.FragmentBuyPassListBinding
import app.client.user.ui.buyticket.passlist.BuyPassAdapter
import app.client.user.ui.buyticket.passlist.BuyPassListViewModel
import app.client.user.ui.buyticket.passlist.BuyPassMapper
import app.client.user.ui.buyticket.passlist.BuyPassObserver
import app.client.user.ui.buyticket.passlist.BuyPassRequest

class BuyPassListFragment : BaseFragment<FragmentBuyPassListBinding>() {

    private lateinit var viewModel: BuyPassListViewModel

    /**
     * Created with the fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView.
     */
    private val passAdapter = BuyPassAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_buy_pass_list

    override fun onViewDestroyed() {}

    /**
     * Holds no state, so one shared object serves as the click listener; it finds the nav
     * controller from the clicked view.
     */
    private object BuyPassHomeNavigator: View.OnClickListener {
        override fun onClick(view: View) {
            Navigation.findNavController(view)
                .navigate(R.id.action_buyPassListFragment_to_buyPassHomeFragment, null)
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(BuyPassListViewModel::class.java)
        dataBinding.viewModel = viewModel
        dataBinding.fragment = this
        // Skipped when hostActivity is null.
        hostActivity?.let { s_2.a(it, dataBinding.buyPassListRv, passAdapter) }
        dataBinding.llRequestYearlyPass.setOnClickListener(BuyPassHomeNavigator)
    }

    override fun onStart() {
        super.onStart()
        // The request, mapping and observer are built anew on every start, with the fragment as
        // the lifecycle owner.
        val request = BuyPassRequest(viewModel.buyPassRepository)
        val result = request.asLiveData()
        val data = Transformations.map(result, BuyPassMapper(viewModel))
        data.observe(this, BuyPassObserver(this))
    }

    override fun onDestroyView() {
        // Clearing the adapter before super drops the RecyclerView's reference to passAdapter,
        // which the fragment keeps across view recreation.
        dataBinding.buyPassListRv.adapter = null
        super.onDestroyView()
    }
}
