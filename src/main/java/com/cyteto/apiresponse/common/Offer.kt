/*
 * One offer, Serializable for java.io streams; as a non-data class, equality is by identity.
 */
package com.cyteto.apiresponse.common

import java.io.Serializable

class Offer (
    val id: Int?,
    val title: String?,
    val description: String?,
    val banner: String?,
    val expiration_date: String?,
    val landing: String?
):Serializable{}
