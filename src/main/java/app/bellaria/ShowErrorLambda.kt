/*
 * Sends the error's localized message, or an empty string if it has none, as a
 * ShowRewardPointsState event.
 */
package app.bellaria

import com.cyteto.choose_places.BellaRiaPickerViewModel

internal suspend fun showErrorLambda(model: BellaRiaPickerViewModel, error: Exception) {
	(model.events).send(ShowRewardPointsState(error.localizedMessage ?: ""))
}
