// The partner profile's review list under the name the fragment sets it by.
package com.cyteto.partnerprofile

import app.partnerprofile.ratings.RentalRatingsAdapter
import com.cyteto.entity.rental.RentalRatingsItemApiEntity

var RentalRatingsAdapter.items: List<RentalRatingsItemApiEntity>
    get() = currentList.map { it as RentalRatingsItemApiEntity }
    set(value) = submitList(value)
