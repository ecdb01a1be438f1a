package com.cyteto.jatriuser.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.client.core.prefs.SharedPrefHelper
import com.cyteto.jatriuser.util.AppExitHelper
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * The older program's activity base (dagger-android, DataBinding): injects the screen, binds its layout
 * (getLayoutId), and clears its Rx subscriptions when it is destroyed.
 */
abstract class BaseActivity<D : ViewDataBinding> : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPrefHelper

    lateinit var binding: D

    val activity: Activity? = this
    val hostActivity: Activity? = this
    val disposables = s.b.l.a()

    val dataBinding: D get() = binding
    val compositeDisposable: s.b.l.a get() = disposables
    val preferences: SharedPrefHelper get() = prefs
    val appPreferences: SharedPrefHelper get() = prefs
    val prefHelper: SharedPrefHelper get() = prefs

    abstract fun getLayoutId(): Int

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    fun prefs(): SharedPrefHelper = prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        AppExitHelper.opened(this)
    }

    override fun onDestroy() {
        disposables.clear()
        AppExitHelper.closed(this)
        super.onDestroy()
    }

    fun showMessage(message: String?) {
        Snackbar.make(requireViewById<View>(android.R.id.content), "" + message, Snackbar.LENGTH_LONG).show()
    }

    /** Shows the loading view and blocks touches while it shows. */
    fun setLoadingVisible(show: Boolean, loadingView: View?) {
        if (show) {
            loadingView?.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            loadingView?.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun showProgress(show: Boolean, loadingView: View?) = setLoadingVisible(show, loadingView)
}
