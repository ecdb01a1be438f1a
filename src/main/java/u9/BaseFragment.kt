package u9

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<VB>() {
    val binding: VB get() = _binding!!

    abstract fun inflateBinding(): VB

    abstract fun setUpCalendar(savedInstanceState: Bundle?)

    override fun newBinding(): VB = inflateBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = setUpCalendar(savedInstanceState)
}
