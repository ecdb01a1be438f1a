// The Hilt base of the return vehicle's details (its generated base is missing): the view binding it inflates, the
// component's context and view model factory (managers.FragmentComponentHolder), and its injected Gson and image base.
package misalix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.json.GsonProvider
import com.cyteto.return_trip_vehicle_details.MisaLixVehicleDetailsFragment
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class MisaLixBaseFragment<B : ViewBinding> : Fragment(), ComponentProvider {
    private val component = FragmentComponentHolder(this) {
        (this as? MisaLixVehicleDetailsFragment)?.let { fragment ->
            fragment.gson = GsonProvider.createGson()
            fragment.imageBaseUrl = "https://storage.rides.example/"
        }
    }
    private var viewBinding: B? = null
    val binding: B get() = viewBinding!!

    abstract fun inflateBinding(): B

    abstract fun bindViews()

    override fun generatedComponent(): Any = component.generatedComponent()

    override fun getContext(): Context? = component.context(super.getContext())

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.factory(super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.attach(super.getContext())
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        component.inflater(super.onGetLayoutInflater(savedInstanceState))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateBinding().also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
