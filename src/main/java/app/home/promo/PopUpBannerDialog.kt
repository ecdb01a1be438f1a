/*
 * Shows a centered, frameless pop-up banner whose image and landing target come from stored
 * preferences, and records when it was viewed. Tapping the image opens the deep link that matches
 * the stored landing value, then dismisses; tapping the surrounding layout only dismisses.
 */
package app.home.promo

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import app.prefs.PreferenceStore
import com.cyteto.home.R
import databinding.PopUpBannerBinding
import extensions.setClickAction
import extensions.view_image
import javax.inject.Inject
import navigation.NavigationHelper

class PopUpBannerDialog : BaseBindingDialog<PopUpBannerBinding>() {

    @Inject
    lateinit var sharedPref: PreferenceStore


    override fun inflateBinding(): PopUpBannerBinding = PopUpBannerBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when it is called before the dialog is created, which is why
        // it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PopUpBannerTheme)
    }

    override fun setupViews() {
        dialog?.window?.attributes?.apply {
            gravity = Gravity.CENTER
            // Assigning the attributes back makes the window apply the changed gravity.
            dialog?.window?.attributes = this
        }

        /* We need to set current date as last view time */
        sharedPref.saveString(
            "popUpBannerLastViewDate",
            sharedPref.readString("serverCurrentDate")
        )
        view_image(
            binding.image,
            sharedPref.readString("popUpBannerImage"),
            R.drawable.pop_up_banner_placeholder
        )
        binding.image.setClickAction {
            // Landing values other than these four map to null, so the tap just dismisses without
            // navigating.
            val deepLink = when (sharedPref.readString("popUpBannerLanding")) {
                "OFFER" -> getString(R.string.deepLinkHomeOffer)
                "PROMOCODE" -> getString(R.string.deepLinkHomePromoCode)
                "RENTAL_HOME" -> getString(R.string.deepLinkQuaveRex)
                "RENTAL_RETURN_HOME" -> getString(R.string.deepLinkMisaLixHome)
                else -> null
            }
            deepLink?.also { NavigationHelper.openUri(this, Uri.parse(it), null, false) }
            dismiss()
        }
        binding.layout.setClickAction {
            dismiss()
        }
    }
}
