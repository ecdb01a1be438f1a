// The rental screens' fragment base: like app.base.BaseProgressBindingFragment, with the binding read as non-null while the view exists.
package app.rental.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

abstract class RentalBindingFragment<V : ViewBinding> : Fragment() {
    private var viewBinding: V? = null

    val binding: V
        get() = viewBinding!!

    abstract fun createBinding(): V

    abstract fun initViews()

    fun showSnackbar(message: String?) {
        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, "" + message, Snackbar.LENGTH_SHORT).show()
    }

    fun setLoading(isLoading: Boolean, progressBar: ProgressBar) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        val window = requireActivity().window
        if (isLoading) {
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding()
        initViews()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
