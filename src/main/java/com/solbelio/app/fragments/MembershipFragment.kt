/*
 * Lists membership items from the Firestore store and lets the signed-in user buy one with their
 * winning balance. onViewCreated loads the membership items into a list that the adapter shares
 * and shows, leaving out items marked temporarily unavailable. Tapping an item opens a dialog with
 * its details and the user's current balance, and asks for a Free Fire ID. Confirming passes
 * control to processPurchase, which runs a transaction that deducts the price and files a pending
 * store request, then reports the result in a toast.
 */
package com.solbelio.app.fragments

import android.content.Context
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
import com.solbelio.app.adapters.MembershipAdapter
import com.solbelio.app.models.StoreItem
import com.solbelio.app.utils.UserSessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MembershipFragment : Fragment() {

    private val db = FirebaseFirestore.getInstance()
    private var userId: String? = null
    /**
     * The adapter holds this same list object, so loads refill it in place instead of replacing
     * it.
     */
    private val items = mutableListOf<StoreItem>()
    private lateinit var adapter: MembershipAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_membership, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This may be null, and then the dialog shows no balance and processPurchase returns
        // without doing anything.
        userId = UserSessionManager.getUserId(requireContext())

        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_memberships)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_empty)
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)

        adapter = MembershipAdapter(items) { item -> showPurchaseDialog(item) }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        progressBar.visibility = View.VISIBLE
        db.collection("store_items")
            .whereEqualTo("category", "membership")
            .get()
            .addOnSuccessListener { snapshot ->
                progressBar.visibility = View.GONE
                // Clearing first keeps a second load from adding the same items twice.
                items.clear()
                snapshot.forEach { doc ->
                    val item = doc.toObject(StoreItem::class.java)
                    // The Firestore document id is copied into the item because processPurchase
                    // later writes it out as itemId.
                    item.id = doc.id
                    // An item whose status is "temporarily_not_available" is skipped, and any
                    // other status, including none, is listed.
                    if (item.status != "temporarily_not_available") items.add(item)
                }
                // A full refresh is needed because the shared list was changed in place, not
                // swapped for a new one.
                adapter.notifyDataSetChanged()
                tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            .addOnFailureListener {
                progressBar.visibility = View.GONE
                Log.e("MembershipFragment", "Error loading items", it)
                // On failure the empty label is shown, but the list keeps whatever it held before.
                tvEmpty.visibility = View.VISIBLE
            }
    }

    private fun showPurchaseDialog(item: StoreItem) {
        val context: Context = requireContext()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_purchase_store, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogView.findViewById<TextView>(R.id.tv_dialog_title).text = "Buy Membership"
        dialogView.findViewById<TextView>(R.id.tv_dialog_item_name).text = "${item.name} (${item.duration})"
        dialogView.findViewById<TextView>(R.id.tv_dialog_price).text = item.price.toString()

        val iv = dialogView.findViewById<ImageView>(R.id.iv_dialog_image)
        if (item.imageUrl.isNotEmpty()) {
            Glide.with(context).load(item.imageUrl).into(iv)
        }

        val etFfId = dialogView.findViewById<TextInputEditText>(R.id.et_ff_id)
        val tvBalance = dialogView.findViewById<TextView>(R.id.tv_balance_info)

        // This read only fills in the balance shown in the dialog. The real balance check happens
        // inside the transaction in processPurchase.
        userId?.let { uid ->
            db.collection("users").document(uid).get().addOnSuccessListener { doc ->
                val balance = doc.getLong("winningBalance") ?: 0L
                tvBalance.text = "Your balance: $balance"
            }
        }

        dialogView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }

        dialogView.findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            val ffId = etFfId.text.toString().trim()
            if (ffId.isEmpty()) {
                Toast.makeText(context, "Please enter your Free Fire ID", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The dialog closes before the purchase starts, so the result appears only as a toast.
            dialog.dismiss()
            processPurchase(item, ffId)
        }

        dialog.show()
    }

    private fun processPurchase(item: StoreItem, ffId: String) {
        val uid = userId ?: return
        // The reply may come after the user has left the store, so it is shown with the app's context
        val appContext = requireContext().applicationContext
        val userRef = db.collection("users").document(uid)

        // Deduct the price from the winning balance and file a pending store request atomically
        db.runTransaction { transaction ->
            val userDoc = transaction.get(userRef)
            // The balance is read inside the transaction, so the check uses the value current at
            // commit time, not the one shown in the dialog.
            val balance = userDoc.getLong("winningBalance") ?: 0L
            // For example, a balance of 50 and a price of 80 aborts the transaction here and
            // writes nothing. A balance of 100 leaves 20.
            if (balance < item.price) throw Exception("Insufficient balance")
            transaction.update(userRef, "winningBalance", balance - item.price)
            val userName   = userDoc.getString("name") ?: ""
            val userMobile = userDoc.getString("mobile") ?: ""
            val requestData = hashMapOf(
                "userId"         to uid,
                "userName"       to userName,
                "userMobile"     to userMobile,
                "itemId"         to item.id,
                "itemName"       to "${item.name} (${item.duration})",
                "itemCategory"   to "membership",
                "price"          to item.price,
                "freeFireId"     to ffId,
                "garenaCode"     to "",
                "status"         to "pending",
                "createdAt"      to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date()),
                "completedAt"    to "",
                "notes"          to ""
            )
            transaction.set(db.collection("store_requests").document(), requestData)
        }.addOnSuccessListener {
            Toast.makeText(appContext, "\u2705 Membership purchase successful!", Toast.LENGTH_LONG).show()
        }.addOnFailureListener {
            // The failure is recognised by its message text, so this string must match the
            // exception text thrown in the transaction.
            if (it.message?.contains("Insufficient balance") == true) {
                Toast.makeText(appContext, "\u274c Not enough winning balance!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(appContext, "\u274c Purchase failed: ${it.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
