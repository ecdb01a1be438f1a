/*
 * Collects a seat count for a bus ticket, checks it, and hands it back to the screen that opened
 * this one. The field is prefilled from the navigation arguments. Both the keyboard editor action
 * (through a SeatEditorActionListener given this fragment) and the submit button lead into
 * submitSeatSelection. A valid count is written into the previous back stack entry's saved state,
 * and then this screen is popped.
 */
package com.cyteto.dbt.home

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.cyteto.jatriuser.R
import databinding.FragmentDigitalBusTicketPassengerInputBinding
import extensions.setSafeOnClickListener
import ticket.PassengerInputArgs
import ticket.SeatEditorActionListener

class DigitalBusTicketPassengerInputFragment : BaseFragment<FragmentDigitalBusTicketPassengerInputBinding>() {

    private val viewModel: PassengerInputArgs by navArgs()
    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Prefill only when the argument has non-whitespace text, so a blank argument leaves the
        // field's layout default.
        if(viewModel.seats.isNotBlank()){
            binding.selectSeatEt.setText(viewModel.seats)
        }
        binding.selectSeatEt.setOnEditorActionListener(SeatEditorActionListener(this))
        binding.submitBtn.setSafeOnClickListener { submitSeatSelection() }
    }

    fun submitSeatSelection() {
        if(binding.selectSeatEt.text.toString().isBlank()){
            val errorMessage = getString(R.string.select_seat)
            showError(errorMessage)
            return
        }
        else if(10 < binding.selectSeatEt.text.toString().toDouble().toInt()){
            val errorMessage = getString(R.string.max_person, 10)
            showError(errorMessage)
            return
        }
        else if(1 > binding.selectSeatEt.text.toString().toDouble().toInt()){
            val errorMessage = getString(R.string.min_person, 1)
            showError(errorMessage)
            return
        }

        // Hand the seat count back to the previous screen.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("seatSelection", binding.selectSeatEt.text.toString().toDouble().toInt())

        // Popping comes after the set, so the previous entry already holds the value when it
        // returns to the foreground.
        findNavController().popBackStack()
    }

    /**
     * Only reveals and fills the error text; nothing in this fragment hides it again.
     */
    fun showError(error: String){
        binding.errorMessageTv.visibility = View.VISIBLE
        binding.errorMessageTv.text = error
    }

    override fun createBinding() = FragmentDigitalBusTicketPassengerInputBinding.inflate(layoutInflater)

    companion object{
        const val DEFAULT_INDEX = 0
    }

}
