// The rewards screen's first state: the point total not loading.
package com.cyteto.rewards

import app.rewards.ApiError
import app.rewards.RewardsPointsState

fun RewardsUiState(loading: Boolean): RewardsPointsState = ApiError(loading)
