// The Hilt bottom-sheet base of the return-trip place picker (its generated base is missing): the view binding it
// inflates, the component's context and view model factory (managers.FragmentComponentHolder), the picker's injected
// preferences and Gson, and the flows its screen collects while started.
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import app.json.GsonProvider
import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import components.ComponentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import managers.FragmentComponentHolder

abstract class BaseBottomSheetFragment<B : ViewBinding> : BottomSheetDialogFragment(), ComponentProvider {
    private val component = FragmentComponentHolder(this) { injector ->
        (this as? MisaLixLocationPickerFragment)?.let { fragment ->
            fragment.sharedPref = (injector as ActivityInjector).appComponent.provideSharedPref()
            fragment.gson = GsonProvider.createGson()
        }
    }
    private var viewBinding: B? = null
    val binding: B get() = viewBinding!!

    abstract fun inflateBinding(): B

    abstract fun setupViews()

    fun <T> observeState(flow: Flow<T>, collector: FlowCollector<T>) = collectStarted(flow, collector)

    fun <T> handleEvents(flow: Flow<T>, collector: FlowCollector<T>) = collectStarted(flow, collector)

    private fun <T> collectStarted(flow: Flow<T>, collector: FlowCollector<T>) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(collector) } }
    }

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
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
