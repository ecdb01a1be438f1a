/*
 * Returns a suspend block that calls W_2.j with owner and passes a ViewStateCollector for the
 * fragment to stateFlow through y_2.a. The cast throws if stateFlow is not a y_2.
 */
package app.transactionhistory

import U8.a
import kotlinx.coroutines.CoroutineScope

import U8.q_2
import U8.y_2

import androidx.lifecycle.W_2
import androidx.lifecycle.v_2

import app.ui.state.ViewStateCollector

import com.cyteto.transactionhistory.InterCityTransactionHistoryFragment

fun ObserveHistoryContinuation(
    owner: v_2,
    stateFlow: q_2,
    fragment: InterCityTransactionHistoryFragment,
): suspend CoroutineScope.() -> Unit = {
    W_2.j(owner) {
        (stateFlow as y_2).a(ViewStateCollector(fragment, 7))
    }
}
