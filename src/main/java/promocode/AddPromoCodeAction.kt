/*
 * Handles the promo-code bottom sheet's buttons. Type 0 only closes the sheet; any other type
 * checks the entered code, hands it back to the previous screen, then closes the sheet.
 */
package promocode

import com.cyteto.promocode.AddPromoCodeBottomSheet
import navigation.navigateBack
import navigation.setNavigationResult
import viewext.textValue
import com.cyteto.R

class AddPromoCodeAction(
    private val sheet: AddPromoCodeBottomSheet,
    private val type: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when(type){
            0 -> {
                sheet.navigateBack()
            }
            else -> {
                val promoCode = sheet.binding!!.promoCodeInput.textValue()
                // An empty entry shows an error on the input layout and returns early, so the
                // sheet stays open and no result is set.
                if(promoCode.isEmpty()){
                    sheet.binding!!.layout.setErrorText(sheet.getString(R.string.error_promo))
                    return
                }
                // The result is stored under the key "promoCode" before navigating back, so it is
                // in place when the previous destination resumes.
                sheet.setNavigationResult("promoCode", promoCode)
                sheet.navigateBack()
            }
        }
    }
}
