/*
 * Action carrying the page request for a post-trip verify call.
 */
package app.misalix.confirmedtrip

import request.PageRequest

data class PostTripVerifyApiRequest(val param: PageRequest) : VerifyTripAction {
    override fun toString(): String {
        return "PostTripVerifyApi(param=" + param + ")"
    }
}
