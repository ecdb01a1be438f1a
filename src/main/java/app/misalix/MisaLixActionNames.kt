// The return vehicle's names as its actions (MisaLixActions) call them: the partner selected (its reviews load),
// and Gson's fromJson (class first).
package app.misalix

import com.google.gson.Gson

typealias PartnerAction = misalix.RentalPartnerSelected

fun Gson.b(type: Class<*>, json: String): Any? = fromJson(json, type)
