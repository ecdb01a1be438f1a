package ea

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/** A bus ticket screen's base under the names its screens call (see ma.DigitalBusTicketFragment). */
abstract class BaseBindingFragment<VB : ViewBinding> : ma.DigitalBusTicketFragment<VB>() {
    val binding: VB get() = _binding!!

    fun showMessage(message: String) = android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_LONG).show()

    abstract fun createBinding(): VB

    abstract fun setupViews(savedInstanceState: Bundle?)

    override fun newBinding(): VB = createBinding()

    override fun onBindingReady(savedInstanceState: Bundle?) = setupViews(savedInstanceState)
}
