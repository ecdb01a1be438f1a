package fragments

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseTicketHistoryFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<VB>() {
    val binding: VB? get() = _binding

    abstract fun createBinding(): VB

    abstract fun setUpViews(savedInstanceState: Bundle?)

    override fun newBinding(): VB = createBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = setUpViews(savedInstanceState)
}
