/*
 * Lets the user pick English or Bangla from a bottom sheet. initViews reads the saved
 * "appLanguage" preference and highlights the matching row, and each row's tap runs a
 * LanguageSelectAction built with this sheet and an index. changeLanguage stores the new code and
 * applies its locale to the default and to the application's resources. It then closes the sheet
 * and recreates the activity so its screens reload under the new locale.
 */
package com.cyteto.menu

import android.app.Application
import androidx.core.content.ContextCompat
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DualTextBinding
import menu.handlers.LanguageSelectAction
import extensions.onClick
import java.util.Locale
import javax.inject.Inject
import app.prefs.PreferenceStore

class LanguageSelectBottomSheet : BaseBindingBottomSheet<DualTextBinding>() {

    @Inject
    lateinit var sharedPref: PreferenceStore

    @Inject
    lateinit var application: Application

    override fun initViews() {
        val binding = binding as DualTextBinding

        // The raw stored value goes straight to the highlight, which treats anything other than
        // "bn" as English.
        val lang = sharedPref.readString("appLanguage")
        updateLanguageHighlight(lang)

        binding.englishTV.onClick { LanguageSelectAction(this, 0)() }

        binding.banglaTV.onClick { LanguageSelectAction(this, 1)() }
    }

    override fun createBinding(): DualTextBinding =
        DualTextBinding.inflate(layoutInflater)

    /**
     * The chosen row gets the primary color and a check icon; the other row gets the secondary
     * color and has all its compound drawables cleared.
     */
    fun updateLanguageHighlight(
        selected: String
    ) {
        val binding = binding as DualTextBinding

        val checkDrawable =
            requireContext().getDrawable(R.drawable.icon_select)

        val selectedColor =
            ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary)

        val defaultColor =
            ContextCompat.getColorStateList(requireContext(), R.color.textSecondary)

        // Only "bn" selects Bangla; "en" and any other code get the same English highlight.
        when (selected) {

            "en" -> {

                binding.englishTV.apply {
                    setTextColor(selectedColor)
                    // The third slot is the right side, so the check icon sits after the text.
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        checkDrawable,
                        null
                    )
                }

                binding.banglaTV.apply {
                    setTextColor(defaultColor)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            }

            "bn" -> {

                binding.englishTV.apply {
                    setTextColor(defaultColor)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }

                binding.banglaTV.apply {
                    setTextColor(selectedColor)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        checkDrawable,
                        null
                    )
                }
            }

            else -> {

                binding.englishTV.apply {
                    setTextColor(selectedColor)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        checkDrawable,
                        null
                    )
                }

                binding.banglaTV.apply {
                    setTextColor(defaultColor)
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }

    fun changeLanguage(language: String) {
        // The code is saved first, so the choice persists through the dismiss and the activity
        // rebuild below.
        sharedPref.saveString("appLanguage", language)
        val locale = Locale(language)
        Locale.setDefault(locale)

        val resources = application.resources
        val config = resources.configuration
        // The text resources and the layout direction both follow the locale; for "en" and "bn"
        // the direction stays left-to-right.
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        application.resources.updateConfiguration(config, application.resources.displayMetrics)

        dismiss()

        requireActivity().recreate() // Refresh activity to reflect new language

    }
}
