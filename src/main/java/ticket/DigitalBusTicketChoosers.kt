package ticket

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.NavArgs
import com.cyteto.dbt.home.DigitalBusTicketPassengerInputFragment
import com.cyteto.dbt.home.DigitalTicketBusTypeFragment
import com.cyteto.jatriuser.R

class PassengerInputArgs(val seats: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PassengerInputArgs(bundle.getString("seats").orEmpty())
    }
}

class BusTypeArgs(val busType: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BusTypeArgs(bundle.getString("busType").orEmpty())
    }
}

/** The keyboard's done key submits the seat count. */
class SeatEditorActionListener(private val fragment: DigitalBusTicketPassengerInputFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        fragment.submitSeatSelection()
        return true
    }
}

/** A checked bus type goes back to the home screen. */
class BusTypeCheckedListener(private val fragment: DigitalTicketBusTypeFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val type = when (checkedId) {
            R.id.acRb -> R.string.ac
            R.id.nonAcRb -> R.string.non_ac
            else -> R.string.any
        }
        fragment.saveBusTypeAndReturn(fragment.getString(type))
    }
}
