/*
 * Shows the invoice for an instant booking using a BookingInfo passed as a serializable extra
 * under "INSTANT_BOOK_INVOICE_INTENT", plus the passenger's full name read from shared
 * preferences. All labels are filled once in onCreate, and only when the intent carries extras;
 * otherwise the screen keeps its layout defaults. The close button finishes the activity in every
 * case.
 */
package com.cyteto.jatriuser.ui.ticketing.invoice

import android.os.Bundle
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.model.BookingInfo
import com.cyteto.jatriuser.base.BaseActivity
import common.core.app.databinding.InstantBookInvoiceBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class InstantBookInvoiceActivity : BaseActivity<InstantBookInvoiceBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_instant_book_invoice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let { b ->

            val info = b.getSerializable("INSTANT_BOOK_INVOICE_INTENT") as BookingInfo?

            binding.pickLocationTv.text = info?.from_stoppage?.name
            binding.dropLocationTv.text = info?.to_stoppage?.name

            // The default "" is returned when the key is absent, so the non-null assertion holds
            // when no name has been saved.
            val name = prefs().sharedPreferences.getString("com.cyteto.jatriuser.FULL_NAME", "")!!
            binding.passengerNameTv.text = name

            binding.seatCountTv.text = info?.quantity.toString()
            binding.serialCountTv.text = info?.serial.toString()

            binding.rideIdTv.text = info?.ride_with_vehicle?.ride_id
            // The taka_icon string resource is the format pattern, and the booking amount is its
            // argument.
            binding.fareTv.text = String.format(getString(R.string.taka_icon), info?.amount)

            // Reformat the booking time for display; left empty when missing or unparsable
            val dateStr = info?.created_at
            // The server time is read as 24-hour text, so a time of 14:05:00 becomes 02:05 PM in
            // the display pattern.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            var date = ""
            if (dateStr != null) {
                try {
                    val bookedAt = inputFormat.parse(dateStr)
                    // Locale.US keeps month abbreviations and the AM/PM marker in English whatever
                    // the device language is.
                    date = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US).format(bookedAt!!)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            binding.dateTv.text = date
        }

        binding.closeBtn.setOnClickListener { finish() }
    }
}
