// Confirmation dialogs: title, message, an optional negative button and the positive button with its action.
package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

object AlertDialogHelper {
    @JvmStatic
    fun showAlertDialog(
        context: Context,
        title: String?,
        message: String?,
        negativeText: String?,
        positiveText: String?,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)?
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                positiveAction()
            }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                negativeAction?.invoke()
            }
        }
        builder.show()
    }

    @JvmStatic
    fun showDialog(
        context: Context,
        title: String?,
        message: String?,
        negativeText: String?,
        positiveText: String?,
        positiveAction: () -> Unit,
        negativeAction: (() -> Unit)?
    ) = showAlertDialog(context, title, message, negativeText, positiveText, positiveAction, negativeAction)
}
