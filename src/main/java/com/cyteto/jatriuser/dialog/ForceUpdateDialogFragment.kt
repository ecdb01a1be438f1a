/*
 * Dialog that asks the user to update the app, with a close button and an update button.
 * onCreateView inflates the layout, makes close dismiss the dialog and makes update open the store
 * listing for the host activity's package name, while onStart widens the window to full width and
 * keeps its height fitted to the content.
 */
package com.cyteto.jatriuser.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.cyteto.jatriuser.R
import app.base.main.databinding.ForceUpdateBinding

class ForceUpdateDialogFragment : DialogFragment() {


    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated as the generic binding type and then cast, so this throws ClassCastException if
        // the layout's generated binding is not ForceUpdateBinding.
        val view = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater,
                R.layout.dialog_force_update,
                container,
                false
        ) as ForceUpdateBinding


        view.closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }

        })

        view.updateButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the fragment has no activity, the tap does nothing.
                activity?.let {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=${it.packageName}")
                    it.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }

        })

        return view.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Runs only when arguments were supplied, and the safe call skips it when no dialog
            // exists yet.
            dialog?.setCancelable(true)
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
