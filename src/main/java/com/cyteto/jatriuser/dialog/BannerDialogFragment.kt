/*
 * Full-screen dialog that shows one banner image with a close button. onCreate reads the image URL
 * from the arguments under imageUrlKey, onCreateView has Picasso load that URL into the banner
 * view, and onStart stretches the window to the whole screen with a transparent background.
 * onCreate runs before onCreateView, so the URL is in place before the image load starts.
 */
package com.cyteto.jatriuser.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.cyteto.jatriuser.R
import com.squareup.picasso.Picasso
import app.base.main.databinding.BannerImageBinding

class BannerDialogFragment : DialogFragment() {
    private val imageUrlKey = "bannerImageUrlKey"
    /**
     * Kept as is when no arguments bundle is supplied.
     */
    private var imageUrl: String = "https://api.app.example/"


    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the size and background can be set here; the
        // transparent drawable replaces the default dialog frame behind the layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<BannerImageBinding>(inflater, R.layout.dialog_banner_image, container, false)

        // The placeholder shows until the download completes; passing null means no success or
        // error callback.
        Picasso.get().load(imageUrl)
                .placeholder(R.drawable.banner_default_bg)
                .into(binding.bannerImage, null)

        binding.closeButton.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                dismiss()
            }

        })

        return binding.root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getString returns the same default when the key is missing or maps to null.
            imageUrl = it.getString(imageUrlKey, "https://api.app.example/")
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
