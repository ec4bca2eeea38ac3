/*
 * Lists the store items whose category is "ffstore" from Firestore and lets the user buy one with
 * their winning balance. Loaded items go into the shared items list, which backs the adapter.
 * Tapping a row opens a dialog that asks for a Free Fire ID and shows the current balance.
 * Confirming runs a Firestore transaction that lowers the balance and writes a pending
 * store_requests document. The userId read when the view is created is what the dialog and the
 * purchase both use.
 */
package com.solbelio.app.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.solbelio.app.R
import com.solbelio.app.adapters.StoreItemAdapter
import com.solbelio.app.models.StoreItem
import com.solbelio.app.utils.UserSessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FFStoreFragment : Fragment() {

    private val db = FirebaseFirestore.getInstance()
    /**
     * The adapter keeps this same list instance, so it must be changed in place and the adapter
     * notified, never reassigned.
     */
    private val items = mutableListOf<StoreItem>()
    private lateinit var adapter: StoreItemAdapter
    /**
     * Stays null when the session has no user; then the balance is not shown and processPurchase
     * returns without doing anything.
     */
    private var userId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ffstore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here, before any row exists, so it is set before a click can open the purchase
        // dialog.
        userId = UserSessionManager.getUserId(requireContext())

        val rvFFStore = view.findViewById<RecyclerView>(R.id.rv_ffstore)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        adapter = StoreItemAdapter(items) { item ->
            showPurchaseDialog(item)
        }

        rvFFStore.layoutManager = LinearLayoutManager(requireContext())
        rvFFStore.adapter = adapter

        progressBar.visibility = View.VISIBLE
        db.collection("store_items").whereEqualTo("category", "ffstore").get()
            .addOnSuccessListener { snapshot ->
                progressBar.visibility = View.GONE
                // Cleared before refilling so that a repeated load does not duplicate rows.
                items.clear()
                for (doc in snapshot) {
                    // The Firestore document id is copied into the item because the purchase
                    // stores it as itemId.
                    val item = doc.toObject(StoreItem::class.java).also { it.id = doc.id }
                    // Items marked as temporarily unavailable are hidden from the list
                    if (item.status != "temporarily_not_available") items.add(item)
                }
                adapter.notifyDataSetChanged()
                // Shown when every document was filtered out as well as when none matched.
                tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener {
                progressBar.visibility = View.GONE
                Log.e("FFStoreFragment", "Error loading items", it)
                // On failure the list is left as it was and only the empty message is shown.
                tvEmpty.visibility = View.VISIBLE
            }
    }

    private fun showPurchaseDialog(item: StoreItem) {
        val ctx = requireContext()
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_purchase_store, null)
        val dialog = AlertDialog.Builder(ctx).setView(dialogView).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = "Buy Item"
        dialogView.findViewById<TextView>(R.id.tv_dialog_item_name).text = item.name
        dialogView.findViewById<TextView>(R.id.tv_dialog_price).text = item.price.toString()

        val ivDialog = dialogView.findViewById<ImageView>(R.id.iv_dialog_image)
        if (item.imageUrl.isNotEmpty()) Glide.with(ctx).load(item.imageUrl).into(ivDialog)

        val etFFId = dialogView.findViewById<TextInputEditText>(R.id.et_ff_id)
        val tvBalance = dialogView.findViewById<TextView>(R.id.tv_balance_info)

        // This read only fills the label; the transaction reads the balance again itself. If it
        // fails, the label keeps its layout text.
        if (userId != null) {
            db.collection("users").document(userId!!).get()
                .addOnSuccessListener { snapshot ->
                    val winning = snapshot.getLong("winningBalance") ?: 0L
                    tvBalance.text = "Your balance: $winning"
                }
        }

        dialogView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            // Trimming makes an all-space ID count as empty, and the dialog stays open for another
            // try.
            val freeFireId = etFFId.text.toString().trim()
            if (freeFireId.isEmpty()) {
                Toast.makeText(ctx, "Please enter your Free Fire ID", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            dialog.dismiss()
            processPurchase(item, freeFireId)
        }

        dialog.show()
    }

    private fun processPurchase(item: StoreItem, freeFireId: String) {
        // Without a user id the purchase ends silently, after the dialog has already closed.
        val uid = userId ?: return
        // The reply may come after the user has left the store, so it is shown with the app's context
        val appContext = requireContext().applicationContext
        val userRef = db.collection("users").document(uid)

        // Deducts the price from the winning balance and records the store request atomically
        db.runTransaction { transaction ->
            val snapshot = transaction.get(userRef)
            // A missing balance counts as 0, so any item with a positive price is refused.
            val winningBalance = snapshot.getLong("winningBalance") ?: 0L
            // Throwing aborts the transaction so nothing is written; for example, a balance of 50
            // and a price of 80 stop here, while 100 and 80 leave 20. The failure listener matches
            // this message text.
            if (winningBalance < item.price) throw Exception("Insufficient balance")

            transaction.update(userRef, "winningBalance", winningBalance - item.price)

            val userName = snapshot.getString("name") ?: ""
            val userMobile = snapshot.getString("mobile") ?: ""
            // A local-time string in the device locale, not a Firestore timestamp, so ordering by
            // it relies on this fixed pattern.
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

            val requestData = hashMapOf(
                "userId" to uid,
                "userName" to userName,
                "userMobile" to userMobile,
                "itemId" to item.id,
                "itemName" to item.name,
                "itemCategory" to "ffstore",
                "price" to item.price,
                "freeFireId" to freeFireId,
                "garenaCode" to "",
                "status" to "pending",
                "createdAt" to now,
                "completedAt" to "",
                "notes" to ""
            )
            // document() with no argument creates a new random id, so each purchase adds its own
            // request. The code, completion time and notes are stored empty, with status
            // "pending".
            transaction.set(db.collection("store_requests").document(), requestData)
        }
        .addOnSuccessListener {
            Toast.makeText(appContext, "✅ Purchase successful! Your order is being processed.", Toast.LENGTH_LONG).show()
        }
        .addOnFailureListener {
            // Only the message text separates a refused balance from other errors, such as network
            // or permission failures.
            if (it.message?.contains("Insufficient balance") == true) {
                Toast.makeText(appContext, "❌ Not enough winning balance!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(appContext, "❌ Purchase failed: ${it.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
