/*
 * Shows the home screen: a greeting built from the full name stored in shared preferences, and six
 * tiles that each open their own activity. All setup happens in initView. It fills the greeting
 * first and then gives each tile a click listener. Apart from the flag set at the start of
 * initView, the fragment keeps no state, and its teardown hooks add nothing.
 */
package com.cyteto.jatriuser.subui.main

import android.content.Intent
import android.os.Bundle
import app.shared.core.databinding.MainBinding
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseFragment
import com.cyteto.jatriuser.ui.bazar.home.BazarProductListActivity
import com.cyteto.jatriuser.ui.buyticket.mainactivity.BuyPassMainActivity
import com.cyteto.jatriuser.ui.common.notification.NotificationActivity
import com.cyteto.jatriuser.ui.ticketing.home.TicketingHomeActivity
import com.cyteto.jatriuser.ui.tracking.home.TrackingHomeActivity
import com.cyteto.jatriuser.ui.tracking.subscription.SubscriptionPackActivity

class MainFragment : BaseFragment<MainBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(savedInstanceState: Bundle?) {
        isViewInitialized = true
        // The name is read with an empty default. So when no name is stored, the greeting format
        // is filled with an empty string rather than failing.
        binding.helloNameTv.text = String.format(
            getString(R.string.format_hello),
            sharedPrefHelper.sharedPreferences.getString("com.cyteto.jatriuser.FULL_NAME", "")!!
        )

        binding.buyPassView.setOnClickListener {
            // Every tile works the same way: if parentActivity is null the tap does nothing,
            // otherwise that activity starts the target screen with an explicit Intent.
            parentActivity?.let { it.startActivity(Intent(it, BuyPassMainActivity::class.java)) }
        }

        binding.subscriptionView.setOnClickListener {
            parentActivity?.let { it.startActivity(Intent(it, SubscriptionPackActivity::class.java)) }
        }

        binding.notificationView.setOnClickListener {
            parentActivity?.let { it.startActivity(Intent(it, NotificationActivity::class.java)) }
        }

        binding.trackingView.setOnClickListener {
            parentActivity?.let { it.startActivity(Intent(it, TrackingHomeActivity::class.java)) }
        }

        binding.ticketingView.setOnClickListener {
            parentActivity?.let { it.startActivity(Intent(it, TicketingHomeActivity::class.java)) }
        }

        binding.bazarView.setOnClickListener {
            parentActivity?.let { it.startActivity(Intent(it, BazarProductListActivity::class.java)) }
        }
    }

    override fun onViewDestroyed() {

    }
}
