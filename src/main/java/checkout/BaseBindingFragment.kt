// The QR checkout's Hilt base (Hilt_ fragment: managers.FragmentComponentHolder, injecting the preferences) with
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
import app.di.ActivityInjector
import app.prefs.PreferenceStore
import com.google.android.material.snackbar.Snackbar
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class BaseBindingFragment<V : ViewBinding> : Fragment(), ComponentProvider {
    var _binding: V? = null
    val binding: V get() = _binding!!

    lateinit var sharedPrefHelper: PreferenceStore

    private val component = FragmentComponentHolder(this) {
        sharedPrefHelper = (it as ActivityInjector).appComponent.providePreferences()
    }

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

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.attach(super.getContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        component.attach(activity, super.getContext())
    }

    override fun getContext(): Context? = component.context(super.getContext())

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.factory(super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        component.inflater(super.onGetLayoutInflater(savedInstanceState))
}
