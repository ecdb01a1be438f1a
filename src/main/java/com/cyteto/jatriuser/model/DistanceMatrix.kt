/*
 * Groups destination and origin address lists, Row entries and a status string, all of which may
 * be null.
 */
package com.cyteto.jatriuser.model

data class DistanceMatrix(
    val destination_addresses: List<String>?,
    val origin_addresses: List<String>?,
    val rows: List<Row>?,
    val status: String?
)
