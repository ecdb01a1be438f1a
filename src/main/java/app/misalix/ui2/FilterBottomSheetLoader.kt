/*
 * Suspend function object that collects the given flow until it completes, handing each value to
 * an ActionLambda built from the sheet and 26.
 */
package app.misalix.ui2

import app.factory.ActionLambda
import com.cyteto.returntriphome.MisaLixFilterBottomSheet
import kotlinx.coroutines.CoroutineScope

class FilterBottomSheetLoader(private val flow: U8.q_2<*>, private val sheet: MisaLixFilterBottomSheet) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        flow.collect(ActionLambda(sheet, 26))
    }
}
