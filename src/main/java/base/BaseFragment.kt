package base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** The bus ticket choosers' base: a screen sets itself up in onViewCreated(savedInstanceState) or setupViews (see ma.DigitalBusTicketFragment). */
abstract class BaseFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<VB>() {
    val binding: VB get() = _binding!!

    abstract fun createBinding(): VB

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    override fun newBinding(): VB = createBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) {
        onViewCreated(savedInstanceState)
        setupViews(savedInstanceState)
    }
}
