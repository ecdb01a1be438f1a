package payment

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseBindingFragment<VB : ViewBinding> : ma.DigitalBusTicketDialogFragment<VB>() {

    abstract fun createBinding(): VB

    abstract fun setupViews(savedInstanceState: Bundle?)

    override fun newBinding(): VB = createBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = setupViews(savedInstanceState)
}
