/*
 * Binds Transaction items into TransactionItemBinding rows for a list adapter whose base class
 * diffs them with the given callback. createBinding inflates each row, and bindItem fills it with
 * the ids, the formatted amount, the date and a localized payment-method label.
 */
package app.transactionhistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import app.base.BaseBindingListAdapter
import app.jalrinia.TransactionItemBinding
import datetime.DateFormatter
import datetime.DateParser

import com.cyteto.entity.intercity.Transaction
import com.cyteto.transactionhistory.R

class TransactionHistoryAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : BaseBindingListAdapter<Any, ViewBinding>(diffCallback) {

    override fun bindItem(binding: ViewBinding, item: Any, position: Int) {
        // These casts throw ClassCastException if any other binding or item type reaches this
        // adapter.
        binding as TransactionItemBinding
        item as Transaction
        binding.run {
            // Only BKASH and NAGAD map to their own labels. Any other value, null included, shows
            // the rocket label.
            val paymentMethod = when {
                item.payment_method == "BKASH" -> {
                    root.context.getString(R.string.bkash)
                }
                item.payment_method == "NAGAD" -> {
                    root.context.getString(R.string.nagad)
                }
                else -> {
                    root.context.getString(R.string.rocket)
                }
            }
            tvTxId.text = item.gateway_transaction_id
            bookingId.text = item.booking_id
            tvTotalAmount.text = root.context.getString(R.string.tk_amount, item.payable)
            // The pattern gives a two-digit day, a short month name, 12-hour time and an AM/PM
            // marker.
            tvDate.text = DateFormatter.format(
                DateParser.parse(
                    item.created_at,
                    null,
                    6,
                ),
                "dd MMM yyyy hh:mm a",
            )
            tvPaymentMethod.text = root.context.getString(R.string.payment_method, paymentMethod)
        }
    }

    /**
     * Passes false for attaching so the RecyclerView adds the row itself.
     */
    override fun createBinding(parent: ViewGroup): ViewBinding =
        TransactionItemBinding.inflate(
            LayoutInflater.from(
                parent.context,
            ),
            parent,
            false,
        )
}
