// The binding of the "ride completed" dialog (ReviewDialogFragment's last kind binds it by hand from its card).
package ridedialog

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.elvovel.button.ButtonRegular
import com.elvovel.textview.TextViewMedium
import com.elvovel.textview.TextViewRegular

class RideCompletedDialogBinding(
    private val rootView: CardView,
    @JvmField val button: ButtonRegular,
    @JvmField val description: TextViewRegular,
    @JvmField val logo: ImageView,
    @JvmField val title: TextViewMedium
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}
