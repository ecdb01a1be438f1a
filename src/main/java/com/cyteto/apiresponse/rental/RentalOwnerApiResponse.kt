/*
 * Holds one rental owner's profile as plain nullable properties, so a record can be built even
 * when any field is absent. It implements java.io.Serializable so whole instances can go through
 * Java serialization. Its only logic is a hand-written toString that prints every property.
 */
package com.cyteto.apiresponse.rental

import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and componentN cover all 28 constructor properties;
 * yes/no-style values such as vaccinated are stored as Int? rather than Boolean.
 */
data class RentalOwnerApiResponse(
    val id: Int?,
    val name: String?,
    val mobile: String?,
    val secondary_mobile: String?,
    val email: String?,
    val gender: String?,
    val date_of_birth: String?,
    val nid: String?,
    val passport: String?,
    val address: String?,
    val division: String?,
    val city: String?,
    val rating: Double?,
    val status: String?,
    val approved_at: String?,
    val avatar: String?,
    val my_ref_code: String?,
    val ref_by: String?,
    val credit: Int?,
    val bonus_credit: Int?,
    val remarks: String?,
    val flag: Int?,
    val flag_cause: Int?,
    val need_verification: Int?,
    val vaccinated: Int?,
    val device_token: String?,
    val created_at: String?,
    val updated_at: String?
): Serializable {
    /**
     * Replaces the generated toString with the same "Name(key=value, ...)" shape, listing all 28
     * properties in constructor order.
     */
    override fun toString(): String {
        // Each template renders a null property as the text "null", so an owner with no email
        // prints "email=null".
        return "RentalOwnerApiResponse(id=$id, " +
                "name=$name, " +
                "mobile=$mobile, " +
                "secondary_mobile=$secondary_mobile, " +
                "email=$email, " +
                "gender=$gender, " +
                "date_of_birth=$date_of_birth, " +
                "nid=$nid, " +
                "passport=$passport, " +
                "address=$address, " +
                "division=$division, " +
                "city=$city, " +
                "rating=$rating, " +
                "status=$status, " +
                "approved_at=$approved_at, " +
                "avatar=$avatar, " +
                "my_ref_code=$my_ref_code, " +
                "ref_by=$ref_by, " +
                "credit=$credit, " +
                "bonus_credit=$bonus_credit, " +
                "remarks=$remarks, " +
                "flag=$flag, " +
                "flag_cause=$flag_cause, " +
                "need_verification=$need_verification, " +
                "vaccinated=$vaccinated, " +
                "device_token=$device_token, " +
                "created_at=$created_at, " +
                "updated_at=$updated_at" +
                ")"
    }
}
