/*
 * Shows one ride history record passed in the launching intent, all inside onCreate. Stoppage
 * names, seat count, serial, ride id, fare and payment method come from the record. The passenger
 * name comes from shared preferences, and the booking timestamp is parsed and reformatted for
 * display.
 */
package com.cyteto.jatriuser.ui.common.historydetails

import android.annotation.SuppressLint
import android.os.Bundle
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.base.BaseActivity
import com.cyteto.jatriuser.databinding.TripHistoryDetailsBinding
import com.cyteto.jatriuser.model.RideHistory
import com.cyteto.jatriuser.util.AppExitHelper
import com.cyteto.jatriuser.util.DialogUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("SetTextI18n")
class TripHistoryDetailsActivity : BaseActivity<TripHistoryDetailsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_trip_history_details
    }

    /**
     * Calls finish after the default back handling, so the screen closes either way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolBar = binding.toolBarL.toolBar
        DialogUtils.setToolBar(this, toolBar, "Trip History Details")

        // The caller must put a RideHistory under this key; with no extras or no value, the cast
        // to a non-null type throws.
        val tripHistory=
            intent.extras?.getSerializable(
                "TRIP_HISTORY_DETAILS_INTENT") as RideHistory
        binding.pickLocationTv.text=tripHistory.from_stoppage?.name
        binding.dropLocationTv.text=tripHistory.to_stoppage?.name
        binding.passengerNameTv.text=prefs.sharedPreferences
            .getString("com.cyteto.jatriuser.FULL_NAME", "")!!
        binding.seatCountTv.text = tripHistory.quantity.toString()
        binding.serialCountTv.text = tripHistory.serial.toString()
        binding.rideIdTv.text=tripHistory.ride_with_vehicle?.ride_id
        // The taka_icon string resource serves as the format pattern, with amount as its argument.
        binding.fareTv.text = String.format(getString(R.string.taka_icon), tripHistory.amount)

        val bookingDateTime = tripHistory.created_at

        val oldDate = "yyyy-MM-dd HH:mm:ss"
        // Locale.US keeps parsing, month names and AM/PM text the same whatever the device locale
        // is.
        val sdf = SimpleDateFormat(oldDate, Locale.US)
        val date: Date?
        var finalDate = ""

        // A null or unparseable created_at leaves finalDate empty, so the date field stays blank;
        // a time part of 14:05:00 comes out as 02:05 PM.
        if (bookingDateTime != null) {
            try {
                date = sdf.parse(bookingDateTime)
                val newDate = "dd MMM yyyy hh:mm aa"
                val outSdf = SimpleDateFormat(newDate, Locale.US)
                finalDate = outSdf.format(date!!)

            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        binding.dateTv.text = finalDate
        binding.paymentMethodTv.text = tripHistory.payment_method
    }
}
