/*
 * Gives fragments a shared view lifecycle. onCreateView calls d.a with the fragment, builds the
 * binding of type D from the layout named by getLayoutId, and keeps the host activity.
 * onDestroyView drops both before calling the onViewDestroyed hook. Between those two calls,
 * getBinding, dataBinding and hostActivity return the held values, and the snackbar and loading
 * helpers act on the held activity's content view and window.
 */
package com.cyteto.jatriuser.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import app.client.core.prefs.SharedPrefHelper

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import o.k.f
import o.p.b0
import p.g.a.a.d

abstract class BaseFragment<D : ViewDataBinding> : Fragment() {

    @Inject lateinit var applicationContext: Application
    @Inject lateinit var viewModelFactory: b0.b
    @Inject lateinit var sharedPrefHelper: SharedPrefHelper

    private var binding: D? = null
    private var activity : Activity ?= null

    abstract fun getLayoutId() : Int


    /**
     * Use this method to clear in-use resources or references to avoid memory leaks.
     */
    open fun onViewDestroyed() {
        /*Empty block to override on need basis*/
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        d.a(this)
        binding = f.a(inflater, getLayoutId(), container, false)
        activity = getActivity()
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared before onViewDestroyed runs, so an override that calls getBinding
        // there gets the exception.
        binding = null
        activity = null
        onViewDestroyed()
    }

    /**
     * Throws IllegalStateException before onCreateView sets the binding or after onDestroyView
     * clears it; dataBinding goes through here too.
     */
    fun getBinding(): D {
        return binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }

    fun showSnackbar(message: String?) {
        // Works only while the view exists, since activity is null otherwise; the "" +
        // concatenation turns a null message into the text "null".
        Snackbar.make(activity!!.requireViewById<View>(android.R.id.content), "" + message,
                Snackbar.LENGTH_LONG).show()
    }

    val dataBinding: D get() = getBinding()
    val hostActivity: Activity? get() = activity

    fun showMessage(message: String?) = showSnackbar(message)


    fun setLoadingVisible(bool: Boolean, loadingView: View?) {
        if (bool) {
            loadingView!!.setVisibility(View.VISIBLE)
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while loading, so each call
            // with true needs a later call with false to clear it.
            activity!!.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            loadingView!!.setVisibility(View.GONE)
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
