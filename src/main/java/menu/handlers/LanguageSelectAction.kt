/*
 * Applies a language pick from the language sheet: it updates the sheet's highlight first, then
 * asks the sheet to change the app language.
 */
package menu.handlers

import com.cyteto.menu.LanguageSelectBottomSheet

class LanguageSelectAction(
    private val sheet: LanguageSelectBottomSheet,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 selects "en"; every other value selects "bn".
        when (branch) {
            0 -> {
                sheet.updateLanguageHighlight("en")
                sheet.changeLanguage("en")
            }
            else -> {
                sheet.updateLanguageHighlight("bn")
                sheet.changeLanguage("bn")
            }
        }
    }
}
