// The transaction-history screen's buttons: kind 2 retries the first page after an error, others go back.
package transactionstate

import app.transactionhistory.TransactionRefresh
import com.cyteto.transactionhistory.InterCityTransactionHistoryFragment
import navigation.NavigationHelper

class TransactionHistoryAction(private val fragment: InterCityTransactionHistoryFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> fragment.viewModel.onAction(TransactionRefresh)
            else -> NavigationHelper.navigateBack(fragment)
        }
    }
}
