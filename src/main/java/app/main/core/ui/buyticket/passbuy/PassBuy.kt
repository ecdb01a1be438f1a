package app.main.core.ui.buyticket.passbuy

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavArgs
import app.client.core.prefs.SharedPrefHelper
import javax.inject.Inject

/** The pass to pay for, as the buy-pass home hands it to the payment screen. */
data class PassBuyInfo(
    val passId: Int,
    val companyId: Int,
    val fromStoppage: String,
    val toStoppage: String,
    val numberOfPass: Int,
    val validity: String?,
    val baseFare: Double,
    val totalFare: Double,
    val origin: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("passId", passId)
        putInt("companyId", companyId)
        putString("fromStoppage", fromStoppage)
        putString("toStoppage", toStoppage)
        putInt("numberOfPass", numberOfPass)
        putString("validity", validity)
        putDouble("baseFare", baseFare)
        putDouble("totalFare", totalFare)
        putString("origin", origin)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PassBuyInfo(
            bundle.getInt("passId"),
            bundle.getInt("companyId"),
            bundle.getString("fromStoppage", ""),
            bundle.getString("toStoppage", ""),
            bundle.getInt("numberOfPass"),
            bundle.getString("validity"),
            bundle.getDouble("baseFare"),
            bundle.getDouble("totalFare"),
            bundle.getString("origin", "")
        )
    }
}

class PassBuyViewModel @Inject constructor(private val sharedPrefHelper: SharedPrefHelper) : ViewModel() {
    /** Online payments need the user's e-mail. */
    fun isEmailEmpty(): Boolean = sharedPrefHelper.prefs.getString("com.cyteto.jatriuser.EMAIL", "").isNullOrEmpty()
}
