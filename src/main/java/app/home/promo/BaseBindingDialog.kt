// Hilt base of the home screen's popup banner: a dialog with its binding, its context from the fragment component and the preferences injected.
package app.home.promo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class BaseBindingDialog<V : ViewBinding> : DialogFragment(), ComponentProvider {
    private val component = FragmentComponentHolder(this) {
        (this as PopUpBannerDialog).sharedPref = (it as ActivityInjector).appComponent.provideSharedPref()
    }
    private var viewBinding: V? = null

    val binding: V get() = viewBinding!!

    abstract fun inflateBinding(): V

    abstract fun setupViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding()
        setupViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.attach(super.getContext())
    }

    override fun getContext(): Context? = component.context(super.getContext())

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        component.inflater(super.onGetLayoutInflater(savedInstanceState))
}
