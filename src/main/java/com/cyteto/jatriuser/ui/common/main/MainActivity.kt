/*
 * Hosts the main screen. The toolbar's home button opens a navigation drawer whose header is
 * inflated in code, filled with the user's name, phone and profile picture from shared
 * preferences, and wired to click listeners. The injected MainFragment is placed in the fragment
 * container. Back first closes an open drawer; otherwise it needs a second press within two
 * seconds before AppExitHelper.exitApp runs. The activity also returns its injected
 * DispatchingAndroidInjector from androidInjector, so fragments it hosts can be injected through
 * Dagger's Android support.
 */
package com.cyteto.jatriuser.ui.common.main

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.MainBinding
import com.cyteto.jatriuser.databinding.NavHeaderBinding
import com.cyteto.jatriuser.subui.main.MainFragment
import com.cyteto.jatriuser.util.AppExitHelper
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class MainActivity : BaseActivity<MainBinding>(), HasAndroidInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var mainFragmentInstance: MainFragment

    /**
     * Set by the first back press while the drawer is closed and cleared by a delayed runnable, so
     * exiting needs two presses within 2000 ms.
     */
    private var backPressedOnce = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onBackPressed() {

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (backPressedOnce) {
                // exit
                AppExitHelper.exitApp()
                // Returning here skips re-arming the flag and showing the toast again.
                return
            }
            backPressedOnce = true
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show()

            Handler().postDelayed({ backPressedOnce = false }, 2000)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolBar)
        supportActionBar?.title=""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up slot shows the menu icon; its clicks arrive as android.R.id.home in
        // onOptionsItemSelected, which opens the drawer.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu)

        // attachToRoot is false because the view is attached through addHeaderView below.
        val headerBinding = DataBindingUtil.inflate<NavHeaderBinding>(
            layoutInflater,
            R.layout.nav_header,
            binding.mainNV,
            false)

        headerBinding.userNameTv.text=prefs.sharedPreferences.getString("com.cyteto.jatriuser.FULL_NAME", "")!!
        headerBinding.userPhoneTv.text=prefs.sharedPreferences.getString("com.cyteto.jatriuser.USER_PHONE_NUMBER", "")!!

        // The placeholder image shows while the picture at the stored URL loads.
        Picasso.get().load(prefs.sharedPreferences.getString("PROFILE_IMAGE_URL", "")!!)
            .placeholder(R.drawable.default_image)
            .into(headerBinding.profileImage, null)

        binding.mainNV.addHeaderView(headerBinding.root)

        binding.drawerLayout.closeDrawers()

        // Items 0 to 4 share one listener type that is given its index; item 5 gets its own
        // listener.
        headerBinding.navItem0.setOnClickListener(NavItemClickListener(0, this))
        headerBinding.navItem1.setOnClickListener(NavItemClickListener(1, this))
        headerBinding.navItem2.setOnClickListener(NavItemClickListener(2, this))
        headerBinding.navItem3.setOnClickListener(NavItemClickListener(3, this))
        headerBinding.navItem4.setOnClickListener(NavItemClickListener(4, this))
        headerBinding.navItem5.setOnClickListener(MainNavClickListener(this))

        // The fragment is tagged with its class's simple name and the transaction is added to the
        // back stack.
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, mainFragmentInstance, MainFragment::class.java.simpleName)
            .addToBackStack(null)
            .commit()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                binding.drawerLayout.openDrawer(GravityCompat.START)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    }

    override fun androidInjector(): AndroidInjector<Any> {
        return fragmentInjector
    }

}
