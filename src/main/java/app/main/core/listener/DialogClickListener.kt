package app.main.core.listener

/** The answer to a yes/no dialog of the older program. */
interface DialogClickListener {
    fun onPositiveClick()

    fun onNegativeClick()
}
