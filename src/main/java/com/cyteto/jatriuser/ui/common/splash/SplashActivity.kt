/*
 * Picks the route out of the launch screen. If the stored login flag is set, it loads the user
 * data and then, only after that succeeds, the last used vehicle; otherwise it calls s_2.b at
 * once. A failed user load opens a retry dialog that cannot be cancelled, and its button runs
 * RetryAction. Events from the view model either call s_2.b again or open BlockedUserActivity. The
 * dialog is kept in a field so that onDestroy can dismiss it.
 */
package com.cyteto.jatriuser.ui.common.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import app.client.core.base.BaseActivity
import app.client.core.data.model.Resource
import app.client.core.databinding.ActivitySplashBinding
import app.client.core.listener.RetryClickListener
import app.client.core.ui.common.splash.RetryAction
import app.client.core.ui.common.splash.SplashViewModel
import app.client.core.ui.common.splash.UserMapper
import app.client.core.ui.common.splash.VehicleMapper
import app.client.core.ui.common.splash.VehicleObserver
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.ui.common.blockeduser.BlockedUserActivity
import p.c.a.b.d.m.s_2

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private lateinit var splashViewModel: SplashViewModel

    /**
     * Holds the most recent retry dialog, so that onDestroy can dismiss it before the window goes
     * away.
     */
    private var dialog: AlertDialog? = null

    override fun getLayoutId() = R.layout.activity_splash

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        splashViewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)

        // Exposes the view model and this activity to the layout's binding expressions.
        dataBinding.splashVm = splashViewModel

        dataBinding.clickHandler = this

        // The flag defaults to false, so a preference that was never written takes the else
        // branch.
        if (splashViewModel.appPreferences.sharedPreferences.getBoolean("com.cyteto.jatriuser.USER_LOGIN_STATUS", false)) {
            loadUserData()
        } else {
            s_2.b(this)
        }

        // This observer is attached on both branches. The emitted value is ignored, and every
        // emission calls s_2.b.
        splashViewModel.nextScreenEvent.observe(this, Observer<Boolean> {
            s_2.b(this)
        })

        // Every emission starts BlockedUserActivity, and this activity is not finished here.
        splashViewModel.blockedUserEvent.observe(this, Observer<Boolean> {
            this.startActivity(
                Intent(
                    this,
                    BlockedUserActivity::class.java
                )
            )
        })
    }

    private fun loadUserData() {
        // The vehicle lookup starts only on Success. Failure opens the retry dialog, and any other
        // value does nothing.
        Transformations.map(splashViewModel.userRepository.getUserData(), UserMapper(splashViewModel))
            .observe(this, Observer {
                when (it) {
                    is Resource.Success ->
                        Transformations.map(
                            splashViewModel.vehicleRepository.getLastUsedVehicle(),
                            VehicleMapper(splashViewModel)
                        )
                            .observe(this@SplashActivity, VehicleObserver(this@SplashActivity))

                    is Resource.Failure ->
                        showRetryDialog(it.exception.message)
                }
            })
    }

    override fun onBackPressed() {
        AppExitHelper.prepareExit()
        finish()
    }

    override fun onDestroy() {
        // Dismissing before super closes the dialog's window while the activity is still alive.
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun showRetryDialog(errorMsg: String?) {
        val retryObserver = RetryClickListener(RetryAction(this))
        dialog = AlertDialog.Builder(this)
            .setTitle(null)
            .setCancelable(false)
            .setMessage(errorMsg)
            .setPositiveButton(getString(R.string.retry), retryObserver).show()
    }
}
