package apiresult

// The repository results (app.base) under the names the merged view-state collector uses.

typealias ApiResult = app.base.ApiResult<*>

typealias ApiLoading = app.base.BiddingFinished<*>

typealias ApiSuccess = app.base.SuccessResult<*>

typealias ApiError = app.base.ErrorResult<*>
