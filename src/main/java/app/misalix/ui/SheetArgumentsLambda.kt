package app.misalix.ui

import com.cyteto.completed_trip_details.MisaLixReviewBottomSheet
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// kind 0 returns the sheet's arguments, any other kind returns the sheet itself
class SheetArgumentsLambda(
    val sheet: MisaLixReviewBottomSheet,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Throws rather than returning null when the sheet was created without arguments.
            0 -> sheet.getArguments() ?: throw IllegalStateException("Fragment $sheet has null arguments")
            else -> sheet
        }
    }
}
