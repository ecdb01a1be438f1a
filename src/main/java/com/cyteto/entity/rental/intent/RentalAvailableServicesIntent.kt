/*
 * Wraps a list of rental service entities so it travels as one Serializable object.
 */
package com.cyteto.entity.rental.intent

import com.cyteto.entity.rental.RentalAvailableServiceListApiEntity

import java.io.Serializable

data class RentalAvailableServicesIntent(val entityList: List<RentalAvailableServiceListApiEntity>) : Serializable
