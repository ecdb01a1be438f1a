/*
 * Lets the user pick a company, a pickup stoppage, a drop stoppage and a ticket count, then asks
 * the view model to buy a pass with those choices. The company list comes from a JSON string in
 * shared preferences and is parsed once when the activity is created. Button clicks go through one
 * listener class keyed by an action code, which either opens the company dialog, loads stoppages
 * or starts the purchase. The ids and count live as fragment fields that observers and listeners
 * read and write through the fragment reference, so a purchase uses whatever was last selected.
 */
package com.cyteto.jatriuser.ui.buyticket.homescreen

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseFragment
import com.cyteto.jatriuser.model.VehicleCompanyList
import com.cyteto.jatriuser.model.VehicleStoppageData
import app.main.core.databinding.BuyPassHomeBinding
import app.main.core.listener.ListItemClickAdapter
import app.main.core.ui.buypass.home.BuyPassHomeViewModel
import app.main.core.ui.buypass.home.CompanySelectListener
import app.main.core.ui.buypass.home.PurchaseResultObserver
import app.main.core.ui.buypass.home.StoppagesObserver

class BuyPassHomeFragment : BaseFragment<BuyPassHomeBinding>() {
    override fun getLayoutId(): Int
        = R.layout.fragment_buy_pass_home



    /**
     * Set in onActivityCreated; every listener and companion helper reaches it through the
     * fragment, so none may run before that call.
     */
    private lateinit var viewModel: BuyPassHomeViewModel

    var companies: List<VehicleCompanyList> = emptyList()
    var stoppages: List<VehicleStoppageData> = emptyList()
    /**
     * -1 means nothing chosen yet; the id values are passed unchanged to the view model, including
     * this default.
     */
    var selectedCompanyId = -1
    var pickupStoppageId = -1
    var dropStoppageId = -1
    /**
     * Tells which end, pickup or drop, the next stoppage load is for; the pickup and drop buttons
     * set it before each load.
     */
    var stoppageTarget: StoppageTarget = StoppageTarget.PICK_STOPPAGE
    /**
     * Starts at 5 and is shown in the text view at startup, but is replaced by the seek bar
     * progress as soon as the bar moves.
     */
    private var ticketCount = 5


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BuyPassHomeViewModel::class.java)
        // The default "" keeps the !! from failing when the key was never saved; the string is
        // then parsed with the view model's Gson and list type.
        val allCompanies = viewModel.sharedPrefHelper.preferences.getString("ALL_BUS_COMPANY", "")!!
        companies = viewModel.gson.fromJson(allCompanies, viewModel.companyListType)

        viewModel.messages.observe(viewLifecycleOwner, Observer { message -> showMessage(message) })
        dataBinding.ticketAmountTv.text = ticketCount.toString()

        // The number picks the branch in ButtonClickListener.onClick: 0 company, 1 pickup, 2 drop,
        // 3 buy.
        dataBinding.companyButton.setOnClickListener(ButtonClickListener(0, this))
        dataBinding.pickupButton.setOnClickListener(ButtonClickListener(1, this))
        dataBinding.dropButton.setOnClickListener(ButtonClickListener(2, this))
        dataBinding.buyButton.setOnClickListener(ButtonClickListener(3, this))
        dataBinding.listButton.setOnClickListener(NavigateClickListener)

        dataBinding.ticketSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Any progress change, from the user or from code, overwrites the count and its
                // label.
                ticketCount = progress
                dataBinding.ticketAmountTv.text = progress.toString()
            }
        })
    }


    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A nested rather than inner class, so it holds the fragment explicitly and writes its fields
     * through that reference.
     */
    class ButtonClickListener(private val action: Int, private val target: BuyPassHomeFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> showCompanyDialog(target)
                // The target is set before the load so the field already names pickup or drop when
                // loadStoppages observes the result.
                1 -> {
                    target.stoppageTarget = StoppageTarget.PICK_STOPPAGE
                    loadStoppages(target)
                }
                2 -> {
                    target.stoppageTarget = StoppageTarget.DROP_STOPPAGE
                    loadStoppages(target)
                }
                3 -> {
                    // Sends the current pickup, drop, company and count; the result is observed on
                    // the view lifecycle so delivery stops once the view is destroyed.
                    val purchaseResult = with(target) {
                        viewModel.purchasePass(
                            pickupStoppageId,
                            dropStoppageId,
                            selectedCompanyId,
                            ticketCount
                        )
                    }
                    purchaseResult.observe(
                        target.viewLifecycleOwner,
                        PurchaseResultObserver(target)
                    )
                }
            }
        }
    }

    /**
     * A single shared instance works for any view, since it finds the navigation controller from
     * the clicked view.
     */
    object NavigateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.findNavController().navigate(R.id.action_buyPassHomeFragment_to_buyPassListFragment)
        }
    }



    enum class StoppageTarget {
        PICK_STOPPAGE, DROP_STOPPAGE
    }

    companion object {
        /**
         * Loads stoppages for the currently selected company id, which may still be -1 if no
         * company was picked.
         */
        fun loadStoppages(target: BuyPassHomeFragment) {
            val stoppageResult = with(target) {
                viewModel.getStoppages(selectedCompanyId)
            }
            stoppageResult.observe(target.viewLifecycleOwner, StoppagesObserver(target))
        }

        fun showCompanyDialog(target: BuyPassHomeFragment) {
            val context = target.requireContext()
            // ArrayAdapter shows each company's toString() as the row text.
            val companyListAdapter = ArrayAdapter(context, R.layout.dialog_item, target.companies)
            val parentActivity = target.activity
            // No dialog is shown if the fragment is not attached to an activity.
            parentActivity?.let {
                val listener = CompanySelectListener(target)
                val buildAlertDialog = AlertDialog.Builder(parentActivity)
                    .setAdapter(companyListAdapter, ListItemClickAdapter(listener))
                buildAlertDialog.show()
            }
        }
    }
}
