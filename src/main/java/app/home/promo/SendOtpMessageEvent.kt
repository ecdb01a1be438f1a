/*
 * Asks the carried layout manager to save its scroll state.
 */
package app.home.promo

class SendOtpMessageEvent : (SaveRecyclerViewState) -> Unit {
    override fun
            invoke(action: SaveRecyclerViewState) {
        action.layoutManager
            .onSaveInstanceState()
    }
}
