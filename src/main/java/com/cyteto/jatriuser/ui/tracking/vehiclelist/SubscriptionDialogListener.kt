package com.cyteto.jatriuser.ui.tracking.vehiclelist

import android.content.DialogInterface
import android.content.Intent
import com.cyteto.jatriuser.ui.tracking.subscription.SubscriptionPackActivity

/** The no-subscription dialog: SUBSCRIBE opens the subscription packs. */
class SubscriptionDialogListener(private val activity: TrackingAvailableVehicleActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.startActivity(Intent(activity, SubscriptionPackActivity::class.java))
        }
        dialog.dismiss()
    }
}
