package app.base

/** What a repository call hands on: [BiddingFinished] while it loads, then [SuccessResult] or [ErrorResult]. */
sealed class ApiResult<out T>
