// The name ViewStateCollector gives the in-progress trip details screen's binding.
package tripdetailsbinding

typealias FragmentRentalInProgressTripDetailsBinding = app.ui.binding.RentalInProgressBinding
