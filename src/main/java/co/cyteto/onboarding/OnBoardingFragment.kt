/*
 * Sets up an onboarding pager with a dot indicator and two tap targets, each running
 * OnBoardingSkipAction with a different integer. openLink stores a preference flag before it
 * navigates to a deep link built from a string resource.
 */
package co.cyteto.onboarding

import android.graphics.Paint
import android.net.Uri
import databinding.FragmentOnBoardingBinding
import extensions.setSafeOnClickListener
import onboarding.OnBoardingPagerAdapter
import onboarding.ViewBindingFragment
import app.prefs.PreferenceStore
import com.cyteto.jatriuser.R
import onboarding.OnBoardingSkipAction
import navigation.NavigationHelper

class OnBoardingFragment : ViewBindingFragment<FragmentOnBoardingBinding>() {
    /**
     * This is lateinit and is not assigned in this class, so it must be set before openLink runs,
     * or the access throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: PreferenceStore
    private val pagerAdapter by lazy { OnBoardingPagerAdapter() }

    override fun setupViews() {
        binding.apply {
            // The OR keeps the existing paint flags and only adds underlining.
            tvSkip.paintFlags = tvSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            pager.adapter = pagerAdapter
            dotsIndicator.setViewPager2(pager)
            tvSkip.setSafeOnClickListener { OnBoardingSkipAction(this@OnBoardingFragment, 0)() }
            dashImage.setSafeOnClickListener { OnBoardingSkipAction(this@OnBoardingFragment, 1)() }
        }
    }


    fun openLink() {
        sharedPref.saveBoolean("isOnBoardingFragmentLaunch", true)
        val url = getString(R.string.home_screen_slider_link)
        NavigationHelper.navigateToDeepLink(this, Uri.parse(url), R.id.onBoardingFragment, true)
    }

    override fun createBinding(): FragmentOnBoardingBinding = FragmentOnBoardingBinding.inflate(layoutInflater)
}
