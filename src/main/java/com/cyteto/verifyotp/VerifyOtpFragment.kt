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
import app.verifyotp.handlers.VerifyOtpFragmentArgs
import app.verifyotp.handlers.VerifyOtpState
import app.verifyotp.helpers.OtpFieldLinker
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Verify OTP screen fragment.
 */
class VerifyOtpFragment : HiltVerifyOtpFragment<VerifyOtpBinding>() {

    private val viewModel: VerifyOtpViewModel by viewModels()

    private val args: VerifyOtpFragmentArgs by navArgs()

    private var phoneNumber: String = ""

    override fun createBinding(): VerifyOtpBinding {
        return VerifyOtpBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        observeViewModel()

        observeStateLifecycle()

        observeResendCallback()

        binding.otp1.typeface = Typeface.DEFAULT_BOLD
        binding.otp2.typeface = Typeface.DEFAULT_BOLD
        binding.otp3.typeface = Typeface.DEFAULT_BOLD
        binding.otp4.typeface = Typeface.DEFAULT_BOLD

        OtpFieldLinker.link(binding.otp1, binding.otp2)
        OtpFieldLinker.link(binding.otp2, binding.otp3)
        OtpFieldLinker.link(binding.otp3, binding.otp4)

        OtpFieldLinker.linkBack(binding.otp2, binding.otp1)
        OtpFieldLinker.linkBack(binding.otp3, binding.otp2)
        OtpFieldLinker.linkBack(binding.otp4, binding.otp3)

        // Bind the phone number passed in the navigation arguments
        OtpFieldLinker.bindPhone(binding.phoneInput, args.phone)

        binding.progressBar.visibility = View.GONE

        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            showErrorDialog(it) {
                clearInputFocus()
            }
        })

        viewModel.successEvent.observe(viewLifecycleOwner, Observer {
            hideLoading()
        })

        setupListeners()
    }

    private fun observeViewModel() {
        val owner = viewLifecycleOwner
        val uiState = viewModel.uiState
        owner.lifecycleScope.launch {
            uiState.flowWithLifecycle(owner.lifecycle).collect {
                renderUiState(it)
            }
        }
    }

    private fun observeStateLifecycle() {
        val owner = viewLifecycleOwner
        val events = viewModel.eventChannel.receiveAsFlow()
        owner.lifecycleScope.launch {
            events.flowWithLifecycle(owner.lifecycle).collect { event ->
                when (event) {
                    is VerifyOtpState.AttemptsUpdated -> {
                        showErrorDialog(getString(R.string.message_invalid_otp)){
                            clearInputFocus()
                        }
                    }
                    is VerifyOtpState.Error -> {
                        showErrorDialog(event.message){
                            clearInputFocus()
                        }

                    }
                    is VerifyOtpState.NavigateBack -> {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    private fun observeResendCallback() {
        val owner = viewLifecycleOwner
        val events = viewModel.verifyOtpUseCase.events.receiveAsFlow()
        owner.lifecycleScope.launch {
            events.flowWithLifecycle(owner.lifecycle).collect {
                resendOtp()
            }
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.resendButton.setOnClickListener {
            resendOtp()
        }
        binding.progressBar.setOnClickListener {
            validateInputs {
                showLoading()
                clearInputFocus()
            }
        }
    }

    private fun showErrorDialog(message: String, dismissCallback: () -> Unit){
        binding.dialogContainer.showMessage(
            title = null,
            message = message,
            buttonText = getString(R.string.close),
            dismissCallback = dismissCallback
        )
    }

    /**
     * Clears input focus from all OTP input fields.
     *
     * Loops through all four OTP input fields and removes focus from each one.
     */
    private fun clearInputFocus(){
        listOf(binding.otp1, binding.otp2, binding.otp3, binding.otp4).forEach { it.clearFocus() }
    }

    private fun validateInputs(callback: () -> Unit) {
        val fields = listOf(binding.otp1, binding.otp2, binding.otp3, binding.otp4)
        if (fields.all { !it.text.isNullOrEmpty() }) {
            callback.invoke()
        }
    }

    private fun resendOtp() {
        showLoading()
        clearOtpInputs()
        viewModel.resendCallback()
    }

    private fun clearOtpInputs() {
        binding.otp1.text?.clear()
        binding.otp2.text?.clear()
        binding.otp3.text?.clear()
        binding.otp4.text?.clear()
        binding.otp1.requestFocus()
    }

    private fun renderUiState(state: LoadingState) {
        when (state) {
            is LoadingState -> {
                if (state.isLoading) showLoading() else hideLoading()
            }
        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }
}
