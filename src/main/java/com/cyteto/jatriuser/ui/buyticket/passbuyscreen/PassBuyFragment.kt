/*
 * Shows a pass purchase summary built from navigation arguments and lets the user choose a payment
 * method and start an online payment. Setup runs once in onActivityCreated: it gets two view
 * models, subscribes to the payment URL and error streams, and fills the views from the arguments.
 * It then calls finishSetup, which wires the fares, the buttons and back handling. Pressing buy
 * first checks for a profile email and opens a profile update dialog if it is missing; otherwise
 * it requests a payment. The resulting URL arrives through the observer, which shows a terms
 * dialog and, on acceptance, navigates to the payment web view.
 */
package com.cyteto.jatriuser.ui.buyticket.passbuyscreen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseFragment
import com.cyteto.jatriuser.ui.common.profileupdate.ProfileUpdateActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import com.cyteto.jatriuser.util.DialogUtils
import app.main.core.databinding.FragmentPassBuyBinding
import app.client.core.databinding.AlertOnlinePaymentBinding
import com.cyteto.jatriuser.enums.PaymentMethod
import app.main.core.ui.buyticket.passbuy.PassBuyViewModel
import app.main.core.ui.buyticket.passbuy.PassBuyInfo
import com.cyteto.jatriuser.viewmodel.DigitalPaymentViewModel
import app.client.core.data.PaymentMethodsState
import app.main.core.listener.DialogClickListener

class PassBuyFragment : BaseFragment<FragmentPassBuyBinding>() {


    /**
     * Reads the navigation arguments lazily from the fragment's arguments bundle; the first access
     * throws IllegalStateException if the fragment has no arguments.
     */
    private val passInfoLazy : NavArgsLazy<PassBuyInfo> = NavArgsLazy(PassBuyInfo::class){
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Every read goes through the lazy holder, so the arguments are parsed once and then reused.
     */
    val passInfo get() = passInfoLazy.value

    lateinit var viewModel: PassBuyViewModel

    lateinit var digitalPaymentViewModel: DigitalPaymentViewModel

    /**
     * Stays null until a radio button in the payment group is checked, and is passed unchanged to
     * the payment request.
     */
    private var paymentMethod : PaymentMethod? = null

    override fun getLayoutId() = R.layout.fragment_pass_buy

    override fun onViewDestroyed() {

    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to this fragment through the shared factory, so they live
        // only as long as the fragment.
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(PassBuyViewModel::class.java)
        digitalPaymentViewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(DigitalPaymentViewModel::class.java)

        // A payment URL is ready: the user has to accept the online payment terms first
        digitalPaymentViewModel.paymentUrl.observe(viewLifecycleOwner, Observer { url ->
            if(viewModel.isEmailEmpty()){
                showUpdateProfileDialog()
            }
            else{
                // Inflated with no parent because the view becomes custom content handed to the
                // dialog.
                val binding = DataBindingUtil.inflate<AlertOnlinePaymentBinding>(
                    LayoutInflater.from(applicationContext),
                    R.layout.alert_online_payment,
                    null,
                    false
                )
                binding.termsTv.text = HtmlCompat.fromHtml(getString(R.string.online_payment_agreement), HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.termsTv.setOnClickListener {
                    findNavController().navigate(R.id.onlinePaymentPolicyFragment)
                }
                hostActivity?.let { host ->
                    DialogUtils.showAlertDialog(
                        activity = host,
                        data = binding.root,
                        positiveButton = "Yes",
                        negativeButton = "No",
                        isCancelable = true,
                        change = object : DialogClickListener {
                            override fun onPositiveClick() {
                                // The URL is stored under the key "url", which the web view
                                // destination must read with the same key.
                                findNavController().navigate(
                                    R.id.action_passBuyFragment_to_paymentWebViewFragment,
                                    bundleOf("url" to url)
                                )
                            }

                            override fun onNegativeClick() {}
                        }
                    )
                }
            }
        })

        // Each error emitted by the payment view model is shown once as a snackbar.
        digitalPaymentViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            showSnackbar(it)
        })

        dataBinding.paymentMethodRg.setOnCheckedChangeListener { _, checkedId ->
            paymentMethod = when(checkedId){
                R.id.menuTickBkash -> PaymentMethod.BKASH
                R.id.menuTickPortwallet -> PaymentMethod.PORTWALLET
                R.id.menuTickNagat -> PaymentMethod.NAGAD
                else -> {
                    null
                }
            }


        }


        // Each flag comes from shared preferences and defaults to false, so a method whose key was
        // never stored is passed as not enabled.
        dataBinding.setPaymentMethodsState(
            PaymentMethodsState(
                bKashMethodEnable = sharedPrefHelper.prefs.getBoolean("BKASH_ENABLE_STATUS", false),
                portMethodEnable = sharedPrefHelper.prefs.getBoolean("PORTWALLET_ENABLE_STATUS", false),
                nagatMethodEnable = sharedPrefHelper.prefs.getBoolean("NAGAT_ENABLE_STATUS", false)
            )
        )

        dataBinding.fromStoppageTv.text = passInfo.fromStoppage

        dataBinding.toStoppageTv.text = passInfo.toStoppage

        dataBinding.numberOfPassTv.text = passInfo.numberOfPass.toString()

        // Converts the validity from a 24-hour pattern to a 12-hour pattern with an AM/PM marker;
        // a null or unparsable value shows an empty string.
        dataBinding.validityTv.text = passInfo.validity.let { validity ->
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).let { parser ->
                if (validity != null) {
                    try {
                        val date = parser.parse(validity)
                        // parse only reaches this line on success, because a failure throws
                        // ParseException; Locale.US keeps the month names and AM/PM marker in
                        // English.
                        SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US).format(date!!)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            }
        }

        // Runs after both view models are assigned, because the buy button handler set up there
        // uses both.
        finishSetup()
    }


    /**
     * Offers to open ProfileUpdateActivity; declining does nothing and leaves this screen as it
     * is.
     */
    fun showUpdateProfileDialog() {
        hostActivity?.let {
            DialogUtils.showAlertDialog(
                activity = it,
                title = "UPDATE",
                message = null,
                data = getString(R.string.update_email_hint),
                isCancelable = true,
                change = object : DialogClickListener {
                    override fun onPositiveClick() {
                        val activity = hostActivity!!
                        activity.startActivity(Intent(activity, ProfileUpdateActivity::class.java))
                    }

                    override fun onNegativeClick() {}
                }
            )
        }
    }

    private fun finishSetup() {
        // Both fares are formatted with the taka_icon string, so its placeholder has to accept the
        // fare's type.
        dataBinding.baseFareTv.text = String.format(getString(R.string.taka_icon), passInfo.baseFare)

        dataBinding.totalFareTv.text = String.format(getString(R.string.taka_icon), passInfo.totalFare)

        dataBinding.buyPassInfoSv.isVerticalScrollBarEnabled = false

        dataBinding.backBtn.setOnClickListener {
            // The back button and the system back press both navigate forward to the pass home
            // destination through the same action, rather than popping the stack.
            Navigation.findNavController(it).navigate(R.id.action_passBuyFragment_to_buyPassHomeFragment)
        }


        dataBinding.buyBtn.setOnClickListener {
            if(viewModel.isEmailEmpty()){
                showUpdateProfileDialog()
            }
            else{
                // Sends the pass details with the total fare as the amount; the outcome returns
                // through the paymentUrl and errorMessage observers above.
                digitalPaymentViewModel.requestPayment(
                    passId = passInfo.passId,
                    companyId = passInfo.companyId,
                    origin = passInfo.origin,
                    qty = passInfo.numberOfPass,
                    amount = passInfo.totalFare,
                    paymentMethod = paymentMethod
                )
            }
        }


        // Created enabled, so it intercepts every back press while this view exists.
        val callback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(R.id.action_passBuyFragment_to_buyPassHomeFragment)
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // recreated view does not add duplicates.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
