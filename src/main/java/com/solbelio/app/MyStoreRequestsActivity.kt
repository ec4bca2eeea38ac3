/*
 * Shows the signed-in user's store requests in a list, newest first. onCreate sets up a
 * full-screen layout, binds the public requests list to the adapter, then queries Firestore.
 * RequestsLoadedHandler fills that same list and refreshes the adapter, so the adapter must exist
 * before the query starts.
 */
package com.solbelio.app

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.adapters.StoreRequestAdapter
import com.solbelio.app.models.StoreRequest
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.firestore.FirebaseFirestore

class MyStoreRequestsActivity : AppCompatActivity() {

    private val db = FirebaseFirestore.getInstance()
    val requests = mutableListOf<StoreRequest>()
    lateinit var adapter: StoreRequestAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars and hiding them gives an immersive screen; a swipe shows
        // the bars briefly.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        setContentView(R.layout.activity_my_store_requests)

        // Only the top bar takes the inset padding, and its bottom padding stays zero so the
        // content below is not pushed down.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { _, insets ->
            val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            val topBar: android.view.View = findViewById<android.view.View>(R.id.top_bar)
            topBar.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }

        val rv = findViewById<RecyclerView>(R.id.rv_requests)
        val tvEmpty = findViewById<TextView>(R.id.tv_empty)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)

        adapter = StoreRequestAdapter(requests)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        findViewById<ImageView>(R.id.btn_back).setOnClickListener { finish() }

        // Without a stored user id the activity stops here, leaving the list empty and sending no
        // query.
        val userId = UserSessionManager.getUserId(this) ?: return

        progressBar.visibility = View.VISIBLE
        // Firestore serves a query that filters on userId and orders by createdAt only with a
        // composite index on both fields.
        db.collection("store_requests")
            .whereEqualTo("userId", userId)
            .orderBy("createdAt", com.google.firebase.firestore.Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener(RequestsLoadedHandler(progressBar, this, tvEmpty))
            .addOnFailureListener {
                // On failure the empty label is shown, the same as for zero results.
                progressBar.visibility = View.GONE
                Log.e("MyStoreRequests", "Error loading requests", it)
                tvEmpty.visibility = View.VISIBLE
            }
    }
}
