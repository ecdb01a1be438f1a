// The binding of the "change requested" dialog (ReviewDialogFragment kind 0 binds it by hand from its card).
package confirmdialog

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.elvovel.button.ButtonRegular

class ChangeRequestedDialogBinding(private val rootView: CardView, @JvmField val buttonOk: ButtonRegular) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
