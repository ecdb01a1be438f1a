package com.cyteto.dbt.ticketstatus

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.cyteto.apiresponse.busticket.Booking
import com.cyteto.assets.errorui.ErrorUiHandler
import com.cyteto.entity.digitalticket.DigitalBusTicketStatusEntity
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtTicketStatusBinding
import com.cyteto.navigation.arguments.digitalbusticket.DigitalBusTicketPaymentArgsEntity
import extensions.setSafeOnClickListener
import ma.DbtResult
import ma.DigitalBusTicketDirections
import ma.DigitalBusTicketFragment
import navigation.NavigationHelper

/** A request's details: its state, route and fare, the time left to pay an accepted one, cancelling it and its timeline. */
class DigitalBusTicketStatusFragment : DigitalBusTicketFragment<DbtTicketStatusBinding>() {
    private val viewModel: DigitalBusTicketStatusViewModel by viewModels()
    private val bookingId get() = requireArguments().getInt("bookingId")
    private lateinit var errorUiHandler: ErrorUiHandler

    override fun newBinding() = DbtTicketStatusBinding.inflate(layoutInflater)

    override fun onBindingReady(savedInstanceState: Bundle?) {
        val binding = _binding!!
        errorUiHandler = ErrorUiHandler(binding.errorInc, binding.rootCL, { load() }, null)
        binding.backIV.setSafeOnClickListener { NavigationHelper.findNavController(this).navigateUp() }
        viewModel.leftTime.observe(viewLifecycleOwner) {
            binding.timeLeftTV.text = getString(R.string.time_left, it.leftTime)
            if (it.leftMilli == 0L) binding.payBtn.visibility = View.GONE
        }
        viewModel.message.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        load()
    }

    private fun load() {
        viewModel.bookingDetails(bookingId).observe(viewLifecycleOwner) { result ->
            val binding = _binding ?: return@observe
            binding.progressBar.visibility = if (result == DbtResult.Loading) View.VISIBLE else View.GONE
            when (result) {
                is DbtResult.Error -> { binding.errorInc.errorMessageTV.text = result.message; errorUiHandler.showUiError(result.code) }
                is DbtResult.Success -> result.data.booking?.let { show(it, result.data.payment_available_time ?: 0) }
                DbtResult.Loading -> {}
            }
        }
    }

    private fun show(booking: Booking, paymentSeconds: Int) {
        val binding = _binding!!
        val service = booking.accepted_service?.service_with_company ?: booking.services_with_details.firstOrNull()?.service_with_company
        binding.requestIdTV.text = getString(R.string.request_id_with_value, booking.booking_id)
        binding.statusTV.text = booking.status
        binding.routeTV.text = getString(R.string.from_location_to_location, booking.from, booking.to)
        binding.dateTV.text = getString(R.string.value_hyphen_value, booking.request_date, "${booking.quantity}")
        binding.companyTV.text = service?.company?.name
        binding.fareTV.text = getString(R.string.bdt, booking.total_fare ?: 0)
        val accepted = booking.status == "ACCEPTED"
        binding.payBtn.visibility = if (accepted && paymentSeconds > 0) View.VISIBLE else View.GONE
        binding.timeLeftTV.visibility = if (accepted) View.VISIBLE else View.GONE
        if (accepted) viewModel.startTimer(paymentSeconds * 1000L)
        binding.cancelBtn.visibility = if (booking.status in listOf("PENDING", "APPROVED", "ACCEPTED")) View.VISIBLE else View.GONE
        binding.payBtn.setSafeOnClickListener {
            NavigationHelper.findNavController(this).navigate(DigitalBusTicketDirections(R.id.action_to_payment, "details" to
                DigitalBusTicketPaymentArgsEntity(booking.id ?: 0, booking.booking_id.orEmpty(), service?.company?.name.orEmpty(), booking.request_date.orEmpty(),
                    booking.quantity ?: 0, booking.from.orEmpty(), booking.to.orEmpty(), booking.total_fare ?: 0, viewModel.leftTime.value?.leftMilli ?: 0)))
        }
        binding.cancelBtn.setSafeOnClickListener {
            viewModel.cancelBooking(bookingId).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DbtResult.Success -> { viewModel.message.value = result.data.message; load() }
                    is DbtResult.Error -> viewModel.message.value = result.message
                    DbtResult.Loading -> {}
                }
            }
        }
        binding.timelineBtn.setSafeOnClickListener {
            NavigationHelper.findNavController(this).navigate(DigitalBusTicketDirections(R.id.action_to_status_timeline, "ticket" to
                DigitalBusTicketStatusEntity(booking.status.orEmpty(), booking.booking_id.orEmpty(), booking.created_at.orEmpty(), booking.approved_at.orEmpty(),
                    booking.accepted_at.orEmpty(), booking.paid_at.orEmpty(), booking.confirmed_at.orEmpty(), booking.completed_at.orEmpty(),
                    booking.cancelled_at.orEmpty(), booking.refund_cause.orEmpty(), booking.refunded_at.orEmpty())))
        }
    }
}
