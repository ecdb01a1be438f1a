/*
 * Click action for the how-it-works sheet: actionId 0 closes the sheet, and any other value opens
 * a fixed web page through the sheet's activity, which requireActivity requires to be attached.
 */
package app.misalix.ui2

import util.UrlLauncher
import com.cyteto.returntriphome.MisaLixHowItWorkBottomSheet

class HowItWorkClickAction(
    private val bottomSheet: MisaLixHowItWorkBottomSheet,
    private val actionId: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (actionId) {
            0 -> bottomSheet.close()
            else -> {
                UrlLauncher.open(bottomSheet.requireActivity(), "https://youtube.com/shorts/40HCfs7efIM?feature=share", null)
            }
        }
    }
}
