/*
 * Hosts the buy-pass navigation graph and ties the action bar to it. A destination listener shows
 * or hides the toolbar and records that state in a flag. Back handling reads this flag: after the
 * normal back step, it navigates up again and finishes the activity only when the toolbar was
 * visible and that up step succeeded.
 */
package com.cyteto.jatriuser.ui.buyticket.mainactivity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import app.main.core.databinding.BuyPassMainBinding

class BuyPassMainActivity : BaseActivity<BuyPassMainBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_buy_pass_main


    /**
     * Written only by the destination listener; true only while the pass list destination is
     * shown.
     */
    private var toolbarVisible = false

    lateinit var navController: NavController

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * The default back step runs first; the flag is then checked and up navigation tried before
     * the activity closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (toolbarVisible && onSupportNavigateUp())
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(dataBinding.toolBarL.toolbar)
        navController = findNavController(R.id.buyPassNavHost)
        // building top level destinations
        // this will prevent showing the up button in these destinations
        val topLevelDestinations = setOf<Int>()
        val appBarConfiguration = AppBarConfiguration(topLevelDestinations)
        setupActionBarWithNavController(navController, appBarConfiguration)
        // Only the three listed destinations change the toolbar's visibility; any other
        // destination just clears the flag and leaves visibility as it was.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.buyPassHomeFragment -> {
                    dataBinding.toolBarL.toolBarParent.visibility = View.GONE
                    toolbarVisible = false
                }
                R.id.passBuyFragment -> {
                    dataBinding.toolBarL.toolBarParent.visibility = View.GONE
                    toolbarVisible = false
                }
                R.id.buyPassListFragment -> {
                    dataBinding.toolBarL.toolBarParent.visibility = View.VISIBLE
                    toolbarVisible = true
                }
                else -> {
                    toolbarVisible = false
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            // Up is handled by the same path as the back key, so it follows the same finish rule.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
                return true
            }
        }
        // Every other item is also reported as handled, so it is not passed on to the base class.
        return true
    }
}
