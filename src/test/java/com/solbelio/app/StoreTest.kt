/*
 * Covers the store screen: its three tabs of items, the purchase dialog with the store_requests
 * document it files, and the list of the user's own requests. Before each test the session is set
 * to sampleUser1. The expected balances show a winningBalance of 300, and each purchase is paid
 * from that balance. rows lays a list out so that every row has a bound view, keyed by its name
 * text. buy drives the dialog and idles so the Firestore reply arrives before the assertions.
 */
package com.solbelio.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()
    private val user get() = db.collection("users").document("sampleUser1")

    @Before
    fun session() {
        // Every test starts as sampleUser1; the requests test later replaces this with newUser.
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
    }

    /**
     * The default intent targets the same class; a test can pass an intent the app itself built
     * instead.
     */
    private fun <T : Activity> launch(activity: Class<T>, intent: Intent = Intent(app, activity)) =
        Robolectric.buildActivity(activity, intent).setup().get().also { TestData.idle() }

    /** The laid-out rows of a list, by the text of [nameId]. */
    private fun Activity.rows(listId: Int, nameId: Int): Map<String, View> {
        val rv = findViewById<RecyclerView>(listId)
        // A RecyclerView binds rows only after layout, and findViewHolderForAdapterPosition
        // returns null for unbound positions. Rows beyond 3000 px would therefore make the !!
        // fail.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 3000)
        // associateBy keeps the last row when two rows show the same name.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
            .associateBy { it.findViewById<TextView>(nameId).text.toString() }
    }

    /** Taps Buy on [row], types [gameId] into the purchase dialog and confirms it, then [beforeReply]. */
    private fun buy(row: View, gameId: String, beforeReply: () -> Unit = {}): android.app.Dialog {
        row.findViewById<View>(R.id.btn_buy).performClick()
        TestData.idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The game ID is set on the field directly, with no typing events.
        dialog.findViewById<TextView>(R.id.et_ff_id).text = gameId
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // beforeReply runs after confirm but before the idle that delivers the reply, so a test
        // can act while the purchase is still pending.
        beforeReply()
        TestData.idle()
        return dialog
    }

    /**
     * Only requests whose userId is sampleUser1, so another user's requests never count here.
     */
    private fun storeRequests() = db.collection("store_requests").whereEqualTo("userId", "sampleUser1").get().result.documents

    @Test
    fun ffStoreBuyDeductsWinningsAndFilesPendingRequest() {
        val store = launch(StoreActivity::class.java)
        val rows = store.rows(R.id.rv_ffstore, R.id.tv_name)
        // A sold-out item shows the sold-out label and has its Buy button removed.
        assertEquals(View.VISIBLE, rows.getValue("Weapon Skin Crate").findViewById<View>(R.id.tv_sold_out).visibility)
        assertEquals(View.GONE, rows.getValue("Weapon Skin Crate").findViewById<View>(R.id.btn_buy).visibility)

        buy(rows.getValue("Elite Pass"), "1234567890")

        assertEquals("✅ Purchase successful! Your order is being processed.", ShadowToast.getTextOfLatestToast())
        // 300 minus the price of 300 leaves 0, so the price came out of winningBalance.
        assertEquals(0L, user.get().result.getLong("winningBalance"))
        val request = storeRequests().single()
        assertEquals("sampleUser1", request.getString("userId"))
        assertEquals("Elite Pass", request.getString("itemName"))
        assertEquals("ffstore", request.getString("itemCategory"))
        assertEquals(300L, request.getLong("price"))
        assertEquals("1234567890", request.getString("freeFireId"))
        assertEquals("pending", request.getString("status"))
    }

    @Test
    fun purchaseAnsweredAfterLeavingTheStoreIsStillReported() {
        // The controller is kept so that the activity can be destroyed in the middle of the
        // purchase.
        val controller = Robolectric.buildActivity(StoreActivity::class.java, Intent(app, StoreActivity::class.java)).setup()
        TestData.idle()
        // The store is torn down after confirm but before the reply; the toast and the deduction
        // must still follow.
        buy(controller.get().rows(R.id.rv_ffstore, R.id.tv_name).getValue("Elite Pass"), "1234567890") { controller.pause().stop().destroy() }

        assertEquals("✅ Purchase successful! Your order is being processed.", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, user.get().result.getLong("winningBalance"))
    }

    @Test
    fun topUpHidesUnavailableAndRefusesEmptyIdAndShortBalance() {
        // 50 is lower than the package's price, as the expected refusal below shows.
        user.update("winningBalance", 50)
        val store = launch(StoreActivity::class.java)
        store.findViewById<View>(R.id.btn_top_up).performClick()
        TestData.idle()
        val rows = store.rows(R.id.rv_topup, R.id.tv_diamond_amount)
        // Only one top-up package is listed; the others are hidden as unavailable.
        assertEquals(setOf("100 Diamonds"), rows.keys)

        // A blank ID is refused and the dialog stays open for a second try.
        val dialog = buy(rows.getValue("100 Diamonds"), " ")
        assertEquals("Please enter your Free Fire ID", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<TextView>(R.id.et_ff_id).text = "1234567890"
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        TestData.idle()
        assertEquals("❌ Not enough winning balance!", ShadowToast.getTextOfLatestToast())
        // A refused purchase leaves the balance unchanged and files no request.
        assertEquals(50L, user.get().result.getLong("winningBalance"))
        assertTrue(storeRequests().isEmpty())
    }

    @Test
    fun membershipTabListsItsItemsAndBuysOne() {
        val store = launch(StoreActivity::class.java)
        store.findViewById<View>(R.id.btn_membership).performClick()
        TestData.idle()
        val rows = store.rows(R.id.rv_memberships, R.id.tv_name)
        assertEquals(setOf("Weekly Membership", "Monthly Membership"), rows.keys)

        buy(rows.getValue("Weekly Membership"), "1234567890")

        // 300 minus 50 means the weekly membership costs 250.
        assertEquals(50L, user.get().result.getLong("winningBalance"))
        val request = storeRequests().single()
        // The stored item name includes the duration, unlike the row label.
        assertEquals("Weekly Membership (7 Days)", request.getString("itemName"))
        assertEquals("membership", request.getString("itemCategory"))
        assertEquals("pending", request.getString("status"))
    }

    @Test
    fun myRequestsListsOwnRequestsNewestFirstOrEmptyState() {
        val requests = db.collection("store_requests")
        // Two requests belong to sampleUser1 and one to sampleUser2. The createdAt strings use a
        // fixed-width format, so sorting them as text also sorts them by time.
        for ((id, owner, item, at) in listOf(
            listOf("a", "sampleUser1", "Elite Pass", "2026-12-01 10:00:00"),
            listOf("b", "sampleUser1", "100 Diamonds", "2026-12-05 09:00:00"),
            listOf("c", "sampleUser2", "Weekly Membership", "2026-12-06 09:00:00")
        )) requests.document(id).set(mapOf("userId" to owner, "itemName" to item, "status" to "pending", "createdAt" to at))
        val store = launch(StoreActivity::class.java)
        store.findViewById<View>(R.id.btn_my_requests).performClick()
        // The intent the store button started is captured and then reused to launch the requests
        // screen.
        val intent = shadowOf(store).nextStartedActivity
        assertEquals(MyStoreRequestsActivity::class.java.name, intent.component!!.className)

        val mine = launch(MyStoreRequestsActivity::class.java, intent)
        val rv = mine.findViewById<RecyclerView>(R.id.rv_requests)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 3000)
        // Newest first, and sampleUser2's request is left out.
        assertEquals(listOf("100 Diamonds", "Elite Pass"), (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_item_name).text.toString()
        })
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_empty).visibility)

        // newUser owns no requests, so the same intent must now show the empty state.
        UserSessionManager.saveUserSession(app, "newUser", "", "")
        val none = launch(MyStoreRequestsActivity::class.java, intent)
        assertEquals(View.VISIBLE, none.findViewById<View>(R.id.tv_empty).visibility)
    }
}
