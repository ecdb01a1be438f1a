package app.coroutine

class PageLoadLambda(private val state: RentalRepository, private val pageIndex: Int) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        return state.rentalApiService.loadPage(pageIndex)
    }
}
