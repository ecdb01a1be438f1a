package menu.handlers

import com.cyteto.menu.LanguageSelectBottomSheet

class LanguageSelectAction(
    private val sheet: LanguageSelectBottomSheet,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                sheet.updateLanguageHighlight(sheet.binding.valueText.text.toString())
                sheet.changeLanguage("en")
            }
            else -> {
                sheet.updateLanguageHighlight(sheet.binding.labelText.text.toString())
                sheet.changeLanguage("bn")
            }
        }
    }
}
