/*
 * Holds a help-video reply with code, message, status and url, all nullable.
 */
package com.cyteto.apiresponse.common

data class HelpVideoApiResponse (

	val code : Int?,
	val message : String?,
	val status : String?,
	val url : String?
)
