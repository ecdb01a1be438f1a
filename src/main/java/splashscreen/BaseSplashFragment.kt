package splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import components.ComponentProvider
import managers.ComponentManager
import viewmodelfactory.ViewModelFactories

/** The splash screen's base: a Hilt fragment (for its view model) that shows its binding. */
abstract class BaseSplashFragment<VB : ViewBinding> : Fragment(), ComponentProvider {
    lateinit var binding: VB
    private val componentManager by lazy { ComponentManager(this) }

    abstract fun createBinding(): VB

    abstract fun onViewReady()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.forFragment(this, super.defaultViewModelProviderFactory)
}
