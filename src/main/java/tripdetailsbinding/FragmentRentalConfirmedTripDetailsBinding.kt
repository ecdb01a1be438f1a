// The name ViewStateCollector gives the confirmed trip details screen's binding.
package tripdetailsbinding

typealias FragmentRentalConfirmedTripDetailsBinding = rentalbinding.RentalConfirmedTripDetailsBinding
