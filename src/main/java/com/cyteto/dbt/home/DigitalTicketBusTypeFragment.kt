/*
 * Lets the user choose a bus type and returns the choice to the previous navigation destination.
 * On creation, the bus type from the navigation arguments is compared with the localized any, AC
 * and non-AC strings. The matching option gets the primary colour and a red tick on its right
 * side. The radio group's change listener is built with this fragment. saveBusTypeAndReturn stores
 * the selection, wrapped in BusTypeListResponse, under "busTypeSelection" in the previous entry's
 * saved state, then pops back.
 */
package com.cyteto.dbt.home

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.cyteto.jatriuser.R
import databinding.FragmentDigitalBusTypeBinding
import ticket.BusTypeArgs
import ticket.BusTypeCheckedListener

class DigitalTicketBusTypeFragment : BaseFragment<FragmentDigitalBusTypeBinding>() {

    private val viewModel : BusTypeArgs by navArgs<BusTypeArgs>()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Highlight the currently selected bus type.
        val busTypeSelection = viewModel.busType
        // The comparison is plain string equality with resource text, so an argument that matches
        // none of the three strings highlights nothing.
        if(busTypeSelection == getString(R.string.any)){
            binding.anyRb.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.anyRb.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick_red), null)
        }else if(busTypeSelection == getString(R.string.ac)){
            binding.acRb.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.acRb.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick_red), null)
        }else if(busTypeSelection == getString(R.string.non_ac)){
            binding.nonAcRb.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.nonAcRb.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_tick_red), null)
        }

        // The listener is attached after the initial highlighting, so the code above does not go
        // through it.
        binding.busConditionRg.setOnCheckedChangeListener(BusTypeCheckedListener(this))
    }



    fun saveBusTypeAndReturn(selectedType: String){
        // If there is no previous entry, the safe calls skip storing the selection, but
        // popBackStack below still runs.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("busTypeSelection", BusTypeListResponse(selectedType))
        findNavController().popBackStack()
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding() = FragmentDigitalBusTypeBinding.inflate(layoutInflater)

}
