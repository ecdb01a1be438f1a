package ticketconfirmed

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<VB>() {
    fun <R> b(block: VB.() -> R): R = _binding!!.block()

    abstract fun inflateBinding(): VB

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun newBinding(): VB = inflateBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = onViewCreated(savedInstanceState)
}
