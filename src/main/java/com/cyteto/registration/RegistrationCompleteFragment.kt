package com.cyteto.registration

import android.os.Bundle
import androidx.activity.addCallback
import extensions.setOnClick
import registration.BaseRegistrationBindingFragment
import registrationbinding.RegistrationCompleteBinding

class RegistrationCompleteFragment : BaseRegistrationBindingFragment<RegistrationCompleteBinding>() {

    var backPressed = false

    override fun setupObservers() {
        binding.goHomeButton.setOnClick(this::onClickGoHome)
    }

    override fun inflateBinding() = RegistrationCompleteBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this) { onClickGoHome() }.apply {
            isEnabled = true
        }
    }
}
