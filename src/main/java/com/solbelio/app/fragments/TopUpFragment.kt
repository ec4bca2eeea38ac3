/*
 * Lists the top-up store items from Firestore and lets the signed-in user buy one with their
 * winning balance. onViewCreated loads the items into a list that the adapter also holds, and the
 * adapter's callback opens showPurchaseDialog for the chosen item. The dialog shows the user's
 * current balance and, once a Free Fire ID is entered, passes it to processPurchase.
 * processPurchase deducts the price and creates a pending store_requests document in a single
 * Firestore transaction.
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
import com.solbelio.app.adapters.TopUpAdapter
import com.solbelio.app.models.StoreItem
import com.solbelio.app.utils.UserSessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TopUpFragment : Fragment() {
    private val db = FirebaseFirestore.getInstance()
    private lateinit var adapter: TopUpAdapter
    /**
     * The adapter holds this same list, so it is changed in place and the adapter is notified
     * afterwards.
     */
    private val items = mutableListOf<StoreItem>()
    /**
     * Stays null when no session is stored; the balance lookup and the purchase are then skipped.
     */
    private var userId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_topup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userId = UserSessionManager.getUserId(requireContext())
        val rv = view.findViewById<RecyclerView>(R.id.rv_topup)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        val progress = view.findViewById<ProgressBar>(R.id.progress_bar)

        adapter = TopUpAdapter(items) { item -> showPurchaseDialog(item) }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter

        progress.visibility = View.VISIBLE
        db.collection("store_items").whereEqualTo("category", "topup").get()
            .addOnSuccessListener { snap ->
                progress.visibility = View.GONE
                // Clearing first stops a reload from duplicating entries in the list the adapter
                // shares.
                items.clear()
                for (doc in snap) {
                    val item = doc.toObject(StoreItem::class.java)
                    // The document ID is copied into the model so a purchase can record it as
                    // itemId.
                    item.id = doc.id
                    // Items marked as temporarily unavailable are hidden from the list
                    if (item.status != "temporarily_not_available") items.add(item)
                }
                adapter.notifyDataSetChanged()
                // The empty message also appears when every matching item was filtered out as
                // unavailable.
                tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener { e ->
                progress.visibility = View.GONE
                Log.e("TopUpFragment", "Error loading items", e)
                // After a failure the empty message is shown, and the list keeps whatever it held
                // before.
                tvEmpty.visibility = View.VISIBLE
            }
    }

    private fun showPurchaseDialog(item: StoreItem) {
        val context = requireContext()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_purchase_store, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).create()
        // A transparent window lets the dialog layout's own background show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = "Buy Diamonds"
        dialogView.findViewById<TextView>(R.id.tv_dialog_item_name).text = "${item.diamondAmount} Diamonds"
        dialogView.findViewById<TextView>(R.id.tv_dialog_price).text = "${item.price}"

        val ivDialog = dialogView.findViewById<ImageView>(R.id.iv_dialog_image)
        // With an empty URL no image is loaded, and the view keeps its layout default.
        if (item.imageUrl.isNotEmpty()) Glide.with(context).load(item.imageUrl).into(ivDialog)

        val etFfId = dialogView.findViewById<TextInputEditText>(R.id.et_ff_id)
        val tvBalance = dialogView.findViewById<TextView>(R.id.tv_balance_info)

        userId?.let { uid ->
            db.collection("users").document(uid).get().addOnSuccessListener { doc ->
                val balance = doc.getLong("winningBalance") ?: 0L
                tvBalance.text = "Your balance: $balance"
            }
        }

        dialogView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            val ffId = etFfId.text.toString().trim()
            // Because of trim, an ID made only of spaces counts as empty.
            if (ffId.isEmpty()) { Toast.makeText(context, "Please enter your Free Fire ID", Toast.LENGTH_SHORT).show(); return@setOnClickListener }
            dialog.dismiss()
            processPurchase(item, ffId)
        }
        dialog.show()
    }

    private fun processPurchase(item: StoreItem, ffId: String) {
        // Without a session ID the purchase is dropped and nothing is shown to the user.
        val uid = userId ?: return
        // The reply may come after the user has left the store, so it is shown with the app's context
        val appContext = requireContext().applicationContext
        val userRef = db.collection("users").document(uid)
        // The balance is read and written inside one transaction, and Firestore retries the block
        // if the user document changes meanwhile. For example, a balance of 500 and a price of 300
        // stores 200, while a price of 600 aborts with nothing written.
        db.runTransaction { transaction ->
            val snap = transaction.get(userRef)
            val balance = snap.getLong("winningBalance") ?: 0L
            // Throwing here aborts the transaction, so neither the deduction nor the request is
            // saved.
            if (balance < item.price) throw Exception("Insufficient balance")
            transaction.update(userRef, "winningBalance", balance - item.price)
            val userName = snap.getString("name") ?: ""
            val userMobile = snap.getString("mobile") ?: ""
            // The timestamp is a formatted string in the device's time zone, not a Firestore
            // timestamp.
            val ts = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val request = hashMapOf("userId" to uid, "userName" to userName, "userMobile" to userMobile,
                "itemId" to item.id, "itemName" to "${item.diamondAmount} Diamonds", "itemCategory" to "topup",
                "price" to item.price, "freeFireId" to ffId, "garenaCode" to "", "status" to "pending",
                "createdAt" to ts, "completedAt" to "", "notes" to "")
            transaction.set(db.collection("store_requests").document(), request)
        }.addOnSuccessListener {
            // Failures are told apart only by matching the exception message text.
            Toast.makeText(appContext, "✅ Purchase successful! Your order is being processed.", Toast.LENGTH_LONG).show()
        }.addOnFailureListener { e ->
            if (e.message?.contains("Insufficient balance") == true) Toast.makeText(appContext, "❌ Not enough winning balance!", Toast.LENGTH_SHORT).show()
            else Toast.makeText(appContext, "❌ Purchase failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
