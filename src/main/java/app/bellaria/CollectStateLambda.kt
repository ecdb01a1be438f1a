/*
 * Hands flow.a a StateCollector of kind 0, which drives the loading view.
 */
package app.bellaria

import U8.a
import com.cyteto.choose_places.BellaRiaPickerFragment

internal suspend fun collectStateLambda(flow: U8.q_2<*>, fragment: BellaRiaPickerFragment) {
	flow.a(StateCollector(fragment,0))
}
