package u9

import android.os.Bundle
import android.view.View
import androidx.navigation.NavArgs
import com.cyteto.dbt.home.DigitalBusTicketLocationSearchFragment
import extensions.showKeyboard

class DigitalBusTicketLocationSearchArgs(val selectionType: String, val location: String, val fromLocation: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketLocationSearchArgs(
            bundle.getString("selectionType").orEmpty(), bundle.getString("location").orEmpty(), bundle.getString("fromLocation").orEmpty()
        )
    }
}

/** The date chooser's argument: the date now chosen (dd MMM yyyy), if any. */
class DigitalBusTicketDateState(val selectedDate: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DigitalBusTicketDateState(bundle.getString("selectedDate").orEmpty())
    }
}

/** Opens the keyboard on the search field once it takes the focus. */
class SearchFocusChangeListener(private val fragment: DigitalBusTicketLocationSearchFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && fragment.isAdded) fragment.binding.searchET.showKeyboard()
    }
}
