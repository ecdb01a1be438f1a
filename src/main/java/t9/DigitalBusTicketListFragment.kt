package t9

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyteto.entity.digitalticket.DigitalBusTicketAvailableServiceListApiEntity
import com.cyteto.jatriuser.R
import com.cyteto.jatriuser.databinding.DbtSelectedItemBinding
import com.cyteto.jatriuser.databinding.DbtSelectedServicesBinding
import ea.DigitalBusTicketServicesArgs
import ea.DigitalBusTicketServicesViewModel
import ma.DbtResult
import navigation.NavigationHelper

/** The chosen tab: the services chosen for the booking request in priority order, and the request itself. */
class DigitalBusTicketListFragment : Fragment() {
    private val viewModel: DigitalBusTicketServicesViewModel by viewModels({ requireParentFragment() })
    private var binding: DbtSelectedServicesBinding? = null
    private var items: List<DigitalBusTicketAvailableServiceListApiEntity> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DbtSelectedServicesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(DbtSelectedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val s = items[position]
                with(DbtSelectedItemBinding.bind(holder.itemView)) {
                    priorityTV.text = getString(R.string.dbt_priority, s.priorityNumber)
                    serviceTV.text = getString(R.string.dbt_selected_service, s.company.name, s.boardingPoint, s.depTime)
                }
            }
        }
        binding.selectedRv.layoutManager = LinearLayoutManager(requireContext())
        binding.selectedRv.adapter = adapter
        viewModel.selected.observe(viewLifecycleOwner) {
            items = it
            adapter.notifyDataSetChanged()
            binding.emptyTV.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.requestBookingBtn.isEnabled = it.isNotEmpty()
        }
        binding.requestBookingBtn.setOnClickListener {
            binding.requestBookingBtn.isEnabled = false
            val args = DigitalBusTicketServicesArgs.fromBundle(requireParentFragment().requireArguments())
            viewModel.requestBooking(args).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DbtResult.Success -> {
                        val nav = NavigationHelper.findNavController(this)
                        nav.previousBackStackEntry?.savedStateHandle?.set("isRequestSubmitted", true)
                        nav.popBackStack()
                    }
                    is DbtResult.Error -> {
                        binding.requestBookingBtn.isEnabled = items.isNotEmpty()
                        Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                    }
                    DbtResult.Loading -> {}
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
