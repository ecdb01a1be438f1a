package h9

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<VB>() {
    val binding: VB get() = _binding!!

    abstract fun createViewBinding(): VB

    abstract fun renderTimeline(savedInstanceState: Bundle?)

    override fun newBinding(): VB = createViewBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = renderTimeline(savedInstanceState)
}
