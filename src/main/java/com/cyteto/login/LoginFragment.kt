/*
 * Login screen. initViews starts three collectors for field errors, the loading state and
 * navigation events. Each runs only while the view lifecycle is at least STARTED and is restarted
 * when the view returns to that state. initViews also fetches the FCM token into preferences and
 * wires the debounced login button to the view model's onLoginClick. The screen's collectors reach
 * back into the fragment through viewBinding and showMessage.
 */
package com.cyteto.login

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.login.FieldErrorCollector
import app.login.LoadingStateCollector
import app.login.LoginFragmentBase
import app.login.NavigationEventCollector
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

    val viewModel: LoginViewModel by viewModels()

    override fun initViews() {
        // receiveAsFlow hands each channel event to a single collector once, so an event is not
        // replayed after a restart.
        val fieldErrors = viewModel.inputValidator.errorEvents.receiveAsFlow()
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and relaunched on start, so no UI is
            // touched while it is off-screen.
            errorOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                FieldErrorCollector(fieldErrors, this@LoginFragment)()
            }
        }

        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                LoadingStateCollector(viewModel.loadingState, this@LoginFragment)()
            }
        }

        // navigationEvents is an unbuffered Channel, so the view model's send suspends until this
        // collector is running.
        val navigationEvents = viewModel.navigationEvents.receiveAsFlow()
        val navigationOwner = viewLifecycleOwner
        navigationOwner.lifecycleScope.launch {
            navigationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                NavigationEventCollector(navigationEvents, this@LoginFragment)()
            }
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

            if (!task.isSuccessful) {
                // On failure nothing is written, and any previously stored "fcmToken" stays.
                return@addOnCompleteListener
            }

            sharedPref.putString("fcmToken", task.result)
        }

        // The phone text is read at click time; the view model adds the country code, turning
        // "0171..." into "+880171...".
        binding!!.loginButton.debouncedClick { viewModel.onLoginClick(binding!!.phoneEditText.text.toString()) }
    }

    override fun createBinding(): LoginBinding = LoginBinding.inflate(layoutInflater)

    // the binding and the message as the screen's collectors (app.login.LoginUiEventHandler) read them
    val viewBinding: LoginBinding? get() = binding

    fun showMessage(message: String) = showSnackbar(message)
}
