package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<V : ViewBinding> : Fragment() {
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
     * initViews runs after the binding is set and can use it. Nothing may touch the binding after
     * onDestroyView clears it.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding()
        initViews()
        return binding!!.getRoot()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
