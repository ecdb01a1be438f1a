package com.cyteto.jatriuser.ui.tracking.vehiclelist

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.Observer
import com.cyteto.jatriuser.ui.tracking.subscription.SubscriptionPackActivity

/** The no-subscription dialog (shown by the vehicle list's subscription observer): SUBSCRIBE opens the packs. */
class SubscriptionDialogListener(private val observer: Observer<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val context = (dialog as Dialog).context
            context.startActivity(Intent(context, SubscriptionPackActivity::class.java))
        }
        dialog.dismiss()
    }
}
