package app.main.core.listener

import android.content.DialogInterface

/** A row chosen in a list dialog. */
interface ListItemClickListener {
    fun onItemClick(position: Int)
}

/** A list dialog's click as a row chosen; the dialog closes. */
class ListItemClickAdapter(private val listener: ListItemClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onItemClick(which)
        dialog.dismiss()
    }
}
