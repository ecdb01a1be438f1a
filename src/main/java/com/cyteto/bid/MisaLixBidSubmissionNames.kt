// The bid screen's names for what its helpers (app.rental.bid) call otherwise: the fare section (makeBid) and its
// input.
package com.cyteto.bid

import databinding.FragmentReturnTripBidBinding
import databinding.ReturnTripMakeBidBinding

val FragmentReturnTripBidBinding.bidFare: ReturnTripMakeBidBinding get() = makeBid

val ReturnTripMakeBidBinding.fareInput get() = textInputEditFitness
