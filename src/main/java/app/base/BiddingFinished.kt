package app.base

/** The loading state of a repository call: true when the call starts, false when it is over. */
class BiddingFinished<T>(@JvmField val isLoading: Boolean) : ApiResult<T>()
