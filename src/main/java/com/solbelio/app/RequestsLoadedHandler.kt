/*
 * Fills the activity's shared requests list from a query result in the query's order, setting each
 * request's id from its document id. It then refreshes the adapter and shows the empty label only
 * when no documents arrived.
 */
package com.solbelio.app

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.solbelio.app.models.StoreRequest
import com.google.firebase.firestore.QuerySnapshot

class RequestsLoadedHandler(private val progressBar: ProgressBar, private val activity: MyStoreRequestsActivity, private val tvEmpty: TextView) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        progressBar.visibility = View.GONE
        activity.requests.clear()
        for (doc in snapshot) {
            val req = doc.toObject(StoreRequest::class.java)
            req.id = doc.id
            activity.requests.add(req)
        }
        activity.adapter.notifyDataSetChanged()
        tvEmpty.visibility = if (activity.requests.isEmpty()) View.VISIBLE else View.GONE
    }
}
