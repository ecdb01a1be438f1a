/*
 * Shows the installed app's version name on the about screen; initViews fills the views of the
 * binding that createBinding inflates from the layout.
 */
package com.cyteto.aboutus

import app.base.BaseProgressBindingFragment
import databinding.AboutUsBinding
import app.image.ImageLoader
import app.text.StringBundleUtils
import com.cyteto.R

class AboutUsFragment : BaseProgressBindingFragment<AboutUsBinding>(){
    override fun initViews() {

        // Flags 0 ask only for basic package info, which includes versionName.
        val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        binding!!.versionText.text = getString(R.string.version_name, StringBundleUtils.concat(version, ""))

        // The image view acts as the back control of this screen
        ImageLoader.loadImage(binding!!.imageView) { requireActivity().onBackPressedDispatcher.onBackPressed() }


    }

    override fun createBinding(): AboutUsBinding {
        return  AboutUsBinding.inflate(layoutInflater)
    }


}
