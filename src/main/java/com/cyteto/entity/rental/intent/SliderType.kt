/*
 * Lists five slider categories; their ordinals follow this declaration order.
 */
package com.cyteto.entity.rental.intent

enum class SliderType{
    Rental,
    BusTicket,
    LaunchTicket,
    CustomerEngagement,
    DmonyCytetoCard
}
