// Request of one page of a rental partner's ratings (see-all reviews).
package app.request

data class RatingsRequest(
    val page: Int,
    val partnerId: Int,
)
