/*
 * Last registration screen. Both the go-home button and the system back press open the home deep
 * link through NavigationHelper.openUri, passing the nav_cyteto graph and the flag true. Back
 * therefore never returns to the previous registration screen.
 */
package com.cyteto.registration

import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import extensions.setOnClick
import navigation.NavigationHelper
import registration.BaseRegistrationBindingFragment
import registrationbinding.RegistrationCompleteBinding
import com.cyteto.jatriuser.R

class RegistrationCompleteFragment : BaseRegistrationBindingFragment<RegistrationCompleteBinding>() {

    var backEnabled = false

    override fun initViews() {
        binding!!.goHomeButton.setOnClick(this::onClickGoHome)
    }

    override fun createBinding() = RegistrationCompleteBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because this fragment is the lifecycle owner, the callback only intercepts back while
        // the fragment is at least STARTED, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { onClickGoHome() }.apply {
            isEnabled = true
        }
    }

    // Home, with the registration screens popped (CallbackInvoker kind 10)
    fun onClickGoHome() {
        NavigationHelper.openUri(this, Uri.parse(getString(R.string.deep_link_home)), R.id.nav_cyteto, true)
    }
}
