package ma

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The bus ticket screens' common base: the view binding, injected fields and view models (the named bases differ only in their method names). */
abstract class DigitalBusTicketFragment<VB : ViewBinding> : Fragment() {
    @JvmField var _binding: VB? = null

    abstract fun newBinding(): VB

    abstract fun onBindingReady(savedInstanceState: Bundle?)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DigitalBusTicketViewModelFactory.inject(this)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DigitalBusTicketViewModelFactory(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        newBinding().also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingReady(savedInstanceState)
    }
}

abstract class DigitalBusTicketDialogFragment<VB : ViewBinding> : DialogFragment() {
    @JvmField var _binding: VB? = null
    val binding: VB get() = _binding!!

    abstract fun newBinding(): VB

    abstract fun onBindingReady(savedInstanceState: Bundle?)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DigitalBusTicketViewModelFactory(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        newBinding().also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingReady(savedInstanceState)
    }
}

abstract class DigitalBusTicketBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    @JvmField var _binding: VB? = null
    val binding: VB get() = _binding!!

    abstract fun newBinding(): VB

    abstract fun onBindingReady(savedInstanceState: Bundle?)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DigitalBusTicketViewModelFactory(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        newBinding().also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingReady(savedInstanceState)
    }
}
