/*
 * Shows the digital bus ticket history for one status taken from the navigation arguments. On view
 * creation the fragment sets up error handling, back navigation and the list adapter, then calls
 * updateStatus. updateStatus maps the navigation status to a toolbar title and a request status
 * string, then hands that string to loadTicketHistory. loadTicketHistory calls the view model's
 * use case and observes the result with TripDetailsObserver. The same navigation status also
 * decides where tapping a ticket leads.
 */
package com.cyteto.dbt.tickethistory

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.cyteto.jatriuser.util.autoCleared
import extensions.onSafeClick
import com.cyteto.assets.errorui.ErrorUiHandler
import com.cyteto.jatriuser.R
import historybinding.TicketHistoryBinding
import historyui.BaseFragment
import historyui.BookingDetailsAction
import historyui.TicketDetailsAction
import historyui.TicketHistoryNavArgs
import navigation.NavigationHelper
import observers.TripDetailsObserver
import usecase.DigitalBusTicketHistoryApiUseCase
import viewutils.ViewBindingUtils

class DigitalBusTicketHistoryFragment :
    BaseFragment<TicketHistoryBinding>() {
    private var adapter: DigitalBusTicketHistoryAdapter by autoCleared()
    private val navArgs: TicketHistoryNavArgs by navArgs()
    private val viewModel: DigitalBusTicketHistoryViewModel by viewModels()
    var errorUiHandler: ErrorUiHandler by autoCleared()
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The retry lambda reruns updateStatus, so a failed load repeats the request for the same
        // navigation status.
        errorUiHandler = ErrorUiHandler(binding.errorInc, binding.rootCL, { updateStatus() }, null)
        binding.toolbarInc.toolBarBackIV.onSafeClick {
            NavigationHelper.findNavController(this).navigateUp()
        }
        // Routing depends only on navArgs.status, not on the clicked ticket. Unfinished or
        // cancelled states open booking details, and completed or confirmed open ticket details.
        // Any other status makes the click do nothing.
        adapter = DigitalBusTicketHistoryAdapter(onViewClick = { ticketID ->
            when (navArgs.status) {
                "pendingConfirmation", "processing", "pendingPayment", "cancel" -> {
                    NavigationHelper.findNavController(this).navigate(
                        BookingDetailsAction(
                            ticketID
                        )
                    )
                }

                "completed", "confirmed" -> {
                    NavigationHelper.findNavController(this).navigate(
                        TicketDetailsAction(
                            fromScreen = "dbtHistoryFragment",
                            ticketID = ticketID
                        )
                    )
                }
            }
        })

        ViewBindingUtils.setupRecyclerView(requireContext(), binding.ticketHistoryRv, adapter)
        updateStatus()
    }

    override fun inflateBinding(): TicketHistoryBinding = TicketHistoryBinding.inflate(layoutInflater)

    private fun updateStatus() {
        // Navigation status names differ from request values: for example, "processing" requests
        // "APPROVED" and "pendingPayment" requests "ACCEPTED". An unknown status returns early,
        // leaving the title unchanged and loading nothing.
        val str = when (navArgs.status) {
            "confirmed" -> {
                binding.toolbarInc.titleTV.text = getString(R.string.confirmed)
                "CONFIRMED"
            }

            "completed" -> {
                binding.toolbarInc.titleTV.text = getString(R.string.completed)
                "COMPLETED"
            }

            "pendingConfirmation" -> {
                binding.toolbarInc.titleTV.text = getString(R.string.pending_confirmation)
                "PENDING"
            }

            "cancel" -> {
                binding.toolbarInc.titleTV.text = getString(R.string.cancelled_request)
                "CANCELLED"
            }

            "processing" -> {
                binding.toolbarInc.titleTV.text = getString(R.string.processing)
                "APPROVED"
            }

            "pendingPayment" -> {
                binding.toolbarInc.titleTV.text = getString(R.string.pending_payment)
                "ACCEPTED"
            }

            else -> return
        }
        loadTicketHistory(status = str)
    }
    private fun loadTicketHistory(status: String) {
        // The returned LiveData is observed with viewLifecycleOwner, so results stop arriving once
        // the fragment's view is destroyed.
        viewModel.digitalBusTicketBookingHistoryApiUseCase(DigitalBusTicketHistoryApiUseCase.Params(1, status)
        ).observe(viewLifecycleOwner, TripDetailsObserver(this, 4))
    }


}
