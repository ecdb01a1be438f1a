// The return-trip bid screen's binding under the name its fragment uses (layout fragment_return_trip_bid).
package databinding

typealias BidDetailsBinding = FragmentReturnTripBidBinding
