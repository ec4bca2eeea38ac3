/*
 * Shows one list of matches stored under a game card in Firestore and runs the flow for joining an
 * upcoming match. newInstance stores the game card ID and a collection path ("upcoming_matches",
 * "ongoing_matches" or "match_results") as arguments; onCreate reads them back, and that path
 * decides both which adapter is built and how the realtime query is sorted and parsed. For
 * upcoming matches, a join tap goes through a profile check, a balance check and a slot picker. It
 * then ends in either a solo Firestore transaction or a team details dialog backed by a team
 * transaction. Async callbacks check isAdded before touching views, and onDestroyView removes the
 * snapshot listener and dismisses the stored dialogs.
 */
package com.solbelio.app

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solbelio.app.adapters.FullResultAdapter
import com.solbelio.app.adapters.MatchesAdapter
import com.solbelio.app.adapters.OngoingMatchesAdapter
import com.solbelio.app.adapters.ResultCardAdapter
import com.solbelio.app.adapters.SlotAdapter
import com.solbelio.app.databinding.DialogSlotSelectionBinding
import com.solbelio.app.databinding.DialogTeamJoiningBinding
import com.solbelio.app.databinding.FragmentMatchesBinding
import com.solbelio.app.models.OngoingMatch
import com.solbelio.app.models.RankedPlayerResult
import com.solbelio.app.models.ResultMatch
import com.solbelio.app.models.UpcomingMatch
import com.solbelio.app.utils.UserSessionManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Must be created through newInstance; without both arguments, fetchMatches shows an error and
 * loads nothing.
 */
class MatchesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so helpers that can run late (showLoading, updateUI) test this field instead.
     */
    private var _binding: FragmentMatchesBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: FirebaseFirestore
    private lateinit var auth: FirebaseAuth
    /**
     * At most one of the three adapter fields is set, picked by matchCollectionPath; the others
     * stay null, so their ?. calls in the snapshot listener do nothing.
     */
    private var matchesAdapter: MatchesAdapter? = null
    private var ongoingMatchesAdapter: OngoingMatchesAdapter? = null
    /**
     * Held so that fetchMatches can replace it and onDestroyView can detach it; otherwise
     * snapshots would keep arriving for a destroyed view.
     */
    private var matchListener: ListenerRegistration? = null
    /**
     * Both values come only from the fragment arguments and are never changed afterwards.
     */
    private var gameCardId: String? = null
    private var matchCollectionPath: String? = null

    /**
     * Set only when the path is "match_results".
     */
    private var resultCardAdapter: ResultCardAdapter? = null

    // Dialogs
    private var slotSelectionDialog: AlertDialog? = null
    /**
     * Kept in fields so that the join callbacks can look up the submit button and error text by
     * ID, dismiss the dialog on success, and have it dismissed in onDestroyView.
     */
    private var teamInfoDialog: AlertDialog? = null

    // Loading/UI
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
    /**
     * Time the current load started; the snapshot listener subtracts it from the current time to
     * hold the spinner for at least MIN_LOAD_DELAY.
     */
    private var loadStartTime: Long = 0
    /**
     * Minimum time in milliseconds the spinner stays up after fetchMatches starts.
     */
    private val MIN_LOAD_DELAY = 2000L

    // ==========================================
    // LIFECYCLE METHODS
    // ==========================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read once, here; if the bundle is missing, both fields stay null.
        super.onCreate(savedInstanceState)
        arguments?.let {
            gameCardId = it.getString(ARG_GAME_CARD_ID)
            matchCollectionPath = it.getString(ARG_MATCH_COLLECTION_PATH)
        }
        db = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentMatchesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before fetchMatches so the adapter the snapshot listener writes into already
        // exists.
        setupRecyclerView()

        // Fetched on every new view: onDestroyView removed the old view's listener
        fetchMatches()
    }

    /**
     * Adds nothing beyond the superclass; loading is started from onViewCreated.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // The listener is removed and the dialogs are dismissed before the binding is cleared, so
        // no further callback finds a half-torn-down view.
        super.onDestroyView()
        // Clean up listeners to prevent memory leaks
        matchListener?.remove()
        matchListener = null
        slotSelectionDialog?.dismiss()
        slotSelectionDialog = null
        teamInfoDialog?.dismiss()
        teamInfoDialog = null
        // Cleared last; later callbacks then fail the isAdded or _binding checks instead of
        // touching a dead view.
        _binding = null
    }

    // ==========================================
    // DATA FETCHING
    // ==========================================

    private fun setupRecyclerView() {
        // An unrecognised path matches no branch, so no adapter is attached and the list stays
        // blank.
        binding.matchesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        when (matchCollectionPath) {
            "upcoming_matches" -> setupUpcomingAdapter()
            "ongoing_matches" -> setupOngoingAdapter()
            "match_results" -> setupResultAdapter()
        }
    }

    private fun fetchMatches() {
        // Both values are needed to build the Firestore path; without them the empty view shows an
        // error and no listener is attached.
        if (gameCardId == null || matchCollectionPath == null) {
            updateUI(true, "Error: Invalid match data")
            return
        }

        // Remove old listener
        matchListener?.remove()

        // Recorded before the listener is attached so the first snapshot can measure how long
        // loading took.
        loadStartTime = System.currentTimeMillis()
        showLoading(true)
        // Both list and empty view are hidden until finalizeContentDisplay decides which one to
        // show.
        binding.matchesRecyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE

        // Determine sorting field based on collection path
        val sortField = when (matchCollectionPath) {
            "ongoing_matches" -> "createdTime"
            "match_results" -> "lastUpdated" // Results use this
            else -> "matchTime" // Upcoming matches use this
        }

        // Sort Upcoming: Soonest first (Asc). Sort Results/Ongoing: Newest first (Desc).
        val direction = if (matchCollectionPath == "upcoming_matches")
            Query.Direction.ASCENDING else Query.Direction.DESCENDING

        // Path is game_cards/{gameCardId}/{matchCollectionPath}; the null check above makes the !!
        // operators hold.
        val matchesRef = db.collection("game_cards")
            .document(gameCardId!!)
            .collection(matchCollectionPath!!)

        // The callback runs for the first result set and again on every change to the collection;
        // each run re-parses every document and replaces the adapter's list.
        matchListener = matchesRef
            .orderBy(sortField, direction)
            .addSnapshotListener { snapshots, e ->
                if (!isAdded) return@addSnapshotListener

                // On error the spinner is hidden and the empty view shows a network message; the
                // listener registration stays in the field until replaced or removed.
                if (e != null) {
                    showLoading(false)
                    updateUI(true, "Failed to load matches in real-time. Check network.")
                    Log.e("MatchesFragment", "Error listening for matches", e)
                    return@addSnapshotListener
                }

                // A null snapshot gives an empty list. Documents that fail to map or throw while
                // mapping are dropped, so one bad document does not hide the rest. Each mapped
                // object gets the document ID written into its id field.
                val matches = snapshots?.documents?.mapNotNull { doc ->
                    // Safe Parsing with Try-Catch
                    try {
                        when (matchCollectionPath) {
                            "upcoming_matches" -> doc.toObject(UpcomingMatch::class.java)?.apply { id = doc.id }
                            "ongoing_matches" -> doc.toObject(OngoingMatch::class.java)?.apply { id = doc.id }
                            "match_results" -> doc.toObject(ResultMatch::class.java)?.apply { id = doc.id }
                            else -> null
                        }
                    } catch (ex: Exception) {
                        // The document ID and path are logged so a malformed document can be
                        // found; returning null drops it from the list.
                        Log.e("MatchesFragment", "Error parsing match: ${doc.id} in ${matchCollectionPath}", ex)
                        null
                    }
                } ?: emptyList()

                // Update Adapter
                when (matchCollectionPath) {
                    "upcoming_matches" -> matchesAdapter?.updateMatches(matches.filterIsInstance<UpcomingMatch>())
                    "ongoing_matches" -> ongoingMatchesAdapter?.updateMatches(matches.filterIsInstance<OngoingMatch>())
                    "match_results" -> resultCardAdapter?.updateMatches(matches.filterIsInstance<ResultMatch>())
                }

                // Finalize UI Display with minimum delay for smooth animation
                val elapsedTime = System.currentTimeMillis() - loadStartTime
                // For example, a first snapshot arriving 600 ms after loadStartTime leaves 1400 ms
                // to wait; a later realtime update arrives long after, so this goes negative and
                // the display updates at once.
                val remainingDelay = MIN_LOAD_DELAY - elapsedTime

                // Every snapshot replaces the adapter's list at once; only the switch from spinner
                // to list or empty view waits for the minimum delay.
                if (remainingDelay > 0) {
                    // The posted runnable can fire after the view is gone; finalizeContentDisplay
                    // checks isAdded, and showLoading and updateUI check _binding.
                    Handler(Looper.getMainLooper()).postDelayed({ finalizeContentDisplay(matches.isEmpty()) }, remainingDelay)
                } else {
                    finalizeContentDisplay(matches.isEmpty())
                }
            }
    }

    /**
     * Last step of each snapshot: it hides the spinner and picks the list or the empty view.
     */
    private fun finalizeContentDisplay(isEmpty: Boolean) {
        // Guards the delayed call posted from the snapshot listener.
        if (!isAdded) return

        showLoading(false)
        if (isEmpty) {
            // The path becomes the message text, so "match_results" gives "No match results found"
            // followed by the escaped characters.
            val emptyMessage = "No ${matchCollectionPath?.replace('_', ' ')} found \uD83D\uDC40".replaceFirstChar { it.uppercase() }
            updateUI(true, emptyMessage)
        } else {
            updateUI(false)
        }
    }

    // ==========================================
    // ADAPTER SETUP & DIALOGS
    // ==========================================

    private fun setupUpcomingAdapter() {
        // Join taps enter the balance and slot flow, detail taps open MatchInfoActivity with the
        // match and game card ID as extras, and room-share taps open the room details sheet.
        matchesAdapter = MatchesAdapter(
            context = requireContext(),
            matches = emptyList(),
            gameCardId = gameCardId,
            onJoinMatch = { match -> checkBalanceAndShowSlotDialog(match) },
            onMoreDetails = { match ->
                val intent = Intent(requireContext(), MatchInfoActivity::class.java).apply {
                    putExtra("MATCH_DATA", match)
                    putExtra("GAME_CARD_ID", gameCardId)
                }
                startActivity(intent)
            },
            onRoomShare = { match -> showRoomDetailsBottomSheet(match) }
        )
        binding.matchesRecyclerView.adapter = matchesAdapter
    }

    private fun setupOngoingAdapter() {
        // Created with an empty list; the snapshot listener fills it through updateMatches.
        ongoingMatchesAdapter = OngoingMatchesAdapter(emptyList())
        binding.matchesRecyclerView.adapter = ongoingMatchesAdapter
    }

    private fun setupResultAdapter() {
        // Tapping a result card opens the full ranked list for that match.
        resultCardAdapter = ResultCardAdapter(emptyList()) { match ->
            showFullResultBottomSheet(match)
        }
        binding.matchesRecyclerView.adapter = resultCardAdapter
    }

    /**
     * Turns the match's results map, keyed by rank strings, into a list sorted by numeric rank and
     * shows it in a bottom sheet.
     */
    private fun showFullResultBottomSheet(match: ResultMatch) {
        if (!isAdded) return

        // 1. Inflate XML
        val inflater = LayoutInflater.from(requireContext())
        // Inflated with no parent because the dialog, not a view group, owns the layout.
        val dialogView = inflater.inflate(R.layout.bottom_sheet_full_result, null)

        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(dialogView)

        // 2. Setup RecyclerView
        val fullResultRv = dialogView.findViewById<RecyclerView>(R.id.rv_full_result_list)

        // 3. Process Data
        val fullList = mutableListOf<RankedPlayerResult>()
        // An empty map gives an empty list, and the sheet still opens.
        if (match.results.isNotEmpty()) {
            for ((rankStr, entry) in match.results) {
                try {
                    // Keys that are not whole numbers, such as "1st", throw here and are logged
                    // and skipped instead of breaking the whole list.
                    val rank = rankStr.toInt()
                    fullList.add(RankedPlayerResult(rank, entry))
                } catch (e: NumberFormatException) {
                    Log.e("MatchesFragment", "Invalid rank key in results map: $rankStr", e)
                }
            }
        }
        // Sorting on the parsed Int puts keys "1", "10", "2" in the order 1, 2, 10; sorting the
        // raw strings would put 10 before 2.
        val sortedList = fullList.sortedBy { it.rank }

        // 4. Set Adapter
        if (fullResultRv != null) {
            val adapter = FullResultAdapter(sortedList)
            fullResultRv.layoutManager = LinearLayoutManager(requireContext())
            fullResultRv.adapter = adapter
        } else {
            Log.e("MatchesFragment", "rv_full_result_list not found in layout!")
        }

        // 5. Show Popup
        bottomSheetDialog.show()
    }

    // ==========================================
    // JOIN MATCH FLOW
    // ==========================================

    private fun checkBalanceAndShowSlotDialog(match: UpcomingMatch) {
        // First step of joining: it reads the user document and sends the user to the profile
        // dialog if the in-game name or UID is blank, or to the balance check otherwise. The user
        // ID comes from UserSessionManager, not from FirebaseAuth.
        val userId = UserSessionManager.getUserId(requireContext())
        if (userId == null) {
            showToast("Please login first.")
            return
        }

        // Reuses the list's spinner during the profile read; both callbacks hide it again.
        showLoading(true)
        db.collection("users").document(userId).get()
            .addOnSuccessListener { document ->
                if (!isAdded) return@addOnSuccessListener
                showLoading(false)

                // A missing user document stops the flow here, before any balance or slot logic.
                if (!document.exists()) {
                    showToast("Error: Could not find user profile.")
                    return@addOnSuccessListener
                }

                val ign = document.getString("inGameName")
                val uid = document.getString("inGameUid")

                // Only the name and UID are required at this point; the mobile number is checked
                // later, in the solo and team join steps.
                if (ign.isNullOrEmpty() || uid.isNullOrEmpty()) {
                    showCompleteProfileDialog(userId, ign, uid, match)
                } else {
                    proceedToBalanceCheck(userId, match, document)
                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                showLoading(false)
                showToast("Error checking profile: ${e.message}")
                Log.e("ProfileCheck", "Error fetching user document", e)
            }
    }

    /**
     * Collects the missing in-game name and UID, saves them to the user document, then re-reads
     * the document and continues to the balance check with it.
     */
    private fun showCompleteProfileDialog(userId: String, existingIgn: String?, existingUid: String?, match: UpcomingMatch) {
        if (!isAdded) return

        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_complete_profile, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val etIgn = dialogView.findViewById<TextInputEditText>(R.id.et_ign)
        val etUid = dialogView.findViewById<TextInputEditText>(R.id.et_game_uid)
        val saveBtn = dialogView.findViewById<MaterialButton>(R.id.btn_save_profile)
        val errorTv = dialogView.findViewById<TextView>(R.id.tv_profile_error)

        // Any value already stored is pre-filled so the user only completes what is missing.
        if (existingIgn != null) etIgn.setText(existingIgn)
        if (existingUid != null) etUid.setText(existingUid)

        saveBtn.setOnClickListener {
            val newIgn = etIgn.text.toString().trim()
            val newUid = etUid.text.toString().trim()

            // The name is validated before the UID, so only the first problem is shown.
            if (newIgn.isEmpty()) {
                errorTv.text = "Please enter your In-Game Name"
                errorTv.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (newUid.isEmpty()) {
                errorTv.text = "Please enter your In-Game UID"
                errorTv.visibility = View.VISIBLE
                return@setOnClickListener
            }

            // Disabled while the update is in flight so repeated taps cannot send more writes.
            saveBtn.isEnabled = false
            saveBtn.text = "Saving..."
            errorTv.visibility = View.GONE

            val updateData = hashMapOf("inGameName" to newIgn, "inGameUid" to newUid)

            db.collection("users").document(userId).update(updateData)
                .addOnSuccessListener {
                    if (!isAdded) return@addOnSuccessListener
                    dialog.dismiss()
                    // Re-read after saving because proceedToBalanceCheck needs a DocumentSnapshot
                    // that includes the new fields.
                    db.collection("users").document(userId).get()
                        .addOnSuccessListener { updatedDoc ->
                            if (!isAdded) return@addOnSuccessListener
                            proceedToBalanceCheck(userId, match, updatedDoc)
                        }
                        .addOnFailureListener { e ->
                            if (isAdded) showToast("Failed to load your profile: ${e.message}")
                        }
                }
                .addOnFailureListener { e ->
                    if (!isAdded) return@addOnFailureListener
                    // Restores the button after a failed save so the user can retry from the same
                    // dialog.
                    saveBtn.isEnabled = true
                    saveBtn.text = "SAVE & CONTINUE"
                    errorTv.text = "Failed to save: ${e.message}"
                    errorTv.visibility = View.VISIBLE
                }
        }
        dialog.show()
    }

    /**
     * Pre-checks the balance and decides how many slots to pick. SOLO, DUO and SQUAD map to 1, 2
     * and 4 slots, with any other type treated as 1. PER_TEAM mode needs only one slot for a team.
     * The fee is multiplied by entryFeeMultiplier if positive, else by the slot count. For
     * example, SQUAD with fee 50 and multiplier 0 needs 200 and four slots, or one slot under
     * PER_TEAM. The transactions later read the balance again inside Firestore.
     */
    fun proceedToBalanceCheck(userId: String, match: UpcomingMatch, userDoc: DocumentSnapshot) {
        val numberOfSlots = when (match.matchType.uppercase()) {
            "SOLO" -> 1
            "DUO" -> 2
            "SQUAD" -> 4
            else -> 1
        }
        // PER_TEAM only cuts the slot count, not the fee: the multiplier on the next line still
        // uses numberOfSlots.
        val finalSlots = if (match.slotMode == "PER_TEAM" && numberOfSlots > 1) 1 else numberOfSlots
        val effectiveMultiplier = if (match.entryFeeMultiplier > 0) match.entryFeeMultiplier else numberOfSlots
        val requiredBalance = match.entryFee.toLong() * effectiveMultiplier

        // A missing balance field counts as 0, so any fee above 0 leads to the low-balance dialog.
        val currentBalance: Long = userDoc.getLong("depositBalance") ?: 0L

        if (currentBalance >= requiredBalance) {
            showSlotSelectionDialog(match, finalSlots)
        } else {
            // For example, required 200 and balance 120 gives 80.
            val neededAmount = requiredBalance - currentBalance
            showLowBalanceDialog(neededAmount)
        }
    }

    /**
     * Shows how much more is needed and offers a button that opens WalletActivity with
     * FROM_MATCH_JOIN set, then closes the dialog.
     */
    private fun showLowBalanceDialog(amountNeeded: Long) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_low_balance, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val messageTv = dialogView.findViewById<TextView>(R.id.tv_low_balance_message)
        val addNowBtn = dialogView.findViewById<MaterialButton>(R.id.btn_add_now)

        messageTv.text = "You need $amountNeeded more Diamonds \uD83D\uDC8E\nto join this match. Deposit now!"

        addNowBtn.setOnClickListener {
            val intent = Intent(requireContext(), WalletActivity::class.java)
            intent.putExtra("FROM_MATCH_JOIN", true)
            startActivity(intent)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Loads which slots are taken, lets the user pick exactly requiredSlots free slots, then
     * either joins solo at once or hands the sorted slots to the team dialog. Inside this method
     * the local binding shadows the fragment's binding and refers to the dialog layout.
     */
    private fun showSlotSelectionDialog(match: UpcomingMatch, requiredSlots: Int) {
        if (gameCardId == null) { showToast("Error: Game ID missing"); return }

        // Replaced on every selection change by the SlotAdapter callback and read by the submit
        // handler.
        val selectedSlotNumbers = mutableSetOf<Int>()
        val binding = DialogSlotSelectionBinding.inflate(LayoutInflater.from(requireContext()))

        // Stored in the field before the async calls so that fetchUserDetailsAndJoin,
        // joinMatchWithDetails and runJoinTransaction can find its views by ID.
        slotSelectionDialog = AlertDialog.Builder(requireContext()).setView(binding.root).create().apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Setup dismiss listener to reset button state if cancelled
        slotSelectionDialog?.setCancelable(true)
        slotSelectionDialog?.setCanceledOnTouchOutside(true)
        // If the dialog closes while the button still reads "Processing...", the match's row in
        // the list is redrawn. This also happens when the dialog is dismissed to open the team
        // dialog.
        slotSelectionDialog?.setOnDismissListener {
            val btn = slotSelectionDialog?.findViewById<Button>(R.id.btn_submit_joining)
            if (btn?.text == "Processing...") {
                matchesAdapter?.notifyItemChanged(matchesAdapter?.getMatchPosition(match.id) ?: -1)
            }
        }

        binding.tvSlotDialogTitle.text = "Select $requiredSlots Slot(s) for ${match.title}"
        binding.tvAvailableSlotsInfo.text = "Loading available slots..."
        binding.pbLoadingSlots.visibility = View.VISIBLE
        binding.rvSlots.visibility = View.GONE
        binding.btnSubmitJoining.text = if (requiredSlots > 1) "Submit Team Slots" else "Submit Solo Joining"
        // Submit stays disabled until the slot list loads and exactly requiredSlots are picked.
        binding.btnSubmitJoining.isEnabled = false
        binding.tvSlotErrorMessage.visibility = View.VISIBLE
        binding.tvSlotErrorMessage.text = "Selected 0/$requiredSlots slots"

        // Taken slots are read from the participants subcollection of this upcoming match.
        db.collection("game_cards").document(gameCardId!!)
            .collection("upcoming_matches").document(match.id)
            .collection("participants")
            .get()
            .addOnSuccessListener { participantsQuery ->
                if (!isAdded) return@addOnSuccessListener

                // Documents without a numeric slotNumber are ignored, and toSet merges duplicates.
                // For example, totalPlayers 48 with 45 distinct slots taken gives 3 free, which
                // blocks a SQUAD that needs 4 slots.
                val filledSlots = participantsQuery.documents.mapNotNull { (it.get("slotNumber") as? Number)?.toInt() }.toSet()
                val availableSlots = match.totalPlayers - filledSlots.size

                binding.tvAvailableSlotsInfo.text = "(${availableSlots.coerceAtLeast(0)} slots available)"
                binding.pbLoadingSlots.visibility = View.GONE

                // When totalPlayers is 0 or less this check is skipped, and the next one reports
                // the missing capacity instead.
                if (availableSlots < requiredSlots && match.totalPlayers > 0) {
                    binding.tvSlotErrorMessage.text = "Sorry, only $availableSlots slots left. (Need $requiredSlots)"
                    binding.tvSlotErrorMessage.visibility = View.VISIBLE
                    binding.btnSubmitJoining.isEnabled = false
                    return@addOnSuccessListener
                }
                if (match.totalPlayers <= 0) {
                    binding.tvSlotErrorMessage.text = "Match capacity not set."
                    binding.tvSlotErrorMessage.visibility = View.VISIBLE
                    binding.btnSubmitJoining.isEnabled = false
                    return@addOnSuccessListener
                }

                // The adapter gets the capacity, the taken slots and the required count, and
                // reports the full current selection on each change; submit is enabled only when
                // the count matches exactly.
                val adapter = SlotAdapter(match.totalPlayers, filledSlots, requiredSlots) { selected ->
                    selectedSlotNumbers.clear()
                    selectedSlotNumbers.addAll(selected)
                    binding.tvSlotErrorMessage.text = "Selected ${selectedSlotNumbers.size}/$requiredSlots slots"
                    binding.tvSlotErrorMessage.visibility = View.VISIBLE
                    binding.btnSubmitJoining.isEnabled = selectedSlotNumbers.size == requiredSlots
                }
                // Slots are shown five to a row.
                binding.rvSlots.layoutManager = GridLayoutManager(requireContext(), 5)
                binding.rvSlots.adapter = adapter
                binding.rvSlots.visibility = View.VISIBLE
                // A freshly loaded grid has nothing selected, so submit starts disabled.
                binding.btnSubmitJoining.isEnabled = false
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                Log.e("SlotDialog", "Error fetching participants", e)
                binding.pbLoadingSlots.visibility = View.GONE
                binding.tvAvailableSlotsInfo.text = "Error loading slots."
                binding.tvSlotErrorMessage.text = "Could not load slot information."
                binding.tvSlotErrorMessage.visibility = View.VISIBLE
                binding.btnSubmitJoining.isEnabled = false
            }

        // The count is checked again on tap. "Processing..." is the text that the dismiss listener
        // and onFailureJoin react to. SOLO matches join directly with the single chosen slot;
        // other types close this dialog and open the team dialog.
        binding.btnSubmitJoining.setOnClickListener { btn ->
            val finalSelection = selectedSlotNumbers
            if (finalSelection.size != requiredSlots) {
                binding.tvSlotErrorMessage.text = "Please select exactly $requiredSlots slots."
                binding.tvSlotErrorMessage.visibility = View.VISIBLE
                return@setOnClickListener
            }

            btn.isEnabled = false
            (btn as Button).text = "Processing..."
            binding.tvSlotErrorMessage.visibility = View.GONE

            if (match.matchType.uppercase() == "SOLO") {
                fetchUserDetailsAndJoin(match, finalSelection.first())
            } else {
                slotSelectionDialog?.dismiss()
                // Slots are passed sorted, so a pick of 9, 3 is shown and used as 3, 9. Under
                // PER_TEAM only one slot is passed, and the team dialog then shows no teammate
                // rows.
                showTeamInfoDialog(match, finalSelection.sorted())
            }
        }
        slotSelectionDialog?.show()
    }

    /**
     * Builds the participant record for a solo join from the user document, which needs a name,
     * UID and mobile number, then hands it to the duplicate check and transaction.
     */
    private fun fetchUserDetailsAndJoin(match: UpcomingMatch, slotNumber: Int) {
        val userId = UserSessionManager.getUserId(requireContext())
        if (userId == null) { onFailureJoin(message = "User not logged in.", match = match); return }

        // Looked up by ID on the stored dialog so that failures can re-enable the button and show
        // text inside it; both are null if the dialog was never created.
        val btn = slotSelectionDialog?.findViewById<Button>(R.id.btn_submit_joining)
        val errorTv = slotSelectionDialog?.findViewById<TextView>(R.id.tv_slot_error_message)
        errorTv?.apply { text = "Fetching your details..."; visibility = View.VISIBLE }

        db.collection("users").document(userId).get()
            .addOnSuccessListener { document ->
                if (!isAdded) return@addOnSuccessListener

                if (document.exists()) {
                    val ign = document.getString("inGameName")
                    val uid = document.getString("inGameUid")
                    val mobile = document.getString("mobile")

                    if (!ign.isNullOrEmpty() && !uid.isNullOrEmpty() && !mobile.isNullOrEmpty()) {
                        // joinTime uses a server timestamp. teamName "SOLO" and isLeader true give
                        // solo entries the same fields as team entries.
                        val joinData = hashMapOf<String, Any>(
                            "ign" to ign, "gameUid" to uid,
                            "accountNumber" to mobile,
                            "slotNumber" to slotNumber,
                            "joinTime" to FieldValue.serverTimestamp(),
                            "userId" to userId,
                            "teamName" to "SOLO",
                            "isLeader" to true
                        )
                        joinMatchWithDetails(match, slotNumber, joinData)
                    } else {
                        showToast("Profile incomplete (IGN, Game UID, Mobile missing). Update profile.")
                        onFailureJoin(btn, errorTv, "Profile incomplete.", match = match)
                    }
                } else {
                    showToast("Error fetching profile data.")
                    onFailureJoin(btn, errorTv, "Profile not found.", match = match)
                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                Log.e("FetchUserDetails", "Error fetching user", e)
                showToast("Error fetching details: ${e.message}")
                onFailureJoin(btn, errorTv, "Failed to fetch details.", e, match)
            }
    }

    /**
     * Refuses a second entry by the same user with a query on userId before running the
     * transaction. This query runs outside the transaction, which reads only the user document and
     * the chosen slot document.
     */
    private fun joinMatchWithDetails(match: UpcomingMatch, slotNumber: Int, joinData: HashMap<String, Any>) {
        if (gameCardId == null) { onFailureJoin(message = "Error: Game ID missing", match = match); return }

        val btn = slotSelectionDialog?.findViewById<Button>(R.id.btn_submit_joining)
        val errorTv = slotSelectionDialog?.findViewById<TextView>(R.id.tv_slot_error_message)
        val userId = joinData["userId"] as? String
        if (userId == null) { onFailureJoin(btn, errorTv, "User ID Error", match = match); return }
        // The solo charge is the plain entry fee, without the multiplier used in
        // proceedToBalanceCheck.
        val finalEntryFee = match.entryFee.toLong()

        val matchRef = db.collection("game_cards").document(gameCardId!!)
            .collection("upcoming_matches").document(match.id)
        val participantsRef = matchRef.collection("participants")
        val leaderRef = db.collection("users").document(userId)

        participantsRef.whereEqualTo("userId", userId).limit(1).get()
            .addOnSuccessListener { existingQuery ->
                if (!isAdded) return@addOnSuccessListener
                if (!existingQuery.isEmpty) {
                    onFailureJoin(btn, errorTv, "Failed: You have already joined this match.", match = match)
                    return@addOnSuccessListener
                }
                runJoinTransaction(participantsRef, leaderRef, slotNumber, finalEntryFee, joinData, btn, errorTv, match)
            }
            .addOnFailureListener { e ->
                if (isAdded) onFailureJoin(btn, errorTv, "Failed to verify previous entry.", e, match)
            }
    }

    private fun runJoinTransaction(participantsRef: CollectionReference, leaderRef: DocumentReference, slotNumber: Int, entryFee: Long, joinData: HashMap<String, Any>, btn: Button?, errorTv: TextView?, match: UpcomingMatch) {
        // Each participant document's ID is its slot number, for example slot 7 is participants/7;
        // a slot counts as taken when that document exists.
        val slotRef = participantsRef.document(slotNumber.toString())
        Firebase.firestore.runTransaction { transaction ->
            val leaderSnap = transaction.get(leaderRef)
            // Both reads come before any write, as Firestore transactions require; the block can
            // run again if either document changes before the commit.
            val slotSnap = transaction.get(slotRef)

            // Accept any numeric type stored for the balance
            val balanceAny = leaderSnap.get("depositBalance")
            // Handles whichever numeric type the field was stored with; a Double is truncated, so
            // 99.9 becomes 99, and a missing or non-numeric value counts as 0.
            val balance : Long = when (balanceAny) {
                is Long -> balanceAny
                is Int -> balanceAny.toLong()
                is Double -> balanceAny.toLong()
                else -> 0L
            }

            // Throwing aborts the transaction so nothing is written; the failure listener below
            // matches on these message texts, so changing the wording changes which toast is
            // shown.
            if (balance < entryFee) {
                throw FirebaseFirestoreException("Insufficient balance!", FirebaseFirestoreException.Code.ABORTED)
            }
            if (slotSnap.exists()) {
                throw FirebaseFirestoreException("Slot $slotNumber was just taken!", FirebaseFirestoreException.Code.ABORTED)
            }

            // The fee is subtracted with a server-side increment, and the slot document is created
            // with joinData in the same commit.
            transaction.update(leaderRef, mapOf("depositBalance" to FieldValue.increment(-entryFee)))
            transaction.set(slotRef, joinData)
            // The transaction has no result value to return.
            null
        }.addOnSuccessListener {
            if (isAdded) {
                showToast("Joined slot $slotNumber! Entry fee deducted.")
                slotSelectionDialog?.dismiss()
                // Marks the match as joined in the list without waiting for the snapshot listener.
                matchesAdapter?.updateJoinedStatus(match.id, true)
            }
        }.addOnFailureListener { e ->
            if (!isAdded) return@addOnFailureListener
            Log.e("JoinMatch", "Transaction failed", e)
            // An abort with "Insufficient balance!" shows "Failed: Not enough balance."; a taken
            // slot shows "Failed: Slot 7 was just taken!"; anything else shows the raw message.
            val message = when {
                e.message?.startsWith("Insufficient balance") == true -> "Failed: Not enough balance."
                e.message?.contains("Slot ") == true && e.message?.contains("was just taken") == true -> "Failed: ${e.message}"
                else -> "Failed to join: ${e.message ?: "Unknown error"}"
            }
            onFailureJoin(btn, errorTv, message, null, match)
        }
    }

    /**
     * Shared failure path for solo joins: it shows a toast, re-enables and relabels the submit
     * button, writes the message into the dialog and redraws the match row. Every parameter has a
     * default, so callers pass only what they have.
     */
    private fun onFailureJoin(btn: Button? = null, errorTv: TextView? = null, message: String = "Failed to join", e: Exception? = null, match: UpcomingMatch? = null) {
        if (isAdded) {
            // The exception text is added only when an exception is passed, its text differs from
            // the message, and the message lacks "Failed:". The transaction path passes null, so
            // only its mapped message is shown.
            showToast(message + (if(e != null && e.message != message && !message.contains("Failed:")) ": ${e.message}" else ""))
            btn?.isEnabled = true
            // The label is chosen from the match type, which gives the same text the slot dialog
            // set for SOLO matches, the only type that reaches this path.
            btn?.text = if(match?.matchType?.uppercase() == "DUO" || match?.matchType?.uppercase() == "SQUAD") "Submit Team Slots" else "Submit Solo Joining"
            errorTv?.text = message
            errorTv?.visibility = View.VISIBLE
            if (e != null) Log.e("JoinMatch", message, e)
            // Notify the adapter so the item's button state resets
            match?.let { matchesAdapter?.notifyItemChanged(matchesAdapter?.getMatchPosition(it.id) ?: -1) }
        }
    }


    // ==========================================
    // TEAM JOINING FLOW DIALOG
    // ==========================================
    private fun showTeamInfoDialog(match: UpcomingMatch, selectedSlots: List<Int>) {
        // Collects the team name and each teammate's name and UID. The leader is filled in from
        // the user's profile, and one input row is added for each slot after the first. Inside
        // this method the local binding refers to the dialog layout, not the fragment.
        if (!isAdded) return
        val userId = UserSessionManager.getUserId(requireContext())
        if (userId == null) {
            showToast("User not logged in.")
            return
        }

        val binding = DialogTeamJoiningBinding.inflate(LayoutInflater.from(requireContext()))
        teamInfoDialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
            .apply {
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            }

        // The team dialog cannot be closed by back or an outside tap, so it stays open while its
        // requests are in flight.
        teamInfoDialog?.setCancelable(false) 

        // Setup dismiss listener to reset button state if cancelled
        teamInfoDialog?.setOnDismissListener {
            // Redraws the match row only if the button text is "Processing..." at dismiss time.
            val btn = teamInfoDialog?.findViewById<Button>(R.id.btn_submit_team)
            if (btn?.text == "Processing...") {
                matchesAdapter?.notifyItemChanged(matchesAdapter?.getMatchPosition(match.id) ?: -1)
            }
        }


        // Setup initial UI state
        binding.tvTeamDialogTitle.text =
            "Enter Your ${match.matchType.uppercase()} Team Details (Slots: ${
                selectedSlots.joinToString(
                    ", "
                )
            })"
        // Clears any rows left in the container before new ones are added for this team.
        binding.layoutTeammates.removeAllViews()
        binding.pbTeamLoading.visibility = View.VISIBLE
        binding.layoutTeamDetails.visibility = View.GONE
        binding.btnSubmitTeam.isEnabled = false
        binding.tvTeamError.visibility = View.GONE

        // Fetch leader's profile
        db.collection("users").document(userId).get()
            .addOnSuccessListener { document ->
                if (!isAdded) return@addOnSuccessListener
                if (!document.exists()) {
                    onFailureTeamJoin(binding, "Error: Your profile not found.")
                    return@addOnSuccessListener
                }

                val ign = document.getString("inGameName")
                val uid = document.getString("inGameUid")
                val mobile = document.getString("mobile")

                // The leader must have a name and UID, and also a mobile number below, before the
                // form is shown.
                if (ign.isNullOrEmpty() || uid.isNullOrEmpty()) {
                    onFailureTeamJoin(
                        binding,
                        "Error: Your profile is incomplete. Please update your In-Game Name and UID first."
                    )
                    return@addOnSuccessListener
                }
                if (mobile.isNullOrEmpty()) {
                    onFailureTeamJoin(
                        binding,
                        "Error: Your mobile number is missing. Please update your profile."
                    )
                    return@addOnSuccessListener
                }

                // Leader fields are filled from the stored profile, not typed in.
                binding.etLeaderIgn.setText(ign)
                binding.etLeaderUid.setText(uid)

                binding.pbTeamLoading.visibility = View.GONE
                binding.layoutTeamDetails.visibility = View.VISIBLE
                binding.btnSubmitTeam.isEnabled = true

                val inflater = LayoutInflater.from(requireContext())
                // Rows are made for every slot but the first: four slots give three rows labelled
                // Player 2 to Player 4, and one slot gives none.
                for (i in 1 until selectedSlots.size) {
                    val teammateView = inflater.inflate(
                        R.layout.item_teammate_input,
                        binding.layoutTeammates,
                        false
                    ) as ViewGroup
                    teammateView.findViewById<TextView>(R.id.tv_player_label)?.text =
                        "Player ${i + 1}"
                    binding.layoutTeammates.addView(teammateView)
                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                onFailureTeamJoin(binding, "Error fetching your profile: ${e.message}")
            }

        // Checks the team name, then each teammate row in order, and stops at the first blank
        // field.
        binding.btnSubmitTeam.setOnClickListener {
            val teamName = binding.etTeamName.text.toString().trim()
            if (teamName.isEmpty()) {
                onFailureTeamJoin(binding, "Please enter a Team Name.", false)
                return@setOnClickListener
            }

            val teammateDetailsList = mutableListOf<Map<String, String>>()
            for (i in 0 until binding.layoutTeammates.childCount) {
                // Rows are inflated from item_teammate_input, whose root is cast to ViewGroup when
                // it is added.
                val teammateView = binding.layoutTeammates.getChildAt(i) as ViewGroup
                val ign =
                    teammateView.findViewById<TextInputEditText>(R.id.et_teammate_ign)?.text?.toString()
                        ?.trim() ?: ""
                val uid =
                    teammateView.findViewById<TextInputEditText>(R.id.et_teammate_uid)?.text?.toString()
                        ?.trim() ?: ""
                // The player number in the message is i + 2 because row 0 is labelled Player 2.
                if (ign.isEmpty()) {
                    onFailureTeamJoin(
                        binding,
                        "Please enter In-Game Name for Player ${i + 2}.",
                        false
                    )
                    return@setOnClickListener
                }
                if (uid.isEmpty()) {
                    onFailureTeamJoin(binding, "Please enter Game UID for Player ${i + 2}.", false)
                    return@setOnClickListener
                }
                teammateDetailsList.add(mapOf("ign" to ign, "gameUid" to uid))
            }

            // Hides the form and shows progress text, then runs the duplicate check and team
            // transaction.
            onLoadingTeamJoin(binding, "Joining team...")

            joinTeamMatchDirectly(
                match,
                selectedSlots,
                teamName,
                teammateDetailsList,
                binding
            )
        }
        teamInfoDialog?.show()
    }

    /**
     * Works out the team's total fee and refuses a second entry by the same leader before starting
     * the team transaction. The fee is entryFee times entryFeeMultiplier if positive, else times
     * the number of slots. For example, DUO with two slots, fee 30 and multiplier 0 gives 60.
     */
    private fun joinTeamMatchDirectly(
        match: UpcomingMatch,
        selectedSlots: List<Int>,
        teamName: String,
        teammateDetailsList: List<Map<String, String>>,
        dialogBinding: DialogTeamJoiningBinding
    ) {
        if (gameCardId == null) {
            onFailureTeamJoin(dialogBinding, "Error: Game ID missing.", false)
            return
        }
        val leaderUserId = UserSessionManager.getUserId(requireContext())
        if (leaderUserId == null) {
            onFailureTeamJoin(dialogBinding, "User not logged in.", false)
            return
        }

        val leaderDocRef = db.collection("users").document(leaderUserId)
        val numberOfSlots = selectedSlots.size
        val finalMultiplier = if (match.entryFeeMultiplier > 0) match.entryFeeMultiplier else numberOfSlots

        val totalEntryFee = match.entryFee.toLong() * finalMultiplier

        val matchRef =
            db.collection("game_cards").document(gameCardId!!)
                .collection("upcoming_matches").document(match.id)
        val participantsRef =
            matchRef.collection("participants")

        // ====================================================================
        // DUPLICATE CHECK: Prevent silent overwrite
        // ====================================================================
        participantsRef.whereEqualTo("userId", leaderUserId).limit(1).get()
            .addOnSuccessListener { existingQuery ->
                if (!isAdded) return@addOnSuccessListener

                // The check looks only for the leader's userId among participants.
                if (!existingQuery.isEmpty) {
                    onFailureTeamJoin(dialogBinding, "Failed: You have already joined this match.", false)
                } else {
                    // Not a duplicate, run the transaction
                    runTeamJoinTransaction(
                        participantsRef, leaderDocRef, leaderUserId, selectedSlots,
                        totalEntryFee, teamName, teammateDetailsList, dialogBinding,
                        match
                    )
                }
            }
            .addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                onFailureTeamJoin(dialogBinding, "Error checking existing players: ${e.message}", false)
            }
    }

    /**
     * Runs TeamJoinTransaction with the leader, total fee, slots, participants collection, team
     * name and teammates, then reports the result in the team dialog.
     */
    private fun runTeamJoinTransaction(
        participantsRef: CollectionReference, leaderDocRef: DocumentReference,
        leaderUserId: String, selectedSlots: List<Int>, totalEntryFee: Long,
        teamName: String, teammateDetailsList: List<Map<String, String>>,
        dialogBinding: DialogTeamJoiningBinding,
        match: UpcomingMatch
    ) {
        Firebase.firestore.runTransaction(
            TeamJoinTransaction(leaderDocRef, totalEntryFee, selectedSlots, participantsRef, leaderUserId, teamName, teammateDetailsList)
        ).addOnSuccessListener {
            if (isAdded) {
                showToast("Team '$teamName' joined successfully! Slots: ${selectedSlots.joinToString(", ")}")
                teamInfoDialog?.dismiss()
                matchesAdapter?.updateJoinedStatus(match.id, true)
            }
        }.addOnFailureListener { e ->
            if (!isAdded) return@addOnFailureListener
            Log.e("TeamJoin", "Transaction failed", e)
            // Balance and slot-taken messages are matched by the same texts as the solo flow; the
            // balance case shows the transaction's own message instead of a fixed one.
            val message = when {
                e.message?.startsWith("Insufficient balance") == true -> "Failed: ${e.message}"
                e.message?.contains("Slot ") == true && e.message?.contains("was just taken") == true -> "Failed: ${e.message}"
                else -> "Failed to join: ${e.message ?: "Unknown error"}"
            }
            onFailureTeamJoin(dialogBinding, message, false)
        }
    }

    /**
     * Shows a black progress message, hides the form and disables submit while the join runs.
     */
    private fun onLoadingTeamJoin(dialogBinding: DialogTeamJoiningBinding, message: String) {
        if (!isAdded) return
        dialogBinding.pbTeamLoading.visibility = View.VISIBLE
        dialogBinding.tvTeamError.text = message
        dialogBinding.tvTeamError.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        dialogBinding.tvTeamError.visibility = View.VISIBLE
        dialogBinding.btnSubmitTeam.isEnabled = false
        dialogBinding.layoutTeamDetails.visibility = View.GONE
    }

    /**
     * Shows a message in the error color. With keepLoading false, as in every call here, it hides
     * the spinner, shows the form again and re-enables submit so the user can correct and retry.
     */
    private fun onFailureTeamJoin(dialogBinding: DialogTeamJoiningBinding, message: String, keepLoading: Boolean = false) {
        if (!isAdded) return
        dialogBinding.pbTeamLoading.visibility = if (keepLoading) View.VISIBLE else View.GONE
        dialogBinding.tvTeamError.text = message
        dialogBinding.tvTeamError.setTextColor(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
        dialogBinding.tvTeamError.visibility = View.VISIBLE
        dialogBinding.btnSubmitTeam.isEnabled = !keepLoading
        dialogBinding.layoutTeamDetails.visibility = if (keepLoading) View.GONE else View.VISIBLE
    }

    // ==========================================
    // UTILITY HELPERS
    // ==========================================

    fun showLoading(isLoading: Boolean) {
        if (_binding == null) return
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Shows either the list or the empty view; the text defaults to empty, so showing the list
     * also clears any old message.
     */
    private fun updateUI(isEmpty: Boolean, emptyText: String = "") {
        if (_binding == null) return
        binding.matchesRecyclerView.isVisible = !isEmpty
        binding.emptyView.isVisible = isEmpty
        binding.emptyText.text = emptyText
    }

    /**
     * Uses the nullable context, so a toast asked for after the fragment detaches is skipped
     * instead of throwing.
     */
    fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Reads roomId and roomPass straight from the match document, not from the list model. The
     * copy buttons stay disabled and dimmed until both values are present.
     */
    private fun showRoomDetailsBottomSheet(match: UpcomingMatch) {
        val gameId = gameCardId
        if (gameId.isNullOrEmpty()) {
            showToast("Error: Game ID not found")
            return
        }
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_room_details, null)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogView)
        val tvMatchTitle = dialogView.findViewById<TextView>(R.id.tvMatchTitle)
        val tvRoomId = dialogView.findViewById<TextView>(R.id.tvRoomId)
        val tvRoomPass = dialogView.findViewById<TextView>(R.id.tvRoomPass)
        val btnCopyRoomId = dialogView.findViewById<ImageView>(R.id.btnCopyRoomId)
        val btnCopyRoomPass = dialogView.findViewById<ImageView>(R.id.btnCopyRoomPass)
        tvMatchTitle.text = match.title
        tvRoomId.text = "Room ID: Fetching..."
        tvRoomPass.text = "Room Pass: Fetching..."
        btnCopyRoomId.isEnabled = false
        btnCopyRoomPass.isEnabled = false
        btnCopyRoomId.alpha = 0.5f
        btnCopyRoomPass.alpha = 0.5f
        db.collection("game_cards").document(gameId)
            .collection("upcoming_matches").document(match.id)
            .get().addOnSuccessListener { document ->
                if (!isAdded) return@addOnSuccessListener
                if (document.exists()) {
                    val roomId = document.getString("roomId")
                    val roomPass = document.getString("roomPass")
                    // A roomId stored as the literal text "null" is treated as not yet set.
                    if (!roomId.isNullOrEmpty() && !roomPass.isNullOrEmpty() && roomId != "null") {
                        tvRoomId.text = "Room ID: $roomId"
                        tvRoomPass.text = "Room Pass: $roomPass"
                        btnCopyRoomId.isEnabled = true
                        btnCopyRoomPass.isEnabled = true
                        btnCopyRoomId.alpha = 1.0f
                        btnCopyRoomPass.alpha = 1.0f
                        btnCopyRoomId.setOnClickListener { copyToClipboard("RoomID", roomId); showToast("Room ID Copied!") }
                        btnCopyRoomPass.setOnClickListener { copyToClipboard("RoomPass", roomPass); showToast("Password Copied!") }
                    } else {
                        tvRoomId.text = "Room ID: Coming soon"
                        tvRoomPass.text = "Room Pass: Coming soon"
                    }
                } else {
                    tvRoomId.text = "Room ID: Error"; tvRoomPass.text = "Room Pass: Error"; showToast("Error: Could not find match details.")
                }
            }.addOnFailureListener { e ->
                if (!isAdded) return@addOnFailureListener
                tvRoomId.text = "Room ID: Error"; tvRoomPass.text = "Room Pass: Error"; showToast("Error: ${e.message}")
            }
        dialog.show()
    }

    private fun copyToClipboard(label: String, text: String) {
        // The clipboard service is looked up through the nullable context, so nothing is copied
        // once the fragment is detached.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)
    }

    companion object {
        private const val ARG_GAME_CARD_ID = "GAME_CARD_ID"
        private const val ARG_MATCH_COLLECTION_PATH = "MATCH_COLLECTION_PATH"

        /**
         * The only place both arguments are set; onCreate reads them back under the same keys.
         */
        @JvmStatic
        fun newInstance(gameCardId: String, matchCollectionPath: String): MatchesFragment {
            val fragment = MatchesFragment()
            val args = Bundle()
            args.putString(ARG_GAME_CARD_ID, gameCardId)
            args.putString(ARG_MATCH_COLLECTION_PATH, matchCollectionPath)
            fragment.arguments = args
            return fragment
        }
    }
}
