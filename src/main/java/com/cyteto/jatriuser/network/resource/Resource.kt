package com.cyteto.jatriuser.network.resource

/** A request's state as the older program's screens observe it: loading, its data, or why it failed. */
sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()

    class Loading(val isLoading: Boolean) : Resource<Nothing>() {
        val show: Boolean get() = isLoading
        val loading: Boolean get() = isLoading
    }

    class Failure(val throwable: Throwable) : Resource<Nothing>() {
        val error: Throwable get() = throwable
        val failureReason: Throwable get() = throwable
    }
}

/** A server call as the screens observe it: loading, then its data or why it failed. */
fun <T> resourceLiveData(call: suspend () -> T): androidx.lifecycle.LiveData<Resource<T>> = androidx.lifecycle.liveData {
    emit(Resource.Loading(true))
    val result = try {
        Resource.Success(call())
    } catch (e: Exception) {
        Resource.Failure(e)
    }
    emit(Resource.Loading(false))
    emit(result)
}
