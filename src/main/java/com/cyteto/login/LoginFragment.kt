package com.cyteto.login

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.login.LoginFragmentBase
import app.prefs.PreferenceStore
import app.ui.binding.LoginBinding
import extensions.debouncedClick
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginFragment : LoginFragmentBase<LoginBinding>() {

    @Inject
    lateinit var sharedPref: PreferenceStore

    private val viewModel: LoginViewModel by viewModels()

    override fun initView() {
        val fieldErrors = viewModel.inputValidator.errorEvents.receiveAsFlow()
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fieldErrors.collect { error -> binding.phoneInputLayout.error = error }
            }
        }

        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingState.collect { state -> binding.loginButton.isEnabled = !state.isLoading }
            }
        }

        val navigationEvents = viewModel.navigationEvents.receiveAsFlow()
        val navigationOwner = viewLifecycleOwner
        navigationOwner.lifecycleScope.launch {
            navigationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                navigationEvents.collect { destinationId -> findNavController().navigate(destinationId) }
            }
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            sharedPref.putString("fcmToken", task.result)
        }

        binding.loginButton.debouncedClick { viewModel.onLoginClick(binding.phoneInput.text.toString()) }
    }

    override fun createBinding(): LoginBinding = LoginBinding.inflate(layoutInflater)
}
