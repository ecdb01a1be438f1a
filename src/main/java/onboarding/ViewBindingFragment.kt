package onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.di.ActivityInjector
import co.cyteto.onboarding.OnBoardingFragment
import components.ComponentProvider
import managers.ComponentManager

/** The onboarding screen's base: a Hilt fragment (its preferences are injected) that shows its binding. */
abstract class ViewBindingFragment<VB : ViewBinding> : Fragment(), ComponentProvider {
    lateinit var binding: VB
    private val componentManager by lazy { ComponentManager(this) }
    private var injected = false

    abstract fun createBinding(): VB

    abstract fun setupViews()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val injector = generatedComponent() as ActivityInjector
            (this as OnBoardingFragment).sharedPref = injector.appComponent.provideSharedPref()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
