package ma

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.di.AppComponent
import com.cyteto.apiresponse.busticket.DigitalBusTicketAvailableServiceApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketBookingDetailsApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketFromToApiResponse
import com.cyteto.apiresponse.busticket.DigitalBusTicketRequestBookingApiResponse
import com.cyteto.entity.digitalticket.DigitalBusTicketRequestBookingBodyEntity
import com.google.gson.JsonParser
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import java.io.IOException

/** Runs one call of the bus ticket API off the main thread, as LiveData of its state. */
abstract class DigitalBusTicketApiUseCase(protected val api: DigitalBusTicketApiService) {
    protected fun <T> load(call: suspend () -> T): LiveData<DbtResult<T>> = liveData(Dispatchers.IO) {
        emit(DbtResult.Loading)
        emit(
            try {
                DbtResult.Success(call())
            } catch (e: HttpException) {
                val body = e.response()?.errorBody()?.string().orEmpty()
                val message = runCatching { JsonParser.parseString(body).asJsonObject.get("message").asString }.getOrNull()
                DbtResult.Error(e.code(), message ?: e.message())
            } catch (e: IOException) {
                DbtResult.Error(-1, e.message.orEmpty())
            }
        )
    }

    companion object {
        /** The API over the user API's Retrofit of the app's component. */
        fun api(context: Context): DigitalBusTicketApiService {
            val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            return AppComponent.retrofit(component).create(DigitalBusTicketApiService::class.java)
        }
    }
}

class DigitalBusTicketFromToLocationUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    operator fun invoke(): LiveData<DbtResult<DigitalBusTicketFromToApiResponse>> = load { api.fromTo() }
}

class DigitalBusTicketAvailableServicesUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    operator fun invoke(from: String, to: String, date: String, persons: String, busType: String):
        LiveData<DbtResult<DigitalBusTicketAvailableServiceApiResponse>> = load { api.availableServices(from, to, date, persons, busType) }
}

class DigitalBusTicketRequestBookingUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    operator fun invoke(body: DigitalBusTicketRequestBookingBodyEntity): LiveData<DbtResult<DigitalBusTicketRequestBookingApiResponse>> =
        load { api.requestBooking(body) }
}

class DigitalBusTicketBookingDetailsApiUseCase(api: DigitalBusTicketApiService) : DigitalBusTicketApiUseCase(api) {
    operator fun invoke(bookingId: Int): LiveData<DbtResult<DigitalBusTicketBookingDetailsApiResponse>> = load { api.bookingDetails(bookingId) }
}
