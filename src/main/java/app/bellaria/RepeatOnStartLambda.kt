/*
 * Passes the owner to W_2.j with a block that runs collectStateLambda for the flow and fragment.
 */
package app.bellaria

import androidx.lifecycle.W_2
import com.cyteto.choose_places.BellaRiaPickerFragment

internal suspend fun repeatOnStartLambda(owner: androidx.lifecycle.v_2, flow: U8.q_2<*>, fragment: BellaRiaPickerFragment) {
	W_2.j(owner) { collectStateLambda(flow, fragment) }
}
