// The trip rating screen's outcomes of sending the rating, and the names its callers use.
package app.welnelia.rental

import com.google.gson.Gson

interface ReviewResult

data class ReviewLoading(val isLoading: Boolean) : ReviewResult

typealias PerformWelneLiaRequest = PerformWelneLiaApi

fun Gson.b(type: Class<*>, json: String): Any? = fromJson(json, type)
