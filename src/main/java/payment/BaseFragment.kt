package payment

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** The payment screen's base: its screen reads the binding through `_binding` (see ma.DigitalBusTicketFragment). */
abstract class BaseFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<ViewBinding>() {
    abstract fun inflateBinding(): ViewBinding

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun newBinding(): ViewBinding = inflateBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = onViewCreated(savedInstanceState)
}
