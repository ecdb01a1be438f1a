/*
 * Base bottom sheet whose view comes from createBinding. onCreateView stores the binding, calls
 * initViews and returns its root, and onDestroyView clears it, so binding is non-null only between
 * those two calls. Helpers show a snackbar or toast and toggle a loading state that blocks touches
 * on the dialog window.
 */
package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar

abstract class BaseBindingDialogFragment<V : ViewBinding> : BottomSheetDialogFragment() {
    var binding: ViewBinding? = null

    /**
     * Creates and returns the ViewBinding instance for this fragment.
     */
    abstract fun createBinding(): ViewBinding

    /**
     * Called after binding is initialized. Setup your UI here.
     */
    abstract fun initViews()

    /**
     * Anchored to the host activity's content view, not to the sheet's own layout.
     */
    fun showSnackbar(message: String) {
        Snackbar.make(
            requireActivity().findViewById<android.view.View>(android.R.id.content)!!,
            "" + message, Snackbar.LENGTH_SHORT
        ).show()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding()
        initViews()
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * While loading, the dialog window gets FLAG_NOT_TOUCHABLE, so it ignores touches until
     * setLoading(false) clears the flag; with no dialog, only the progress bar changes.
     */
    fun setLoading(isLoading: Boolean, progressBar: ProgressBar) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
            val win = dialog?.getWindow()
            if (win != null) win.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            val win = dialog?.getWindow()
            if (win != null) win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
