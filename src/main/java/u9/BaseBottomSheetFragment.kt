package u9

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseBottomSheetFragment<VB : ViewBinding> : ma.DigitalBusTicketBottomSheetFragment<VB>() {

    abstract fun inflateBinding(): VB

    abstract fun setUpScreen(savedInstanceState: Bundle?)

    override fun newBinding(): VB = inflateBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = setUpScreen(savedInstanceState)
}
