// Hilt base of the insurance policy and add-promo-code sheets: a bottom sheet whose context and view model factory come from the fragment component.
package sheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import components.ComponentProvider
import managers.FragmentComponentHolder

abstract class BaseBottomSheet<V : ViewBinding> : BottomSheetDialogFragment(), ComponentProvider {
    private val component = FragmentComponentHolder(this)
    private var viewBinding: V? = null

    val binding: V get() = viewBinding!!

    abstract fun createBinding(): ViewBinding

    open fun observeViewModel() = initViews()

    open fun initViews() {}

    fun applyStyle(style: Int) = setStyle(STYLE_NORMAL, style)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding() as V
        observeViewModel()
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

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.factory(super.defaultViewModelProviderFactory)
}
