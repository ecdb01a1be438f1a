/*
 * Shows the confirmation screen for a digital bus ticket booking. When the view is created, it
 * builds an error handler whose retry reloads the booking. It then colours part of a customer-care
 * text and makes that part clickable, wires the navigation and policy links, and finally starts
 * loading booking details by the booking id from the navigation arguments. Back-press handling is
 * registered separately in onCreate, and its target depends on the source screen argument.
 */
package com.cyteto.bus.ticket.ticketconfirmed

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.i
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import extensions.onSingleClick
import com.cyteto.assets.errorui.ErrorUiHandler
import com.cyteto.jatriuser.R
import databinding.FragmentDigitalBusTicketConfrimedBinding
import com.cyteto.jatriuser.util.autoCleared
import navigation.navCont
import ticketconfirmed.BaseFragment
import ticketconfirmed.CustomerCareSpan
import ticketconfirmed.DigitalBusTicketConfirmedFragmentArgs
import ticketconfirmed.DigitalBusTicketConfirmedFragmentDirections
import ticketconfirmed.ResponseObserver

class DigitalBusTicketConfirmedFragment : BaseFragment<FragmentDigitalBusTicketConfrimedBinding>() {
    private val viewModel: DigitalBusTicketConfirmedViewModel by viewModels()
    private val navArgs: DigitalBusTicketConfirmedFragmentArgs by navArgs()

    /**
     * Held through autoCleared and assigned anew in every onViewCreated, so it must not be read
     * before that assignment.
     */
    private var errorUiHandler: ErrorUiHandler by autoCleared()

    /**
     * Called both at view creation and from the error handler's retry. Observing with
     * viewLifecycleOwner ties the observation to the view rather than to the fragment.
     */
    fun observeTicketData() {
        viewModel.digitalBusTicketBookingDetailsApiUseCase(navArgs.bookingId).observe(
            viewLifecycleOwner,
            ResponseObserver(this, 0)
        )
    }


    override fun inflateBinding() =
        FragmentDigitalBusTicketConfrimedBinding.inflate(
            layoutInflater
        )

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The retry lambda ignores its id and simply calls observeTicketData again.
        errorUiHandler = ErrorUiHandler(b { errorInc }, b { confirmCL },
            { id ->
                observeTicketData()
            }, null)
        val requestedToApproveTxt = getString(R.string.ticket_cancellation_customer_care)
        val ss = SpannableString(requestedToApproveTxt)
        // make the customer care part of the text clickable
        val clickableSpan = CustomerCareSpan(this)
        // The span covers characters 48 up to, but not including, 62. If the string resource is
        // shorter than 62 characters, setSpan throws, so a text change means updating both ranges.
        ss.setSpan(clickableSpan, 48, 62, 0)

        // change the color

        val clr: Int = Color.parseColor("#32B4E4")
        // Uses the same range as the clickable span, so exactly the clickable part is coloured.
        ss.setSpan(ForegroundColorSpan(clr), 48, 62, 0)

        // set the text
        b {
            // Without LinkMovementMethod, taps would not reach the clickable span.
            termsPolicyInc.callCenterNumberTV.movementMethod =
                LinkMovementMethod.getInstance()
            termsPolicyInc.callCenterNumberTV.setText(
                ss,
                TextView.BufferType.SPANNABLE
            )
            termsPolicyInc.callCenterNumberTV.isSelected = true

            noticeInc.goToHomeTV.onSingleClick {
                navCont().navigate(
                    DigitalBusTicketConfirmedFragmentDirections
                        .actionDigitalBusTicketConfirmedFragmentToNeBusHomeFragment()
                )
            }
            noticeInc.viewTicketHistoryTV.onSingleClick {
                navCont().navigate(
                    DigitalBusTicketConfirmedFragmentDirections.actionDigitalBusTicketConfirmedFragmentToDigitalBusTicketHistoryHomeFragment()
                )
            }
            toolbarInc.backIV.onSingleClick {
                navCont().navigate(
                    DigitalBusTicketConfirmedFragmentDirections
                        .actionDigitalBusTicketConfirmedFragmentToNeBusHomeFragment()
                )
            }

            termsPolicyInc.termsConditionTV.onSingleClick {
                requireActivity().i(
                    getString(R.string.terms_title),
                    "https://ticketing.example/user/dt/term-and-condition/"
                )
            }
            termsPolicyInc.cancellationPolicyTV.onSingleClick {
                requireActivity().i(
                    getString(R.string.cancellation_policy),
                    "https://ticketing.example/user/privacy-policy"
                )
            }

        }

        // Runs after the error handler has been assigned, so the retry path exists before any
        // response arrives.
        observeTicketData()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the owner ties the callback to the fragment's lifecycle, so it is
        // removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            // When arriving from the payment gateway screen, back goes to the home screen instead
            // of returning to payment. Any other source uses navCont().h().
            if ((navArgs.sourceScreen == "dbtPaymentGateWayFragment")) {
                navCont().navigate(
                    DigitalBusTicketConfirmedFragmentDirections.actionDigitalBusTicketConfirmedFragmentToNeBusHomeFragment()
                )
            } else {
                navCont().h()
            }
        }.isEnabled = true
    }

}
