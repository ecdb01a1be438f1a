package com.cyteto.jatriuser.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.cyteto.jatriuser.network.resource.Resource

/** The older program's server calls as its screens observe them: loading, then the data or why it failed. */
object LegacyCalls {
    fun <T> resource(call: suspend () -> T): LiveData<Resource<T>> = liveData {
        emit(Resource.Loading(true))
        val result = try {
            Resource.Success(call())
        } catch (e: Exception) {
            Resource.Failure(e)
        }
        emit(Resource.Loading(false))
        emit(result)
    }
}
