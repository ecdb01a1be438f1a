// The how-it-works sheet closes as a dialog does.
package app.misalix.ui2

import com.cyteto.returntriphome.MisaLixHowItWorkBottomSheet

internal fun MisaLixHowItWorkBottomSheet.close() = dismiss()
