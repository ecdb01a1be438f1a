// View binding of res/layout/help.xml in the form HelpFragment.createBinding builds it; the rows the fragment wires beyond those are found by id.
package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cyteto.jatriuser.R
import com.elvovel.textview.TextViewMedium
import com.elvovel.view.CustomImageView

class HelpBinding(
    private val rootView: ConstraintLayout,
    val back: CustomImageView,
    val callUs: ConstraintLayout,
    val emergencyContacts: ConstraintLayout,
    val faqText: TextViewMedium,
    val headerTitle: TextViewMedium,
    val rentalPolicy: TextViewMedium,
    val termsAndConditionsText: TextViewMedium,
    val useCarText: TextViewMedium,
    val whatsAppUs: com.elvovel.vsl.ConstraintLayout,
    val whatsAppUsText: TextViewMedium,
) : ViewBinding {
    val emailUs: View = rootView.findViewById<View>(R.id.email_us)!!
    val refundPolicy: View = rootView.findViewById<View>(R.id.refund_policy)!!
    val version: TextViewMedium = rootView.findViewById<TextViewMedium>(R.id.version)!!
    val whatsApp: View get() = whatsAppUs
    val termsAndConditions: View get() = termsAndConditionsText
    val faq: View get() = faqText
    val stateLayout: com.elvovel.vsl.ConstraintLayout get() = rootView as com.elvovel.vsl.ConstraintLayout

    override fun getRoot(): ConstraintLayout = rootView

}
