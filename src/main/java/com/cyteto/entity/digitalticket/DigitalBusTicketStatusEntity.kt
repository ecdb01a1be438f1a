/*
 * Carries a ticket request's status, id, refund cause and per-stage timestamps, all as non-null,
 * mutable strings.
 */
package com.cyteto.entity.digitalticket

import java.io.Serializable

/**
 * Serializable holds here because every property is a String.
 */
data class DigitalBusTicketStatusEntity (
    var status: String,
    var request_id: String,
    var created_at: String,
    var approved_at: String,
    var accepted_at: String,
    var paid_at: String,
    var confirmed_at: String,
    var completed_at: String,
    var cancelled_at: String,
    var refund_cause: String,
    var refunded_at: String
) : Serializable
