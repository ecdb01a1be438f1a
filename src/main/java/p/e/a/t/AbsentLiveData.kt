package p.e.a.t

import androidx.lifecycle.LiveData

/** A LiveData that holds null: what a screen observes when a request is not made (invalid input). */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        @JvmStatic
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
