/*
 * Describes one rental service that can be serialized as a whole object. Its `type` stays mutable
 * after construction and is "Any" when not given.
 */
package com.cyteto.jatriuser.featrental.model

import java.io.Serializable

data class RentalAvailableServices(
    val description: String,
    val id: Int,
    val logo: String,
    val name: String,
    val sequence: Int,
    var type: String = "Any",
) : Serializable {

}
