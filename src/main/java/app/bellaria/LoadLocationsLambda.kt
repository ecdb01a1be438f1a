package app.bellaria

import com.cyteto.cache.AppDatabase_Impl
import com.cyteto.choose_places.BellaRiaPickerViewModel
import dao.LocationQueryCallable

internal suspend fun loadLocationsLambda(model: BellaRiaPickerViewModel) {
	val locationDao = model.repository.localSource.dao
	val query = D0.s.f("SELECT * FROM rental_search_location ORDER BY created_at DESC")
	val tableNames = arrayOf("rental_search_location")
	val callable = LocationQueryCallable(locationDao, query, 0)
	val database = locationDao.database as AppDatabase_Impl
	val locationFlow = U8.r_2(D0.d_2(database, tableNames, callable, null))
	locationFlow.a(b0.t_2(SearchLocationCollector(model, 1), 1))
}
