/*
 * Hands flow.a a StateCollector of kind 1, which dispatches picker events.
 */
package app.bellaria

import U8.a
import com.cyteto.choose_places.BellaRiaPickerFragment

internal suspend fun collectEventsLambda(flow: U8.d_2<*>, fragment: BellaRiaPickerFragment) {
	flow.a(StateCollector(fragment,1))
}
