/*
 * Base for full-screen dialog fragments that own a data binding. onCreate picks the full-screen
 * style, onCreateView injects dependencies, inflates the shared layout into binding and records
 * the host activity, and onCreateDialog builds the dialog with that activity when it is known.
 * onDestroyView clears both fields, and dataBinding throws whenever it is read outside that span.
 */
package com.cyteto.jatriuser.dialog

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.cyteto.jatriuser.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseDialogFullScreen<D : ViewDataBinding> : DialogFragment() {
    @Inject
    lateinit var applicationContext: Application

    /**
     * Non-null only between onCreateView and onDestroyView; subclasses read it through
     * dataBinding.
     */
    private var binding: D? = null
    var parentActivity: Activity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection happens here, so applicationContext can only be used from onCreateView onward.
        AndroidSupportInjection.inject(this)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_digital_payment_dialog, container,
            false
        )
        this.parentActivity = getActivity()
        return dataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created for its theme to take effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (this.parentActivity != null) {
            // Back press closes the dialog instead of the host activity
            object : Dialog(this.parentActivity!!, theme) {
                override fun onBackPressed() {
                    this@BaseDialogFullScreen.dialog?.dismiss()
                }
            }
        } else
            Dialog(requireContext(), theme)
    }

    val dataBinding: D
        get() {
            binding.let {
                return it
                    ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding and activity means no views or activity are held after the view is
        // gone; later dataBinding reads throw.
        binding = null
        this.parentActivity = null
    }
}
