// The rental home's list of ongoing services, under the name the fragment uses.
package com.cyteto.rental_home

typealias RentalOngoingServicesAdapter = app.quaverex.RentalOngoingServiceAdapter
