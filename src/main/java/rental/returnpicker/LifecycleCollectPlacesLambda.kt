/*
 * Returns a suspend block that, inside W_2.j for the owner, collects PlaceApiResult values into
 * ReturnLocationCollector(fragment), which shows each error on the fragment.
 */
package rental.returnpicker

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2

import com.cyteto.pick_drop_location.MisaLixLocationPickerFragment

import kotlinx.coroutines.flow.Flow

private inline fun LifecycleCollectPlacesLambda(lifecycleOwner: v_2, flow: Flow<PlaceApiResult>, fragment: MisaLixLocationPickerFragment) = suspend {
    W_2.j(lifecycleOwner) {
        flow.collect(ReturnLocationCollector(fragment))
    }
}
