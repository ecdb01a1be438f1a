/*
 * Shows the digital bus ticket history home screen. setUpViews wires the toolbar back button to
 * navigate up, builds an error handler whose retry repeats the booking-status request, starts that
 * request, and gives each status row its own click handler. The request's LiveData comes from the
 * view model's use case and is observed for the view's lifetime. createBinding supplies the
 * inflated layout that the base class exposes as binding.
 */
package com.cyteto.dbt.tickethistoryhome

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.cyteto.assets.errorui.ErrorUiHandler
import databinding.DigitalBusTicketHistoryHomeBinding
import com.cyteto.jatriuser.util.AutoClearedValue as AutoClearedValues
import extensions.onClick
import fragments.BaseTicketHistoryFragment
import fragments.CancelClickHandler
import fragments.CompletedClickHandler
import fragments.ConfirmedClickHandler
import fragments.PendingConfirmationClickHandler
import fragments.PendingPaymentClickHandler
import fragments.ProcessingClickHandler
import navigation.NavigationHelper
import observers.ResponseObserver

class DigitalBusTicketHistoryHomeFragment :
    BaseTicketHistoryFragment<DigitalBusTicketHistoryHomeBinding>() {

    private val viewModel: DigitalBusTicketHistoryHomeViewModel by viewModels()

    private var errorUiHandler by AutoClearedValues<ErrorUiHandler>(this)


    override fun setUpViews(savedInstanceState: Bundle?) {
        // The handler is built before the first request so that a failure can use it, and its
        // retry lambda calls observeBookingStatus again.
        errorUiHandler = binding!!.run {
            ErrorUiHandler(errorInc, rootCL, { observeBookingStatus() }, null)
        }
        binding!!.run {
            toolbarInc.toolBarBackIV.onClick {
                NavigationHelper.findNavController(this@DigitalBusTicketHistoryHomeFragment).navigateUp()
            }
        }

        observeBookingStatus()
        binding!!.pendingConfirmationCL.onClick {
            // Each click builds a new handler from this fragment and invokes it once.
            PendingConfirmationClickHandler(this).invoke()
        }
        binding!!.confirmedCL.onClick {
            ConfirmedClickHandler(this).invoke()
        }
        binding!!.pendingPaymentCL.onClick {
            PendingPaymentClickHandler(this).invoke()
        }
        binding!!.completedCL.onClick {
            CompletedClickHandler(this).invoke()
        }
        binding!!.processingCL.onClick {
            ProcessingClickHandler(this).invoke()
        }
        binding!!.cancelCL.onClick {
            CancelClickHandler(this).invoke()
        }
    }

    override fun createBinding(): DigitalBusTicketHistoryHomeBinding {
        return DigitalBusTicketHistoryHomeBinding.inflate(layoutInflater)
    }


    private fun observeBookingStatus() {
        // Each call gets LiveData from call() again and attaches a new observer tied to
        // viewLifecycleOwner, so observing stops when the view is destroyed.
        viewModel.digitalBusTicketBookingStatusApiUseCase.call()
            .observe(viewLifecycleOwner, ResponseObserver(this, 3))
    }
}
