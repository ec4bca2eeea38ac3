/*
 * Lists Transaction records in a RecyclerView, each row showing a title with the amount, the
 * method, a formatted time and the status. onBindViewHolder reads the current list by position.
 * updateData replaces the whole list and redraws every row.
 */
package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.ItemTransactionHistoryBinding
import com.solbelio.app.models.Transaction
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionHistoryAdapter(
    private var transactions: List<Transaction>
) : RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder>() {

    /**
     * One formatter serves every row: day-month-year, then a 12-hour time with an AM/PM marker, in
     * the device's default locale.
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    inner class ViewHolder(val binding: ItemTransactionHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTransactionHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = transactions[position]
        with(holder.binding) {
            // Deposits and withdrawals carry only a type; conversions and shares also name a displayType.
            val title = transaction.displayType.ifEmpty { transaction.type }
            // For example, an empty displayType, a type of "Deposit" and an amount of 100 give
            // "Deposit 💎100".
            tvTransactionTitle.text = "$title 💎${transaction.amount}"
            tvTransactionSubtitle.text = transaction.method
            // A missing timestamp gives a null date, and the row shows "Date not set" instead of
            // failing.
            val date = transaction.timestamp?.toDate()
            tvTransactionDate.text = if (date != null) dateTimeFormat.format(date) else "Date not set"
            tvTransactionStatus.text = transaction.status
        }
    }

    override fun getItemCount() = transactions.size

    fun updateData(newTransactions: List<Transaction>) {
        transactions = newTransactions
        // The list reference is swapped with no per-item diff, so every row must be rebound.
        notifyDataSetChanged()
    }
}
