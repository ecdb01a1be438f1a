/*
 * Wraps the profile-update call as an invokable object, casting the holder's layout to
 * RentalApiService and converting each profile field to a request part before sending.
 */
package app.coroutine

import app.holder.ProfileParams
import app.network.toRequestParam
import app.network.toRequestUrl
import app.rental.api.RentalApiService
import app.shape.ShapeStateHolder
import app.util.isEmptyString

/**
 * Sends the profile update; a blank e-mail is sent as null.
 */
internal class SyncSendLambda(
    private val holder: ShapeStateHolder,
    private val params: ProfileParams
) {
  public suspend operator fun invoke(): Any? {
    // The cast throws ClassCastException if layout is not a RentalApiService.
    return (holder.layout as
        RentalApiService).updateProfile(params.image.toRequestUrl(),
        params.name.toRequestParam(), params.address.toRequestParam(),
        (if(params.email.isEmptyString()) null else
        params.email.toRequestParam()),
        params.gender.toRequestParam(), params.dateOfBirth.toRequestParam())
  }
}
