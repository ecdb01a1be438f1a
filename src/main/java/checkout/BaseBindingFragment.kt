// The QR checkout's Hilt base (Hilt_ fragment: component, context, view model factory, the injected preferences) with
// its view binding: _binding while the view lives, binding when it must be there.
package checkout

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.concurrent.ContextUtils
import app.di.ActivityInjector
import app.prefs.PreferenceStore
import checks.StateChecks
import com.google.android.material.snackbar.Snackbar
import components.ComponentProvider
import managers.ComponentContextWrapper
import managers.ComponentManager
import viewmodelfactory.ViewModelFactories

abstract class BaseBindingFragment<V : ViewBinding> : Fragment(), ComponentProvider {
    var _binding: V? = null
    val binding: V get() = _binding!!

    lateinit var sharedPrefHelper: PreferenceStore

    private var componentContext: ComponentContextWrapper? = null
    private var contextInjected = false
    @Volatile private var componentManager: ComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    abstract fun createBinding(): V

    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding()
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun showSnackbar(message: String?) {
        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, "" + message, Snackbar.LENGTH_SHORT).show()
    }

    fun showMessage(message: String?) = showSnackbar(message)

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        StateChecks.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) === activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        initComponentContext()
        inject()
    }

    private fun initComponentContext() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            contextInjected = ContextUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            sharedPrefHelper = (generatedComponent() as ActivityInjector).appComponent.providePreferences()
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) return null
        initComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }
}
