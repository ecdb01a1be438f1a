/*
 * Describes one offered bus service with its company, boarding points, schedules and integer fare;
 * the var fields after max_service_selection are mutable and default to -1, false or an empty
 * string.
 */
package com.cyteto.entity.digitalticket

/**
 * As primary-constructor properties, those var fields count in equals and hashCode, so changing
 * one changes how instances compare.
 */
data class DigitalBusTicketAvailableServiceListApiEntity(
    val boardings: List<DigitalBusTicketBoardingApiEntity>,
    val company: DigitalBusTicketCompanyApiEntity,
    val company_id: Int,
    val condition: String,
    val created_at: String,
    val direction: String,
    val fare_per_ticket: Int,
    val id: Int,
    val name: String,
    val photos: List<String>,
    val route: String,
    val schedules: List<DigitalBusTicketScheduleApiEntity>,
    val sub_type: String,
    val type: String,
    val updated_at: String,
    val from: String,
    val to: String,
    val max_service_selection: String,
    var priorityNumber : Int = -1,
    var isSelected:Boolean = false,
    var boardingPoint : String = "",
    var boardingPointId : Int = -1,
    var depTime:String = "",
    var boardingPointPosition :Int = -1,
    var depTimePointPosition :Int = -1
)
