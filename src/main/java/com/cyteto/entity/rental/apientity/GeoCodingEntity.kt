/*
 * Declares a memberless class whose instances hold no state and compare by identity.
 */
package com.cyteto.entity.rental.apientity

class GeoCodingEntity
