package app.transactionhistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.t_2

import app.base.BaseBindingListAdapter
import app.jalrinia.TransactionItemBinding
import datetime.DateFormatter
import datetime.DateParser

import com.cyteto.entity.intercity.Transaction
import com.cyteto.transactionhistory.R

class TransactionHistoryAdapter(
    diffCallback: t_2,
) : BaseBindingListAdapter(diffCallback) {

    override fun bindItem(binding: R0.a, item: Any, position: Int) {
        binding as TransactionItemBinding
        item as Transaction
        binding.run {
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

    override fun createBinding(parent: ViewGroup): R0.a =
        TransactionItemBinding.inflate(
            LayoutInflater.from(
                parent.context,
            ),
            parent,
            false,
        )
}
