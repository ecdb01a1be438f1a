/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.cyteto.entity.rental.apientity

class DirectionEntity
