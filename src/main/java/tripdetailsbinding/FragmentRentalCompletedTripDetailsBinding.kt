// The name ViewStateCollector gives the completed trip details screen's binding.
package tripdetailsbinding

typealias FragmentRentalCompletedTripDetailsBinding = rentalbinding.RentalCompletedTripDetailsBinding
