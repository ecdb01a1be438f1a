// The base of the return trip's message dialogs (ReviewDialogFragment): a dialog fragment that shows its binding,
// with the dialog style the dialog picks in onCreate.
package app.misalix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class DialogBindingFragment : DialogFragment() {
    var binding: R0.a? = null

    abstract fun createBinding(): R0.a

    abstract fun initViews()

    fun setDialogStyle(style: Int) = setStyle(STYLE_NO_TITLE, style)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding()
        initViews()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
