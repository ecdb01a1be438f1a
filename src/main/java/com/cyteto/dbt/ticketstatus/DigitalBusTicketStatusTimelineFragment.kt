/*
 * Renders a four-row progress timeline for a digital bus ticket request from the timestamp strings
 * on one ticket object: request, processing, pending payment and ticket confirmation.
 * renderTimeline reads the ticket once. For each row it picks a label and a time by checking which
 * timestamps are empty, and it tints the row's icon green and its text black once that stage is
 * reached. A CANCELLED or REFUNDED status then repaints the first unfinished row red with a cross
 * icon. Every time shown passes through formatInputDateForTime, which turns a full timestamp into
 * a 12-hour clock time.
 */
package com.cyteto.dbt.ticketstatus

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.R
import ga.TicketStatusViewModel
import h9.BaseFragment
import ha.DigitalBusTicketStatusTimelineBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DigitalBusTicketStatusTimelineFragment : BaseFragment<DigitalBusTicketStatusTimelineBinding>() {

    override fun createViewBinding() = DigitalBusTicketStatusTimelineBinding.inflate(layoutInflater)

    /**
     * Filled from this destination's navigation arguments, so the ticket arrives with the
     * navigation action rather than being loaded here.
     */
    val viewModel: TicketStatusViewModel by navArgs()

    /**
     * Each row is set by two mutually exclusive checks: an in-progress case and a done case. Rows
     * where neither check passes keep what the layout gives them. Views are set once, and nothing
     * here reacts to later changes to the ticket.
     */
    override fun renderTimeline(savedInstanceState: Bundle?) {
        with(binding) {
            // Every check below treats an empty string as a stage that has not happened yet. The
            // fields are read directly, with no null handling.
            val ticket = viewModel.ticket

            requestIdTV.text = getString(R.string.request_id_with_hash_value, ticket.request_id)

            // Request row, in-progress case. For example, created_at set and approved_at empty
            // gives request_submitted with the created_at time. This cannot overlap the next
            // check, which needs approved_at to be non-empty.
            if (ticket.created_at.isNotEmpty() && ticket.approved_at.isEmpty()) {
                requestConfirmedTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                requestConfirmedTV.text = getString(R.string.request_submitted)
                requestConfirmedTimeTV.text = ticket.created_at.formatInputDateForTime()
                tickRequestConfirmedIV.imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.green
                )
            }

            // Request row, done case. Once approved, the row shows the approval time instead of
            // the submission time.
            if (ticket.approved_at.isNotEmpty()) {
                requestConfirmedTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                requestConfirmedTV.text = getString(R.string.request_confirmed)
                requestConfirmedTimeTV.text = ticket.approved_at.formatInputDateForTime()
                tickRequestConfirmedIV.imageTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.green
                )
            }

            // The processing row starts when approval lands and uses approved_at as its time until
            // accepted_at is filled in.
            if (ticket.approved_at.isNotEmpty() && ticket.accepted_at.isEmpty()) {
                processingTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                processingTV.text = getString(R.string.processing)
                processingTimeTV.text = ticket.approved_at.formatInputDateForTime()
                processingIV.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.green
                    )
            }

            // Done case for processing. accepted_at here is also the time the pending-payment row
            // uses while it waits.
            if (ticket.accepted_at.isNotEmpty()) {
                processingTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                processingTV.text = getString(R.string.processing_completed)
                processingTimeTV.text = ticket.accepted_at.formatInputDateForTime()
                processingIV.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.green
                    )
            }

            // Pending-payment row, waiting case. It shares accepted_at with the processing row, so
            // both rows show the same clock time.
            if (ticket.accepted_at.isNotEmpty() && ticket.paid_at.isEmpty()) {
                pendingPaymentTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                pendingPaymentTV.text = getString(R.string.pending_payment)
                pendingPaymentTimeTV.text = ticket.accepted_at.formatInputDateForTime()
                pendingPaymentIV.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.green
                    )
            }

            // Payment done. paid_at replaces the accepted_at time on this row.
            if (ticket.paid_at.isNotEmpty()) {
                pendingPaymentTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                pendingPaymentTV.text = getString(R.string.payment_completed)
                pendingPaymentTimeTV.text = ticket.paid_at.formatInputDateForTime()
                pendingPaymentIV.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.green
                    )
            }

            // Unlike the other rows, this in-progress case depends on confirmed_at, not on the
            // previous row's paid_at. So paid_at set with confirmed_at empty leaves this row
            // untouched.
            if (ticket.confirmed_at.isNotEmpty() && ticket.completed_at.isEmpty()) {
                ticketConfirmedTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                ticketConfirmedTV.text = getString(R.string.ticket_confirmed)
                ticketConfirmedTimeTV.text = ticket.confirmed_at.formatInputDateForTime()
                ticketConfirmedIV.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.green
                    )
            }

            // Done case for the last row. completed_at takes over both the label and the time.
            if (ticket.completed_at.isNotEmpty()) {
                ticketConfirmedTV.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                ticketConfirmedTV.text = getString(R.string.ticket_completed)
                ticketConfirmedTimeTV.text = ticket.completed_at.formatInputDateForTime()
                ticketConfirmedIV.imageTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.green
                    )
            }

            // Status checks are exact, case-sensitive string matches, and any other status leaves
            // the timeline as set above. The else-if chain marks only the first row whose stage is
            // missing, and it changes only the label, text colour, tint and icon, so that row
            // keeps any time set above. For example, CANCELLED with created_at set and approved_at
            // empty keeps the created_at time on the request row, but its label becomes
            // batil_hoyece in red.
            if (ticket.status == "CANCELLED") {
                // Either timestamp being empty puts the mark on the first row, even when
                // created_at is present.
                if ("" == ticket.created_at || "" == ticket.approved_at) {
                    requestConfirmedTV.text = getString(R.string.batil_hoyece)
                    requestConfirmedTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    tickRequestConfirmedIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    // The red tint is set first and stays on the ImageView, so the cross drawable
                    // that replaces the icon is drawn in red.
                    tickRequestConfirmedIV.setImageResource(R.drawable.ic_cross_circle)
                } else if ("" == ticket.accepted_at) {
                    // Reached only when created_at and approved_at are both non-empty, which makes
                    // processing the first unfinished row.
                    processingTV.text = getString(R.string.batil_hoyece)
                    processingTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    processingIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    processingIV.setImageResource(R.drawable.ic_cross_circle)
                } else if ("" == ticket.paid_at) {
                    pendingPaymentTV.text = getString(R.string.batil_hoyece)
                    pendingPaymentTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    pendingPaymentIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    pendingPaymentIV.setImageResource(R.drawable.ic_cross_circle)
                } else if ("" == ticket.confirmed_at || "" == ticket.completed_at) {
                    // The last row catches a missing confirmed_at or completed_at. When every
                    // timestamp is set, no row is marked at all.
                    ticketConfirmedTV.text = getString(R.string.batil_hoyece)
                    ticketConfirmedTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    ticketConfirmedIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    ticketConfirmedIV.setImageResource(R.drawable.ic_cross_circle)
                }
            } else if (ticket.status == "REFUNDED") {
                // Uses the same row selection as the CANCELLED branch. The two branches differ
                // only in the refund label.
                if ("" == ticket.created_at || "" == ticket.approved_at) {
                    requestConfirmedTV.text = getString(R.string.refund)
                    requestConfirmedTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    tickRequestConfirmedIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    tickRequestConfirmedIV.setImageResource(R.drawable.ic_cross_circle)
                } else if ("" == ticket.accepted_at) {
                    processingTV.text = getString(R.string.refund)
                    processingTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    processingIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    processingIV.setImageResource(R.drawable.ic_cross_circle)
                } else if ("" == ticket.paid_at) {
                    pendingPaymentTV.text = getString(R.string.refund)
                    pendingPaymentTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    pendingPaymentIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    pendingPaymentIV.setImageResource(R.drawable.ic_cross_circle)
                } else if ("" == ticket.confirmed_at || "" == ticket.completed_at) {
                    ticketConfirmedTV.text = getString(R.string.refund)
                    ticketConfirmedTV.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.red
                        )
                    )
                    ticketConfirmedIV.imageTintList =
                        ContextCompat.getColorStateList(requireContext(), R.color.red)
                    ticketConfirmedIV.setImageResource(R.drawable.ic_cross_circle)
                }
            }
        }
    }
}

// Converts a server timestamp into a clock time; empty on null or unparsable input.
private fun String?.formatInputDateForTime(
    dateFormat: String = "yyyy-MM-dd HH:mm:ss",
    outputFormat: String = "hh:mm aa"
): String {
    // Both formatters use Locale.US, so parsing and the AM/PM marker do not depend on the device
    // language. Neither sets a time zone, so both use the device default and the clock time is
    // shown as received, not converted.
    val format = SimpleDateFormat(dateFormat, Locale.US)
    if (this == null) return ""
    return try {
        // parse(String) reads from the start of the text and ignores anything after the pattern.
        // It is lenient by default, so out-of-range fields roll over instead of failing. An empty
        // or malformed string throws ParseException and ends in the catch.
        val parseDate = format.parse(this)
        val sf = SimpleDateFormat(outputFormat, Locale.US)
        // parse(String) throws rather than returning null, so the non-null assertion does not
        // trigger. For example, an input whose time part is 14:05:00 comes out as 02:05 PM.
        sf.format(parseDate!!)
    } catch (e: ParseException) {
        // The failure is only printed to the stack trace. The caller gets an empty string, so the
        // row shows no time.
        e.printStackTrace()
        ""
    }
}
