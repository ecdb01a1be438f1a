/*
 * Holds a user's name, image and total points, all nullable.
 */
package com.cyteto.apiresponse.common

data class Data(
    val image: String?,
    val name: String?,
    val total_point: Int?,
    val user_id: Int?
)
