package app.runner

import android.content.Context
import app.base.ApiResult
import app.base.BiddingFinished
import app.base.ErrorResult
import app.base.SuccessResult
import com.cyteto.jatriuser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.Response
import java.io.IOException

/**
 * Runs the repositories' server calls off the main thread: loading, then the answer's body or the
 * server's error message and status code (the DI hands it in as the repositories' ResourceHelper).
 */
class CoroutineRunner(private val context: Context) {

    fun <T> execute(call: suspend () -> Response<T>): Flow<ApiResult<T>> = flow {
        emit(BiddingFinished(true))
        val result: ApiResult<T> = try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) SuccessResult(body)
            else ErrorResult(errorMessage(response.errorBody()?.string()), response.code())
        } catch (e: IOException) {
            ErrorResult(context.getString(R.string.no_internet_connection), -1)
        }
        emit(BiddingFinished(false))
        emit(result)
    }.flowOn(Dispatchers.IO)

    private fun errorMessage(body: String?): String =
        runCatching { JSONObject(body!!).getString("message") }.getOrNull()
            ?: context.getString(R.string.something_went_wrong)
}
