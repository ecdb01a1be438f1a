package app.base

import S2.l_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import p3.h_2

abstract class BaseBindingDialogFragment<V : ViewBinding> : l_2() {
    var binding: ViewBinding? = null

    /**
     * Creates and returns the ViewBinding instance for this fragment.
     */
    abstract fun createBinding(): ViewBinding

    /**
     * Called after binding is initialized. Setup your UI here.
     */
    abstract fun initViews()

    fun showSnackbar(message: String) {
        h_2.f(
            requireActivity().findViewById(android.R.id.content),
            "" + message
        ).g()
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

    fun setLoading(isLoading: Boolean, progressBar: ProgressBar) {
        if (isLoading) {
            progressBar.visibility = View.VISIBLE
            val win = requireActivity().getWindow()
            if (win != null) win.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            val win = requireActivity().getWindow()
            if (win != null) win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
