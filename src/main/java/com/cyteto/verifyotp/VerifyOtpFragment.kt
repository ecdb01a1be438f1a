/*
 * Shows the OTP verification screen and connects it to VerifyOtpViewModel. initViews starts two
 * coroutine collectors on the view lifecycle scope: one reads the uiState flow and one reads the
 * eventFlow channel. It then styles and chains the four digit fields, shows the phone number from
 * the navigation arguments and observes two LiveData values. Last, it attaches click handlers to
 * three buttons. All binding access uses !!, so these methods must run only while the view binding
 * exists.
 */
package com.cyteto.verifyotp

import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.VerifyOtpBinding
import app.verifyotp.handlers.HiltVerifyOtpFragment
import app.verifyotp.handlers.LoadingState
import app.verifyotp.handlers.OtpClickHandler
import app.verifyotp.handlers.OtpLifecycleCollectLambda
import app.verifyotp.handlers.OtpStateLifecycleLambda
import app.verifyotp.handlers.OtpStatusHandler
import app.verifyotp.handlers.VerifyOtpFragmentArgs
import app.verifyotp.handlers.VerifyOtpState
import app.verifyotp.helpers.OtpFieldLinker
import com.cyteto.jatriuser.R
import dialog.AlertDialogHelper
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Verify OTP screen fragment.
 */
class VerifyOtpFragment : HiltVerifyOtpFragment<VerifyOtpBinding>() {

    /**
     * Scoped to this fragment and created on first access, so it survives recreation of the
     * fragment's view.
     */
    val viewModel: VerifyOtpViewModel by viewModels()

    /**
     * Navigation arguments, parsed lazily on first access; initViews reads phoneNumber from them.
     */
    val sharedViewModel: VerifyOtpFragmentArgs by navArgs()

    @JvmField var otp: String = ""

    override fun createBinding(): VerifyOtpBinding {
        return VerifyOtpBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Fails fast if the binding is missing; later calls then reuse this local without further
        // null checks.
        val binding = binding!!
        observeViewModel()

        observeStateLifecycle()

        binding.otpDigit1.typeface = Typeface.DEFAULT_BOLD
        binding.otpDigit2.typeface = Typeface.DEFAULT_BOLD
        binding.otpDigit3.typeface = Typeface.DEFAULT_BOLD
        binding.otpDigit4.typeface = Typeface.DEFAULT_BOLD

        // Fields are linked forward from 1 to 4, and linkBack links them in reverse, from 4 back
        // to 1.
        OtpFieldLinker.link(binding.otpDigit1, binding.otpDigit2)
        OtpFieldLinker.link(binding.otpDigit2, binding.otpDigit3)
        OtpFieldLinker.link(binding.otpDigit3, binding.otpDigit4)

        OtpFieldLinker.linkBack(binding.otpDigit2, binding.otpDigit1)
        OtpFieldLinker.linkBack(binding.otpDigit3, binding.otpDigit2)
        OtpFieldLinker.linkBack(binding.otpDigit4, binding.otpDigit3)

        // Bind the phone number passed in the navigation arguments
        OtpFieldLinker.bindPhone(binding.phoneText, sharedViewModel.phoneNumber)

        // Hidden at first, which matches the view model's initial uiState of LoadingState(false).
        binding.loadingView.visibility = View.GONE

        // The resend countdown: its seconds, then the resend button
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // Kind 0 handles errorMessage values and kind 1 handles successEvent values, each on
            // the view lifecycle.
            OtpStatusHandler(this, 0)(it)
        })

        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            OtpStatusHandler(this, 1)(it)
        })

        setupListeners()
    }

    private fun observeViewModel() {
        val owner = viewLifecycleOwner
        val uiState = viewModel.uiState
        // viewLifecycleOwner's scope cancels this collection when the view is destroyed, so
        // nothing touches a stale binding.
        owner.lifecycleScope.launch {
            OtpLifecycleCollectLambda(owner, uiState, this@VerifyOtpFragment)(this)
        }
    }

    private fun observeStateLifecycle() {
        val owner = viewLifecycleOwner
        // receiveAsFlow hands each channel element to only one collector, so each one-off event is
        // handled once.
        val events = viewModel.eventFlow.receiveAsFlow()
        owner.lifecycleScope.launch {
            OtpStateLifecycleLambda(owner, events, this@VerifyOtpFragment)(this)
        }
    }

    private fun setupListeners() {
        // Kinds 0, 1 and 2 select the back, verify and resend actions.
        binding!!.backButton.setOnClickListener(OtpClickHandler(this, 0))
        binding!!.verifyButton.setOnClickListener(OtpClickHandler(this, 1))
        binding!!.resendButton.setOnClickListener(OtpClickHandler(this, 2))
    }

    fun showErrorDialog(message: String, dismissCallback: () -> Any?) {
        // The action paired with the retry label clears focus from the digit fields before calling
        // dismissCallback; its result is ignored.
        AlertDialogHelper.showAlertDialog(requireContext(), null, message, null, getString(R.string.retry_button_text), {
            clearInputFocus()
            dismissCallback()
        }, null)
    }

    /**
     * Clears input focus from all OTP input fields.
     *
     * Loops through all four OTP input fields and removes focus from each one.
     */
    fun clearInputFocus(){
        listOf(binding!!.otpDigit1, binding!!.otpDigit2, binding!!.otpDigit3, binding!!.otpDigit4).forEach { it.clearFocus() }
    }
}
