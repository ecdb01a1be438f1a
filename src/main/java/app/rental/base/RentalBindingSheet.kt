// The rental bottom sheets' base: like app.base.BaseBindingDialogFragment, with the binding typed and read as non-null while the view exists.
package app.rental.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class RentalBindingSheet<V : ViewBinding> : BottomSheetDialogFragment() {
    private var viewBinding: V? = null

    val binding: V
        get() = viewBinding!!

    abstract fun createBinding(): V

    abstract fun initViews()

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
