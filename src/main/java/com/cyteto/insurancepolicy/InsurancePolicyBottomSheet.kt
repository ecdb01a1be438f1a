/*
 * Shows the insurance policy as HTML in a WebView inside a bottom sheet that opens fully expanded.
 * observeViewModel collects the view model's uiState while the view is resumed and switches the
 * vsl container between loading, error, content and empty, and three buttons each dismiss the
 * sheet. onCreate sets the style before onCreateDialog reads theme, and onDestroyView destroys the
 * WebView.
 */
package com.cyteto.insurancepolicy

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import insurancebinding.InsurancePolicyBinding
import kotlinx.coroutines.launch
import sheet.BaseBottomSheet
import extensions.setOnClickAction
import com.cyteto.R

class InsurancePolicyBottomSheet : BaseBottomSheet<InsurancePolicyBinding>() {

    val viewModel by viewModels<InsurancePolicyViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `theme` here returns the style set in onCreate, which runs before the dialog is created.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun observeViewModel() {
        val uiState = viewModel.uiState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and restarts on resume, receiving
            // the latest state again.
            uiState.flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED).collect { state ->
                binding.apply {
                    // Loading is checked first, then error, so a state with both loading and error
                    // set shows the loading view.
                    if (state.loading) {
                        vsl.toLoading()
                    } else {
                        if (state.error != null) {
                            vsl.toError()
                        } else if (!state.insurancePolicyUrl.isNullOrEmpty()) {
                            vsl.toContent()
                            webView.settings.builtInZoomControls = true
                            // The string is passed as HTML markup with an empty base URL; it is
                            // not fetched as a URL.
                            webView.loadDataWithBaseURL("", state.insurancePolicyUrl!!, "text/html", "UTF-8", "")
                        } else {
                            vsl.toEmpty()
                        }
                    }
                }
            }
        }
        binding.ib.setOnClickAction { dismiss() }
        binding.bb.setOnClickAction { dismiss() }
        binding.succ.setOnClickAction { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_App_BottomSheetDialog)
    }

    override fun onDestroyView() {
        // Runs before super so the WebView is torn down while the view still exists.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun createBinding(): ViewBinding =
        InsurancePolicyBinding.inflate(layoutInflater)
}
