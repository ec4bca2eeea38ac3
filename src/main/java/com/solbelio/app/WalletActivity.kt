/*
 * Drives a wallet screen with five switchable sections (deposit, withdraw, history, convert and
 * share) over a user's deposit and winning balances kept in Firestore. onCreate binds the views,
 * listeners and adapters, then loadFirebaseData attaches snapshot listeners for the user document,
 * app settings, the payment-ID switch and enabled deposit methods, plus one-shot reads for
 * withdrawal methods and API keys. Those callbacks fill the fields (balances, limits, names, keys)
 * that the click handlers read later, so a handler that runs before its data arrives sees the
 * defaults. The money actions validate input, most against that cached state, and then write
 * through a Firestore transaction or batch; on success they show a dialog, clear inputs and play a
 * sound. Screenshot deposits first upload the image over Volley and write the request only after
 * the upload answers, and shares also log history on both sides and send a push through OneSignal.
 */
package com.solbelio.app

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.bumptech.glide.Glide
import com.solbelio.app.adapters.DepositMethodAdapter
import com.solbelio.app.adapters.TransactionHistoryAdapter
import com.solbelio.app.helpers.NotificationHelper
import com.solbelio.app.models.DepositMethod
import com.solbelio.app.models.Transaction
import com.solbelio.app.models.User
import com.solbelio.app.utils.UserSessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Activity whose fields act as shared state: Firestore callbacks write balances, limits, flags and
 * keys into them, and the click handlers and visibility helpers read them back on the main thread.
 * The lateinit view fields must be bound by initViews before any other method touches them.
 */
class WalletActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var notificationHelper: NotificationHelper

    // XML Views
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var depositButton: MaterialButton
    private lateinit var withdrawButton: MaterialButton
    private lateinit var historyButton: MaterialButton
    private lateinit var convertButton: MaterialButton
    private lateinit var shareButton: MaterialButton
    /**
     * Only one of these five section containers is meant to show at a time: hideAllSections hides
     * all of them before a top button reveals its own.
     */
    private lateinit var depositSection: View
    private lateinit var withdrawSection: View
    private lateinit var historySection: View
    private lateinit var convertSection: View
    private lateinit var shareSection: View
    /**
     * Wraps the sections; the keypad sheet shifts it up by translationY and resets that to 0 on
     * dismiss, and animateContentContainerIn slides it in on each section change.
     */
    private lateinit var contentContainer: View
    private lateinit var depositBalanceText: TextView
    private lateinit var winningBalanceText: TextView
    private lateinit var exchangeRateTextView: TextView
    private lateinit var cardDepositBalance: MaterialCardView
    private lateinit var cardWinningBalance: MaterialCardView
    private lateinit var cardExchangeRate: MaterialCardView
    private lateinit var buttonRow1: LinearLayout
    private lateinit var buttonRow2: LinearLayout

    // Deposit Section Views
    private lateinit var depositOptionsGroup: RadioGroup
    private lateinit var paymentIdRadioButton: RadioButton
    private lateinit var addDiamondRadioButton: RadioButton
    private lateinit var paymentIdLayout: LinearLayout
    private lateinit var addDiamondLayout: LinearLayout
    /**
     * Shown instead of the radio group when both the payment-ID route and the method-list route
     * are turned off.
     */
    private lateinit var noMethodsLayout: LinearLayout
    private lateinit var submitPaymentIdButton: MaterialButton
    private lateinit var contactAdminButton: MaterialButton
    private lateinit var paymentIdInput: EditText
    private lateinit var depositMethodsRecyclerView: RecyclerView
    /**
     * Shown while a deposit method is selected and the method-list layout is visible;
     * updateSelectedMethodDetails fills it.
     */
    private lateinit var selectedMethodDetailsCard: View
    private lateinit var selectedMethodLogo: ImageView
    private lateinit var accountNumberText: TextView
    private lateinit var depositNoteText: TextView
    private lateinit var copyButton: ImageView
    private lateinit var transactionAmountInput: EditText
    private lateinit var transactionRefInput: EditText
    private lateinit var sendDepositRequestButton: MaterialButton
    /**
     * Nullable and bound without a null check, so its click listener is set through ?. and is
     * simply skipped when the lookup gives null.
     */
    private var qrPaymentButton: MaterialButton? = null

    // Withdraw Section Views
    private lateinit var withdrawalMethodsGroup: RadioGroup
    private lateinit var selectedWithdrawalMethodImage: ImageView
    private lateinit var withdrawalAccountNumberInput: EditText
    private lateinit var withdrawalAccountNameInput: EditText
    private lateinit var withdrawalAmountInput: EditText
    private lateinit var sendWithdrawalRequestButton: MaterialButton
    /**
     * Text of the checked withdrawal radio button; it stays null until a button is checked, and it
     * is used both for the drawable lookup and as the "method" field of the request.
     */
    private var selectedWithdrawalMethod: String? = null

    // History Section
    private lateinit var historyRecyclerView: RecyclerView
    private lateinit var emptyHistoryLayout: View
    private lateinit var emptyHistoryText: TextView
    private lateinit var historyDepositTab: MaterialButton
    private lateinit var historyWithdrawTab: MaterialButton

    // Convert Section
    private lateinit var convertAmountInput: EditText
    private lateinit var convertButtonAction: MaterialButton

    // Share Section
    private lateinit var shareMobileInput: EditText
    private lateinit var shareAmountInput: EditText
    private lateinit var shareNowButton: MaterialButton

    private lateinit var layoutWithdrawalForm: View
    private lateinit var layoutNoWithdrawalMethods: View

    // Deposit Screenshot Upload UI
    private lateinit var btnSelectScreenshotDeposit: MaterialButton
    private lateinit var tvUploadStatusDeposit: TextView
    private lateinit var ivScreenshotPreviewDeposit: ImageView
    /**
     * Set only by onActivityResult after a successful pick and cleared after a submitted deposit;
     * handleDepositRequestWithScreenshot refuses to continue while it is null.
     */
    private var selectedDepositImageUri: Uri? = null
    /**
     * Request code that ties startActivityForResult in openImageChooserForDeposit to the matching
     * branch in onActivityResult.
     */
    private val PICK_DEPOSIT_IMAGE_REQUEST = 1003

    // Adapters and Data
    private lateinit var depositMethodAdapter: DepositMethodAdapter
    private lateinit var transactionAdapter: TransactionHistoryAdapter
    /**
     * Passed to DepositMethodAdapter; fetchDepositMethods refills it in place and then calls
     * notifyDataSetChanged on the adapter.
     */
    private val depositMethodsList = mutableListOf<DepositMethod>()
    /**
     * Last method chosen by tap or auto-selection; handleDepositRequestWithScreenshot requires it,
     * and fetchDepositMethods auto-selects only while it is still null.
     */
    private var selectedDepositMethod: DepositMethod? = null
    /**
     * Only used to build the history adapter; later results reach the adapter through updateData
     * with a fresh list rather than through this one.
     */
    private val transactionList = mutableListOf<Transaction>()
    /**
     * At most one history query is live at a time: fetchTransactions removes the old registration
     * before storing the new one, and onDestroy removes the last.
     */
    private var historyListener: ListenerRegistration? = null
    /** The user, settings, payment and deposit-method listeners, removed with the history one. */
    private val snapshotListeners = mutableListOf<ListenerRegistration>()
    private val db = Firebase.firestore

    // Settings
    private var isPaymentIdSectionEnabled = true
    private var isAddDiamondSectionEnabled = true
    /**
     * These defaults apply until the settings document arrives and whenever it lacks the matching
     * field.
     */
    private var minDepositLimit: Long = 500L
    /**
     * Local copy of the winning balance from the user listener, used for quick checks before a
     * write; the convert, share and withdraw transactions re-read the stored value anyway. It
     * stays 0 if no user id is found, so those quick checks reject any positive amount.
     */
    private var currentWinningBalance: Long = 0L
    /**
     * Copied from the user document into request documents, history records and share messages; it
     * is empty until the first snapshot arrives.
     */
    private var userName: String = ""
    private var userMobile: String = ""
    private var minCoinsSharingLimit: Long = 100L
    /**
     * Stays empty until the settings document supplies it; openWhatsAppChatWithAdmin then shows a
     * toast instead of opening a chat.
     */
    private var adminWhatsappNumber: String = ""
    private var minWithdrawalLimit: Long = 500L

    // API keys loaded from Firestore
    private var imgbbApiKey: String = ""
    /**
     * Keeps this initial value when the api_keys document has no imgbbUploadUrl field.
     */
    private var imgbbUploadUrl: String = "https://api.imgbb.com/1/upload"
    private var oneSignalAppId: String = ""
    private var oneSignalRestApiKey: String = ""

    /**
     * Rescales display metrics so that the short side of the screen always spans 400 dp. For
     * example, with a 1080 px short side, density becomes 1080 / 400 = 2.7 and densityDpi becomes
     * 160 × 2.7 = 432. The width or height, whichever is smaller, is used, so rotating the device
     * gives the same scale.
     */
    private fun adaptScreenDensity() {
        val displayMetrics = resources.displayMetrics
        val designWidth = 400
        val shortSidePixels = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Multiplying by the old scaledDensity/density ratio keeps the user's font scale: a ratio
        // of 1.3 with the new density 2.7 gives a scaledDensity of 3.51.
        val targetScaledDensity = (shortSidePixels / designWidth.toFloat()) * (displayMetrics.scaledDensity / displayMetrics.density)
        val targetDensityDpi = (DisplayMetrics.DENSITY_DEFAULT * (shortSidePixels / designWidth.toFloat())).toInt()

        displayMetrics.density = shortSidePixels / designWidth.toFloat()
        displayMetrics.scaledDensity = targetScaledDensity
        displayMetrics.densityDpi = targetDensityDpi

        // The configuration's densityDpi is pushed through updateConfiguration too, so resources
        // resolved after this call use the new scale; onCreate calls this before setContentView so
        // the layout inflates with it.
        val config = resources.configuration
        config.densityDpi = targetDensityDpi
        resources.updateConfiguration(config, displayMetrics)
    }

    /**
     * The order matters: views are bound before listeners and adapters use them, adapters exist
     * before the Firestore callbacks notify them, and the deposit button is tinted as the starting
     * section.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView so that every dimension in the inflated layout uses the
        // rescaled density.
        adaptScreenDensity()
        // Lets the content draw behind the system bars; the navigation bar is then hidden and
        // comes back briefly on a swipe.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        setContentView(R.layout.activity_wallet)

        auth = Firebase.auth
        notificationHelper = NotificationHelper(this)
        notificationHelper.createNotificationChannel()

        // The lateinit views must be bound here first: setupListeners, setupRecyclerViews and
        // every Firestore callback dereference them.
        initViews()
        setupListeners()
        setupRecyclerViews()
        requestNotificationPermission()

        // Starts the Firestore listeners and reads only after the adapters exist, because the
        // deposit-method callback calls notifyDataSetChanged on depositMethodAdapter.
        loadFirebaseData()

        selectTopActionButton(depositButton)
        startEntryAnimations()

        val adContainer = findViewById<FrameLayout>(R.id.banner_ad_container)
        AdManager.loadBannerAd(this, adContainer)
    }

    /**
     * Re-marks the wallet tab each time the screen returns; nav_wallet maps to true in the item
     * listener with no navigation, so this only updates the highlight.
     */
    override fun onResume() {
        super.onResume()
        bottomNavigationView.selectedItemId = R.id.nav_wallet
        // Puts the "+92" prefix back if the share number field lost it, and places the cursor
        // after it.
        if (!shareMobileInput.text.startsWith("+92")) {
            shareMobileInput.setText("+92")
            shareMobileInput.setSelection(shareMobileInput.text.length)
        }
    }

    /**
     * Detaches the history listener and every registration in snapshotListeners, so no Firestore
     * callback writes to views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        historyListener?.remove()
        snapshotListeners.forEach { it.remove() }
    }

    /**
     * Binds every view field by id and primes the share number field with its fixed "+92" prefix
     * and the watcher that keeps it there.
     */
    private fun initViews() {
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        depositButton = findViewById(R.id.deposit_button)
        withdrawButton = findViewById(R.id.withdraw_button)
        historyButton = findViewById(R.id.history_button)
        convertButton = findViewById(R.id.convert_button)
        depositSection = findViewById(R.id.deposit_section)
        withdrawSection = findViewById(R.id.withdraw_section)
        historySection = findViewById(R.id.history_section)
        convertSection = findViewById(R.id.convert_section)
        shareSection = findViewById(R.id.share_section)
        contentContainer = findViewById(R.id.content_container)
        depositBalanceText = findViewById(R.id.deposit_balance_text)
        winningBalanceText = findViewById(R.id.winning_balance_text)
        exchangeRateTextView = findViewById(R.id.exchange_rate_text)
        cardDepositBalance = findViewById(R.id.card_deposit_balance)
        cardWinningBalance = findViewById(R.id.card_winning_balance)
        cardExchangeRate = findViewById(R.id.card_exchange_rate)
        buttonRow1 = findViewById(R.id.button_row_1)
        buttonRow2 = findViewById(R.id.button_row_2)
        shareButton = findViewById(R.id.share_button)

        depositOptionsGroup = findViewById(R.id.deposit_options_group)
        paymentIdRadioButton = findViewById(R.id.radio_payment_id)
        addDiamondRadioButton = findViewById(R.id.radio_add_diamond)
        paymentIdLayout = findViewById(R.id.layout_payment_id)
        addDiamondLayout = findViewById(R.id.layout_add_diamond)
        noMethodsLayout = findViewById(R.id.layout_no_methods_available)
        submitPaymentIdButton = findViewById(R.id.submit_payment_id_button)
        contactAdminButton = findViewById(R.id.contact_admin_button)
        paymentIdInput = findViewById(R.id.payment_id_input)
        depositMethodsRecyclerView = findViewById(R.id.rv_deposit_methods)
        selectedMethodDetailsCard = findViewById(R.id.card_method_details)
        selectedMethodLogo = findViewById(R.id.iv_selected_method_logo)
        accountNumberText = findViewById(R.id.tv_account_number)
        depositNoteText = findViewById(R.id.tv_deposit_note)
        copyButton = findViewById(R.id.copy_button)
        transactionAmountInput = findViewById(R.id.transaction_amount_input)
        transactionRefInput = findViewById(R.id.transaction_ref_input)
        sendDepositRequestButton = findViewById(R.id.send_deposit_request_button)
        qrPaymentButton = findViewById(R.id.qr_payment_button)

        withdrawalMethodsGroup = findViewById(R.id.rg_withdrawal_methods)
        selectedWithdrawalMethodImage = findViewById(R.id.iv_selected_withdrawal_method)
        withdrawalAccountNumberInput = findViewById(R.id.et_withdrawal_account_number)
        withdrawalAccountNameInput = findViewById(R.id.et_withdrawal_account_name)
        withdrawalAmountInput = findViewById(R.id.et_withdrawal_amount)
        sendWithdrawalRequestButton = findViewById(R.id.btn_send_withdrawal_request)

        historyRecyclerView = findViewById(R.id.history_recycler_view)
        emptyHistoryLayout = findViewById(R.id.empty_history_layout)
        emptyHistoryText = findViewById(R.id.empty_history_text)
        historyDepositTab = findViewById(R.id.history_deposit_tab)
        historyWithdrawTab = findViewById(R.id.history_withdraw_tab)
        convertAmountInput = findViewById(R.id.convert_amount_input)
        convertButtonAction = findViewById(R.id.convert_button_action)
        shareMobileInput = findViewById(R.id.share_mobile_input)
        shareAmountInput = findViewById(R.id.share_amount_input)
        shareNowButton = findViewById(R.id.share_now_button)

        layoutWithdrawalForm = findViewById(R.id.layout_withdrawal_form)
        layoutNoWithdrawalMethods = findViewById(R.id.layout_no_withdrawal_methods)

        // --- Screenshot UI Init with Try-Catch to prevent crash ---
        try {
            btnSelectScreenshotDeposit = findViewById(R.id.btn_select_screenshot_deposit)
            tvUploadStatusDeposit = findViewById(R.id.tv_upload_status_deposit)
            ivScreenshotPreviewDeposit = findViewById(R.id.iv_screenshot_preview_deposit)
            // Default hint; submitDepositRequestToFirestore restores this same text after a
            // successful request.
            tvUploadStatusDeposit.text = "Upload Payment Screenshot (Required)"
        } catch (e: Exception) {
            Log.e("WalletActivity", "Screenshot UI elements not found: ${e.message}")
        }

        shareMobileInput.setText("+92")
        // If an edit removes the "+92" prefix, the field is reset to just "+92" with the cursor at
        // its end. The setText inside afterTextChanged calls the watcher again, but the new text
        // starts with "+92", so the loop stops after one pass.
        shareMobileInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val text = it.toString()
                    if (!text.startsWith("+92")) {
                        shareMobileInput.setText("+92")
                        shareMobileInput.setSelection(shareMobileInput.text.length)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Binds every click and change handler: the top buttons swap sections, the action buttons
     * start the money flows, and the four amount fields get the custom keypad.
     */
    private fun setupListeners() {
        // Each top button follows the same steps: hide every section, show its own, tint itself
        // orange and slide the container in.
        depositButton.setOnClickListener { hideAllSections(); depositSection.visibility = View.VISIBLE; selectTopActionButton(depositButton); animateContentContainerIn() }
        withdrawButton.setOnClickListener { hideAllSections(); withdrawSection.visibility = View.VISIBLE; selectTopActionButton(withdrawButton); animateContentContainerIn() }
        // Opening history always resets to the Deposit tab and restarts the listener for "Deposit"
        // records.
        historyButton.setOnClickListener { hideAllSections(); historySection.visibility = View.VISIBLE; selectTopActionButton(historyButton); selectHistoryTab(historyDepositTab); fetchTransactions("Deposit"); animateContentContainerIn() }
        convertButton.setOnClickListener { hideAllSections(); convertSection.visibility = View.VISIBLE; selectTopActionButton(convertButton); animateContentContainerIn() }
        // Restores the "+92" prefix on the share number before showing the share section, just as
        // onResume does.
        shareButton.setOnClickListener { hideAllSections(); shareSection.visibility = View.VISIBLE; selectTopActionButton(shareButton); if (!shareMobileInput.text.startsWith("+92")) { shareMobileInput.setText("+92"); shareMobileInput.setSelection(shareMobileInput.text.length) }; animateContentContainerIn() }

        convertButtonAction.setOnClickListener { performConversion(convertAmountInput.text.toString()) }
        shareNowButton.setOnClickListener { findUserAndShowConfirmation() }
        // The Payment ID is trimmed first, so input made only of spaces counts as empty and gets
        // the toast instead of a transaction.
        submitPaymentIdButton.setOnClickListener { val paymentId = paymentIdInput.text.toString().trim(); if (paymentId.isNotEmpty()) { performPaymentIdTransaction(paymentId) } else { Toast.makeText(this, "Please enter a Payment ID", Toast.LENGTH_SHORT).show() } }

        sendDepositRequestButton.setOnClickListener { handleDepositRequestWithScreenshot() }

        contactAdminButton.setOnClickListener { openWhatsAppChatWithAdmin() }

        sendWithdrawalRequestButton.setOnClickListener { handleWithdrawalRequest() }

        historyDepositTab.setOnClickListener { selectHistoryTab(historyDepositTab); fetchTransactions("Deposit") }
        historyWithdrawTab.setOnClickListener { selectHistoryTab(historyWithdrawTab); fetchTransactions("Withdrawal") }

        // Shows exactly the layout of the checked deposit route; updateDepositSectionsVisibility
        // can later change the check, which runs this listener again.
        depositOptionsGroup.setOnCheckedChangeListener { _, checkedId ->
            paymentIdLayout.visibility = if (checkedId == R.id.radio_payment_id) View.VISIBLE else View.GONE
            addDiamondLayout.visibility = if (checkedId == R.id.radio_add_diamond) View.VISIBLE else View.GONE
        }

        // Records the text of the checked radio button as the method name and shows the drawable
        // whose name matches it.
        withdrawalMethodsGroup.setOnCheckedChangeListener { _, checkedId ->
            val radioButton = findViewById<RadioButton>(checkedId)
            selectedWithdrawalMethod = radioButton.text.toString()
            updateWithdrawalMethodImage(selectedWithdrawalMethod)
        }

        // Each other tab starts its activity with no transition animation and finishes this one;
        // home reorders an existing MainActivity to the front instead of stacking a new one.
        bottomNavigationView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> { val intent = Intent(this, MainActivity::class.java); intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT; startActivity(intent); overridePendingTransition(0, 0); finish(); true }
                R.id.nav_leaderboard -> { val intent = Intent(this, LeaderboardActivity::class.java); startActivity(intent); overridePendingTransition(0, 0); finish(); true }
                // The current tab: the event is accepted and nothing else happens.
                R.id.nav_wallet -> true
                R.id.nav_store -> { val intent = Intent(this, StoreActivity::class.java); startActivity(intent); overridePendingTransition(0, 0); finish(); true }
                R.id.nav_profile -> { val intent = Intent(this, ProfileActivity::class.java); startActivity(intent); overridePendingTransition(0, 0); finish(); true }
                else -> false
            }
        }
        // Copies the shown account number to the clipboard; an empty number is skipped without a
        // toast.
        copyButton.setOnClickListener {
            val textToCopy = accountNumberText.text.toString()
            if (textToCopy.isNotEmpty()) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Account Number", textToCopy)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "Account number copied!", Toast.LENGTH_SHORT).show()
            }
        }
        // Opens the QR payment sheet; an exception while showing it is logged rather than thrown.
        qrPaymentButton?.setOnClickListener {
            try {
                val bottomSheet = QrPaymentBottomSheet()
                bottomSheet.show(supportFragmentManager, "QrPaymentBottomSheetTag")
            } catch (e: Exception) {
                Log.e("WalletActivity", "Error showing QrPaymentBottomSheet", e)
            }
        }
        // Guarded because btnSelectScreenshotDeposit is only bound inside the try block in
        // initViews.
        try {
            btnSelectScreenshotDeposit.setOnClickListener { openImageChooserForDeposit() }
        } catch (e: Exception) {
            Log.e("WalletActivity", "Failed to set listener on btnSelectScreenshotDeposit: ${e.message}")
        }

        // The four amount fields use the bottom-sheet keypad; the Payment ID, reference, account
        // and mobile fields keep the system keyboard.
        setupCustomKeypad(transactionAmountInput)
        setupCustomKeypad(withdrawalAmountInput)
        setupCustomKeypad(convertAmountInput)
        setupCustomKeypad(shareAmountInput)
    }

    /**
     * Turns off the system keyboard for the field and opens the keypad both when the field gains
     * focus and when it is clicked.
     */
    private fun setupCustomKeypad(editText: EditText) {
        editText.showSoftInputOnFocus = false

        editText.setOnClickListener {
            openCustomKeypad(editText)
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                openCustomKeypad(editText)
            }
        }
    }

    /**
     * Builds a bottom-sheet number pad that types straight into targetEditText. While it is open
     * it lifts contentContainer so the field stays visible, and on dismiss it moves the container
     * back.
     */
    private fun openCustomKeypad(targetEditText: EditText) {
        val dialog = BottomSheetDialog(this)

        // The sheet's own window hides the system bars too, matching the activity, and sets the
        // dim to 0 so the screen behind stays fully visible.
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            window.setDimAmount(0f)
        }

        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_keypad, null)
        dialog.setContentView(view)
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        // Shift the content up so the focused input stays above the keypad
        dialog.setOnShowListener {
            // Posted so the sheet has been laid out and view.height is the measured keypad height
            // rather than 0.
            view.post {
                try {
                    // Keypad height in pixels
                    val keypadHeight = view.height

                    val location = IntArray(2)
                    targetEditText.getLocationOnScreen(location)
                    // Bottom edge of the input in screen pixels: its top on screen plus its
                    // height.
                    val inputBottom = location[1] + targetEditText.height

                    val screenHeight = resources.displayMetrics.heightPixels
                    // Assumes the sheet sits at the bottom of the screen, so its top edge is the
                    // screen height minus the keypad height.
                    val keypadTopY = screenHeight - keypadHeight

                    // Only move when the input would be covered by the keypad
                    if (inputBottom > keypadTopY) {

                        val extraGapDp = 20

                        val extraGapPx = (extraGapDp * resources.displayMetrics.density).toInt()
                        // A negative offset moves the container up. Example: screen 2400 px,
                        // keypad 900 px gives a keypad top of 1500; an input bottom of 1700 with
                        // density 2.75 gives a gap of 55 px, so translationY = 1500 − 1700 − 55 =
                        // −255.
                        val translationY = (keypadTopY - inputBottom - extraGapPx).toFloat()

                        contentContainer.animate().translationY(translationY).setDuration(250).start()
                    }
                } catch (e: Exception) {
                    Log.e("WalletActivity", "Error calculating translation", e)
                }
            }
        }

        // Always animates back to 0, whether or not the container was moved.
        dialog.setOnDismissListener {
            contentContainer.animate().translationY(0f).setDuration(200).start()
        }

        // Maps each keypad button id to the text it appends; any key id the inflated layout lacks
        // is skipped by the ?. below.
        val keys = mapOf(
            R.id.key0 to "0", R.id.key1 to "1", R.id.key2 to "2", R.id.key3 to "3", R.id.key4 to "4",
            R.id.key5 to "5", R.id.key6 to "6", R.id.key7 to "7", R.id.key8 to "8", R.id.key9 to "9",
            R.id.keyDot to "."
        )

        for ((id, valueStr) in keys) {
            view.findViewById<View>(id)?.setOnClickListener {
                it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                // Appends at the end of the text, not at the cursor. The amount handlers parse
                // with toLongOrNull, so text that contains "." becomes null and is rejected as an
                // invalid amount.
                targetEditText.append(valueStr)
            }
        }

        val backspaceBtn = view.findViewById<View>(R.id.keyBackspace)

        // Removes the last character and puts the cursor back at the end; an empty field is left
        // as it is.
        backspaceBtn?.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            val currentText = targetEditText.text.toString()
            if (currentText.isNotEmpty()) {
                targetEditText.setText(currentText.dropLast(1))
                targetEditText.setSelection(targetEditText.text?.length ?: 0)
            }
        }

        // A long press clears the whole field; returning true consumes the press, so the normal
        // backspace click does not also run.
        backspaceBtn?.setOnLongClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            targetEditText.text?.clear()
            true
        }

        view.findViewById<View>(R.id.btnDone)?.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The deposit adapter's tap callback routes to updateSelectedMethodDetails, which also sets
     * selectedDepositMethod; methods scroll horizontally, history vertically.
     */
    private fun setupRecyclerViews() {
        depositMethodAdapter = DepositMethodAdapter(this, depositMethodsList) { method ->
            updateSelectedMethodDetails(method)
        }
        depositMethodsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        depositMethodsRecyclerView.adapter = depositMethodAdapter
        transactionAdapter = TransactionHistoryAdapter(transactionList)
        historyRecyclerView.layoutManager = LinearLayoutManager(this)
        historyRecyclerView.adapter = transactionAdapter
    }

    /**
     * Each call starts an asynchronous read or listener, so the callbacks can arrive in any order;
     * the two deposit-route listeners each call updateDepositSectionsVisibility, so the section
     * reflects whatever has arrived so far.
     */
    private fun loadFirebaseData() {
        listenForUserBalance()
        fetchAppSettings()
        fetchPaymentSystemSettings()
        fetchDepositMethods()
        fetchWithdrawalMethods()
        fetchApiKeysFromFirestore()
    }

    /**
     * A one-time read, not a listener, so changes to the api_keys document only take effect when
     * the activity is created again. Missing fields become empty strings, except the upload URL,
     * which keeps its initial value.
     */
    private fun fetchApiKeysFromFirestore() {
        db.collection("app_controls").document("api_keys").get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    imgbbApiKey = document.getString("imgbbKey") ?: ""
                    imgbbUploadUrl = document.getString("imgbbUploadUrl") ?: imgbbUploadUrl
                    oneSignalAppId = document.getString("oneSignalAppId") ?: ""
                    oneSignalRestApiKey = document.getString("oneSignalRestKey") ?: ""
                    Log.d("WalletActivity", "API keys loaded successfully.")
                } else {
                    Log.e("WalletActivity", "API keys document not found.")
                }
            }
            .addOnFailureListener { e ->
                Log.e("WalletActivity", "Failed to fetch API keys", e)
            }
    }

    /**
     * Asks for the notification permission only on API 33 and above and only if it is not already
     * granted; older versions need no runtime grant.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
            }
        }
    }

    /**
     * Streams the signed-in user's document into the balance texts and the cached winning balance,
     * name and mobile. With no user id nothing is attached; a failed, null or missing snapshot is
     * logged and leaves the previous values in place.
     */
    private fun listenForUserBalance() {
        val userId = UserSessionManager.getUserId(this) ?: return
        snapshotListeners += db.collection("users").document(userId).addSnapshotListener { snapshot, e ->
            if (e != null || snapshot == null || !snapshot.exists()) {
                Log.w("WalletActivity", "User data listen failed.")
                return@addSnapshotListener
            }
            depositBalanceText.text = (snapshot.getLong("depositBalance") ?: 0).toString()
            currentWinningBalance = snapshot.getLong("winningBalance") ?: 0
            winningBalanceText.text = currentWinningBalance.toString()
            userName = snapshot.getString("name") ?: ""
            userMobile = snapshot.getString("mobile") ?: ""
        }
    }

    /**
     * Streams the settings document into the share button visibility, the exchange-rate text, the
     * three limits and the admin contact. A missing document hides the share button and keeps the
     * previous limits.
     */
    private fun fetchAppSettings() {
        snapshotListeners += db.collection("app_controls").document("settings").addSnapshotListener { snapshot, e ->
            if (e != null) { Log.w("WalletActivity", "Listen failed.", e); return@addSnapshotListener }
            if (snapshot != null && snapshot.exists()) {
                // Sharing stays hidden unless coins_share is explicitly true.
                val isShareEnabled = snapshot.getBoolean("coins_share") ?: false
                shareButton.visibility = if (isShareEnabled) View.VISIBLE else View.GONE
                // Read through get()?.toString(), so either a number or a string field shows as
                // is: 2.5 with the default currency renders "1 = 2.5 PKR".
                val amount = snapshot.get("exchange_rate_amount")?.toString() ?: "1.0"
                val currency = snapshot.getString("exchange_rate_currency") ?: "PKR"
                exchangeRateTextView.text = "1 = $amount $currency"

                minDepositLimit = snapshot.getLong("min_deposit_limit") ?: 500L
                minWithdrawalLimit = snapshot.getLong("min_withdrawal_limit") ?: 500L
                minCoinsSharingLimit = snapshot.getLong("min_coins_sharing_limit") ?: 100L

                adminWhatsappNumber = snapshot.getString("admin_whatsapp_contact") ?: ""
            } else {
                shareButton.visibility = View.GONE
            }
        }
    }

    /**
     * Hides all five sections; callers then make one of them visible again.
     */
    private fun hideAllSections() {
        depositSection.visibility = View.GONE; withdrawSection.visibility = View.GONE; historySection.visibility = View.GONE; convertSection.visibility = View.GONE; shareSection.visibility = View.GONE
    }

    /**
     * Tints all five top buttons gray, then the chosen one orange, so exactly one looks active.
     */
    private fun selectTopActionButton(selectedButton: com.google.android.material.button.MaterialButton) {
        val activeColor = androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_orange_active)
        val inactiveColor = androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_gray_inactive)
        val topActionButtons = listOf(depositButton, withdrawButton, historyButton, convertButton, shareButton)
        topActionButtons.forEach { it.backgroundTintList = inactiveColor }
        selectedButton.backgroundTintList = activeColor
    }

    /**
     * Reuses the deposit-success layout for every success message, filling in only the title and
     * message; the transparent window background lets the layout's own shape show.
     */
    private fun showInfoDialog(title: String, message: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_deposit_success, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_success_title)
        val tvMessage = dialogView.findViewById<TextView>(R.id.tv_success_message)
        val okButton = dialogView.findViewById<MaterialButton>(R.id.ok_button)

        tvTitle.text = title
        tvMessage.text = message
        okButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()
    }

    /**
     * Plays the coin sound once and frees the player when it finishes; MediaPlayer.create returns
     * null when it fails, and the resulting exception is caught and logged.
     */
    private fun playSound() {
        try {
            val mediaPlayer = MediaPlayer.create(this, R.raw.money_notification_sound)
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start()
        } catch (e: Exception) {
            Log.e("WalletActivity", "Error playing sound", e)
        }
    }

    /**
     * Streams the user's history records whose type field equals the given string exactly
     * ("Deposit" or "Withdrawal" from the tabs), newest first. A failed listen is logged and
     * leaves the list as it is; with no user id nothing changes.
     */
    private fun fetchTransactions(type: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        // Drops the previous tab's listener first so an older query cannot overwrite the list
        // after a tab switch.
        historyListener?.remove()
        historyListener = db.collection("users").document(userId).collection("user_transactions")
            .whereEqualTo("type", type).orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshots, e ->
                if (e != null) { Log.e("History", "Listen failed.", e); return@addSnapshotListener }
                val fetchedTransactions = mutableListOf<Transaction>()
                // Documents that cannot be mapped to Transaction are skipped rather than failing
                // the whole list.
                snapshots?.documents?.forEach { doc -> doc.toObject(Transaction::class.java)?.let { fetchedTransactions.add(it) } }
                transactionAdapter.updateData(fetchedTransactions)
                // An empty result hides the list and shows the empty view, whose text names the
                // tab, for example "Empty Withdrawal History".
                historyRecyclerView.visibility = if (fetchedTransactions.isEmpty()) View.GONE else View.VISIBLE
                emptyHistoryLayout.visibility = if (fetchedTransactions.isEmpty()) View.VISIBLE else View.GONE
                emptyHistoryText.text = "Empty $type History"
            }
    }

    /**
     * Tints both history tabs gray, then the chosen one orange.
     */
    private fun selectHistoryTab(selectedTab: com.google.android.material.button.MaterialButton) {
        historyDepositTab.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_gray_inactive)
        historyWithdrawTab.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_gray_inactive)
        selectedTab.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_orange_active)
    }

    /**
     * Moves coins from the winning balance to the deposit balance and logs a PAID "CONVERSION"
     * record. Example: with a winning balance of 800, converting 300 leaves 500 and adds 300 to
     * the deposit balance; "0", "abc" or "12.5" get the invalid-amount toast.
     */
    private fun performConversion(amountStr: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        val amount = amountStr.toLongOrNull()
        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Please enter a valid amount.", Toast.LENGTH_SHORT).show()
            return
        }
        // A quick check against the cached balance, run before any network call; the transaction
        // below checks the stored value again.
        if (amount > currentWinningBalance) {
            Toast.makeText(this, "Insufficient winning balance.", Toast.LENGTH_SHORT).show()
            return
        }
        val userRef = db.collection("users").document(userId)
        // The stored balance is read inside the transaction, and Firestore may re-run this block
        // on contention, so the check and both updates always work on one consistent read.
        db.runTransaction { transaction ->
            val currentWinning = transaction.get(userRef).getLong("winningBalance") ?: 0
            // Throwing aborts the transaction with no writes, and its message reaches the failure
            // toast.
            if (amount > currentWinning) throw Exception("Not enough balance.")
            transaction.update(userRef, "winningBalance", currentWinning - amount)
            transaction.update(userRef, "depositBalance", FieldValue.increment(amount))
            // The record's id is generated on the client so it can also be stored inside the
            // record as the id field.
            val transactionDoc = userRef.collection("user_transactions").document()
            transaction.set(transactionDoc, Transaction(
                id = transactionDoc.id,
                userId = userId,
                userName = userName,
                userMobile = userMobile,
                amount = amount,
                type = "CONVERSION",
                method = "Winning to Deposit",
                status = "PAID",
                timestamp = Timestamp(Date()),
                displayType = "Convert"
            ))
        }.addOnSuccessListener {
            showInfoDialog("Conversion Successful!", "$amount coins converted.")
            convertAmountInput.text.clear()
            playSound()
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Validates the recipient number and amount, looks up the user with that exact mobile string
     * and asks for confirmation. The checks run in order: prefix, then length, then a positive
     * amount, then the minimum, then the cached winning balance.
     */
    private fun findUserAndShowConfirmation() {
        val mobile = shareMobileInput.text.toString().trim()
        val amount = shareAmountInput.text.toString().toLongOrNull()

        if (!mobile.startsWith("+92")) {
            Toast.makeText(this, "Number must start with +92 country code", Toast.LENGTH_SHORT).show()
            return
        }
        // "+92" plus ten digits is 13 characters, so any other length is rejected, whatever the
        // characters are.
        if (mobile.length != 13) {
            Toast.makeText(this, "Please enter a valid 10-digit mobile number after +92", Toast.LENGTH_LONG).show()
            return
        }
        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Enter a valid amount", Toast.LENGTH_SHORT).show()
            return
        }
        if (amount < minCoinsSharingLimit) {
            Toast.makeText(this, "Min sharing limit is $minCoinsSharingLimit", Toast.LENGTH_LONG).show()
            return
        }
        if (amount > currentWinningBalance) {
            Toast.makeText(this, "Insufficient winning balance", Toast.LENGTH_LONG).show()
            return
        }

        // Exact match on the stored mobile field; limit(1) means that if several users share a
        // number, only the first returned is used.
        db.collection("users")
            .whereEqualTo("mobile", mobile)
            .limit(1)
            .get()
            .addOnSuccessListener { result ->
                if (result.isEmpty) {
                    Toast.makeText(this, "User not found", Toast.LENGTH_SHORT).show()
                    return@addOnSuccessListener
                }

                val userDoc = result.documents[0]
                // uid is taken from the document id, so the transaction updates the same document
                // the query found.
                val receiver = userDoc.toObject(User::class.java)?.copy(uid = userDoc.id)

                if (receiver != null) {
                    val currentUser = UserSessionManager.getUserId(this)
                    // Compares the found uid with the signed-in id so a user cannot pick
                    // themselves as the recipient.
                    if (receiver.uid == currentUser) {
                        Toast.makeText(this, "You cannot share with yourself.", Toast.LENGTH_SHORT).show()
                        return@addOnSuccessListener
                    }
                    showShareConfirmationDialog(receiver, amount)
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Error finding user", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Shows the recipient's name and photo with a confirm prompt; only the yes button starts
     * performShareTransaction, and either button closes the dialog.
     */
    private fun showShareConfirmationDialog(receiver: User, amount: Long) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_share, null)
        val alertDialog = AlertDialog.Builder(this).setView(dialogView).create()

        val profileImage = dialogView.findViewById<CircleImageView>(R.id.receiver_profile_image)
        val nameText = dialogView.findViewById<TextView>(R.id.receiver_name_text)
        val messageText = dialogView.findViewById<TextView>(R.id.share_confirm_message)
        val yesButton = dialogView.findViewById<MaterialButton>(R.id.yes_button)
        val cancelButton = dialogView.findViewById<MaterialButton>(R.id.cancel_button)

        nameText.text = receiver.name
        messageText.text = "Are you sure you want to share 💎$amount with ${receiver.name}"

        // An empty profile URL falls back to the bundled profile drawable instead of a Glide load.
        if (receiver.profileImageUrl.isNotEmpty()) {
            Glide.with(this).load(receiver.profileImageUrl).into(profileImage)
        } else {
            profileImage.setImageResource(R.drawable.ic_profile)
        }

        yesButton.setOnClickListener {
            performShareTransaction(receiver, amount)
            alertDialog.dismiss()
        }

        cancelButton.setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()
    }

    /**
     * Moves amount from the sender's winning balance to the recipient's in one transaction, then
     * logs the share, shows the result and notifies the recipient. A thrown "Insufficient
     * balance." aborts everything and its message is shown in the toast.
     */
    private fun performShareTransaction(receiver: User, amount: Long) {
        val senderId = UserSessionManager.getUserId(this) ?: return
        val senderRef = db.collection("users").document(senderId)
        val receiverRef = db.collection("users").document(receiver.uid)

        db.runTransaction { transaction ->
            val senderSnapshot = transaction.get(senderRef)
            val currentWinning = senderSnapshot.getLong("winningBalance") ?: 0

            if (amount > currentWinning) {
                throw Exception("Insufficient balance.")
            }

            transaction.update(senderRef, "winningBalance", currentWinning - amount)
            transaction.update(receiverRef, "winningBalance", FieldValue.increment(amount))

        }.addOnSuccessListener {
            // Runs only after the balance transaction commits, as a separate batch, so the history
            // and notification documents are written after the balances have moved.
            createShareHistoryRecords(senderId, receiver, amount)
            showInfoDialog("Sharing Successful!", "$amount coins shared with ${receiver.name}")
            shareAmountInput.text.clear()
            // Clears the number and then restores the "+92" prefix, since the watcher on that
            // field also restores it.
            shareMobileInput.text.clear()
            shareMobileInput.setText("+92")
            playSound()
            notificationHelper.showShareSuccessNotification(receiver, amount)
            // The push uses the sender's cached userName, which is empty if the user document has
            // not loaded yet.
            sendTargetedNotification(receiver.uid, "💎 Coins Received! ✅", "You have received 💎$amount from $userName.")

        }.addOnFailureListener { e ->
            Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Writes three documents in one batch: a SHARE_SENT record for the sender, a SHARE_RECEIVED
     * record for the recipient and an entry in the recipient's notifications. The batch commits
     * all three or none, and no listener is attached to the commit.
     */
    private fun createShareHistoryRecords(senderId: String, receiver: User, amount: Long) {
        val batch = db.batch()

        val senderLogRef = db.collection("users").document(senderId).collection("user_transactions").document()
        // The sender's record carries the recipient's name and mobile in its method text, for
        // example "Sent to A (+92…)".
        batch.set(senderLogRef, Transaction(
            id = senderLogRef.id,
            userId = senderId,
            userName = userName,
            userMobile = userMobile,
            amount = amount,
            type = "SHARE_SENT",
            method = "Sent to ${receiver.name} (${receiver.mobile})",
            status = "PAID",
            timestamp = Timestamp(Date()),
            displayType = "Withdrawal"
        ))

        val receiverLogRef = db.collection("users").document(receiver.uid).collection("user_transactions").document()
        batch.set(receiverLogRef, Transaction(
            id = receiverLogRef.id,
            userId = receiver.uid,
            userName = receiver.name,
            userMobile = receiver.mobile,
            amount = amount,
            type = "SHARE_RECEIVED",
            method = "Received from $userName",
            status = "PAID",
            timestamp = Timestamp(Date()),
            displayType = "Share"
        ))

        val notificationRef = db.collection("users").document(receiver.uid).collection("notifications").document()
        batch.set(notificationRef, hashMapOf(
            "title" to "💎 Coins Received! ✅",
            "message" to "You have received 💎$amount from $userName.",
            "timestamp" to Timestamp.now()
        ))

        batch.commit()
    }

    /**
     * Gathers the deposit inputs and checks them in order (signed-in user, chosen method, positive
     * amount, minimum, reference id, screenshot) before the upload starts. Example: an amount of
     * 400 against the default minimum of 500 stops at the minimum-amount toast.
     */
    private fun handleDepositRequestWithScreenshot() {
        val amountStr = transactionAmountInput.text.toString()
        val transactionId = transactionRefInput.text.toString().trim()
        val userId = UserSessionManager.getUserId(this)
        val method = selectedDepositMethod
        val imageUri = selectedDepositImageUri

        if (userId == null) {
            Toast.makeText(this, "User not logged in.", Toast.LENGTH_SHORT).show()
            return
        }
        if (method == null) {
            Toast.makeText(this, "Please select a deposit method.", Toast.LENGTH_SHORT).show()
            return
        }
        val amount = amountStr.toLongOrNull()
        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Please enter a valid amount.", Toast.LENGTH_SHORT).show()
            return
        }
        if (amount < minDepositLimit) {
            Toast.makeText(this, "Minimum deposit amount is $minDepositLimit", Toast.LENGTH_LONG).show()
            return
        }
        if (transactionId.isEmpty()) {
            Toast.makeText(this, "Please enter the Transaction Ref ID (TID).", Toast.LENGTH_SHORT).show()
            return
        }
        if (imageUri == null) {
            Toast.makeText(this, "Please upload a payment screenshot.", Toast.LENGTH_SHORT).show()
            return
        }

        uploadImageAndSubmitRequest(amount, transactionId, method, imageUri)
    }

    /**
     * Uploads the chosen screenshot, then writes the deposit request with the returned image link.
     * Every path that stops early re-enables the submit button and puts the result in the status
     * text.
     */
    private fun uploadImageAndSubmitRequest(amount: Long, userTid: String, method: DepositMethod, imageUri: Uri) {
        if (imgbbApiKey.isEmpty()) {
            Toast.makeText(this, "Error: Image API Key not loaded. Please try again later.", Toast.LENGTH_LONG).show()
            return
        }

        tvUploadStatusDeposit.text = "Uploading image... Please wait."
        // Disabled from here on so another tap cannot start a second upload; each failure path and
        // the final Firestore callback enable it again.
        sendDepositRequestButton.isEnabled = false

        val bitmap: Bitmap
        try {
            bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
        } catch (e: Exception) {
            tvUploadStatusDeposit.text = "❌ Failed to read image. Try again."
            sendDepositRequestButton.isEnabled = true
            return
        }

        val outputStream = ByteArrayOutputStream()
        // Re-encodes as JPEG at quality 80 whatever the source format, then Base64-encodes the
        // bytes for the form body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val imageBytes = outputStream.toByteArray()
        val encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        val imgbbUrl = "$imgbbUploadUrl?key=$imgbbApiKey"
        val queue = Volley.newRequestQueue(this)
        // Each call makes its own RequestQueue; stopping it once the request finishes ends that
        // queue's dispatcher threads.
        queue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queue.stop() }

        val request = object : com.android.volley.toolbox.StringRequest(
            Request.Method.POST, imgbbUrl,
            { response ->
                try {
                    // Only data.url is read from the reply; a reply without that shape falls to
                    // the catch below and counts as a failed upload.
                    val json = JSONObject(response)
                    val data = json.getJSONObject("data")
                    val imageUrl = data.getString("url")
                    tvUploadStatusDeposit.text = "✅ Uploaded! Submitting request..."
                    submitDepositRequestToFirestore(amount, userTid, method, imageUrl)
                } catch (e: Exception) {
                    Log.e("WalletActivity", "ImageBB JSON Parse Failed: ${e.message}")
                    tvUploadStatusDeposit.text = "❌ Upload Failed (Response Error). Try Again."
                    sendDepositRequestButton.isEnabled = true
                }
            },
            { error ->
                Log.e("WalletActivity", "ImageBB Upload Failed: ${error.networkResponse?.statusCode}")
                // Shows the server's reply body when one exists, and a generic message for
                // timeouts and other failures without a response.
                val errorMsg = if (error.networkResponse?.data != null) {
                    try { "Upload Failed: ${String(error.networkResponse.data)}" } catch (e: Exception) { "Upload Failed. Try Again." }
                } else {
                    "Upload Failed. Try Again."
                }
                tvUploadStatusDeposit.text = "❌ $errorMsg"
                sendDepositRequestButton.isEnabled = true
            }
        ) {
            // Sends the image as the form field "image" in a POST body.
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["image"] = encodedImage
                return params
            }
        }

        // 30 second timeout with zero retries, so a slow upload is never sent a second time.
        request.retryPolicy = DefaultRetryPolicy(30000, 0, 1.0f)
        queue.add(request)
    }

    /**
     * Writes the request to deposit_requests and a copy to the user's history as a batch. Both
     * share one document id and differ only by the added "type" of "Deposit", which is what the
     * Deposit history tab queries. "transactionRefId" holds the uploaded image link, and "userTid"
     * holds the typed reference.
     */
    private fun submitDepositRequestToFirestore(amount: Long, userTid: String, method: DepositMethod, imageUrl: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        // The id is generated on the client so the same value can be the document id in both
        // collections and the docId field.
        val newDocId = db.collection("deposit_requests").document().id

        val requestData = hashMapOf(
            "docId" to newDocId,
            "userId" to userId,
            "userName" to userName,
            "userMobile" to userMobile,
            "amount" to amount,
            "transactionRefId" to imageUrl,
            "userTid" to userTid,
            "method" to method.name,
            "status" to "Pending",
            "timestamp" to Timestamp(Date())
        )

        // The batch commits both documents together or neither.
        val batch = db.batch()
        batch.set(db.collection("deposit_requests").document(newDocId), requestData)
        val historyRef = db.collection("users").document(userId).collection("user_transactions").document(newDocId)
        val historyData = requestData.plus("type" to "Deposit")
        batch.set(historyRef, historyData)

        // On success the form, preview, status text and selected image are reset so the next
        // deposit starts empty.
        batch.commit().addOnSuccessListener {
            showInfoDialog("Request Submitted!", "Your request has been sent for verification.")
            transactionAmountInput.text.clear()
            transactionRefInput.text.clear()
            ivScreenshotPreviewDeposit.visibility = View.GONE
            tvUploadStatusDeposit.text = "Upload Payment Screenshot (Required)"
            selectedDepositImageUri = null
            sendDepositRequestButton.isEnabled = true
        }.addOnFailureListener {
            Toast.makeText(this, "Failed to submit request: ${it.message}", Toast.LENGTH_SHORT).show()
            sendDepositRequestButton.isEnabled = true
        }
    }

    /**
     * Redeems a Payment ID document: its paymentAmount is added to the deposit balance, the
     * document is deleted and a PAID "Deposit" record is logged, all in one transaction. An
     * unknown or used id comes back as a TransactionResult rather than an error, so the success
     * listener shows the matching toast.
     */
    private fun performPaymentIdTransaction(paymentId: String) {
        val userId = UserSessionManager.getUserId(this) ?: return
        val userRef = db.collection("users").document(userId)
        val paymentIdRef = db.collection("PaymentIds").document(paymentId)
        db.runTransaction { transaction ->
            val paymentSnapshot = transaction.get(paymentIdRef)
            // Returning instead of throwing ends the transaction with no writes and still reaches
            // the success listener.
            if (!paymentSnapshot.exists()) return@runTransaction TransactionResult.InvalidId
            // Only a Boolean true counts as used; a missing field or any other type passes this
            // check.
            if (paymentSnapshot.data?.get("isUsed") as? Boolean == true) return@runTransaction TransactionResult.AlreadyUsed
            // paymentAmount is stored as text and parsed: "250" gives 250, while an absent or
            // non-numeric value gives 0 and the throw below fails the transaction.
            val amount = paymentSnapshot.getString("paymentAmount")?.toLongOrNull() ?: 0L
            if (amount <= 0L) throw Exception("Invalid payment amount")
            transaction.update(userRef, "depositBalance", FieldValue.increment(amount))
            // The Payment ID document is deleted in the same transaction that credits the balance,
            // so the same id cannot be redeemed twice.
            transaction.delete(paymentIdRef)
            val transactionDocRef = userRef.collection("user_transactions").document()
            val transactionData = mapOf("docId" to transactionDocRef.id, "userId" to userId, "amount" to amount, "type" to "Deposit", "method" to "Payment ID", "status" to "PAID", "timestamp" to Timestamp(Date()))
            transaction.set(transactionDocRef, transactionData)
            return@runTransaction TransactionResult.Success(amount)
        }.addOnSuccessListener { result ->
            when (result) {
                is TransactionResult.Success -> {
                    showInfoDialog("Deposit Successful!", "${result.amount} Coins have been added.")
                    paymentIdInput.text.clear()
                    playSound()
                }
                is TransactionResult.InvalidId -> { Toast.makeText(this, "Invalid Payment ID.", Toast.LENGTH_LONG).show() }
                is TransactionResult.AlreadyUsed -> { Toast.makeText(this, "This Payment ID has already been used.", Toast.LENGTH_LONG).show() }
            }
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Transaction failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Streams the payment-ID switch; a listen error or a missing isEnabled field turns the route
     * off, and every update re-runs the deposit visibility rules.
     */
    private fun fetchPaymentSystemSettings() {
        snapshotListeners += db.collection("app_controls").document("payment_system").addSnapshotListener { snapshot, e ->
            if (e != null) {
                isPaymentIdSectionEnabled = false
            } else {
                isPaymentIdSectionEnabled = snapshot?.getBoolean("isEnabled") ?: false
            }
            updateDepositSectionsVisibility()
        }
    }

    /**
     * Streams enabled deposit methods into the adapter's list and decides whether the method-list
     * route is available; an error turns the route off.
     */
    private fun fetchDepositMethods() {
        snapshotListeners += db.collection("deposit_methods").whereEqualTo("enabled", true).addSnapshotListener { snapshots, e ->
            if (e != null) {
                isAddDiamondSectionEnabled = false
                updateDepositSectionsVisibility()
                return@addSnapshotListener
            }

            // An empty result turns the route off; the list is rebuilt only when there are
            // documents.
            isAddDiamondSectionEnabled = snapshots != null && !snapshots.isEmpty

            if (isAddDiamondSectionEnabled) {
                depositMethodsList.clear()
                snapshots?.documents?.forEach { doc ->
                    doc.toObject(DepositMethod::class.java)?.let {
                        // Each method's id is set from its document id, which
                        // updateSelectedMethodDetails uses as its drawable name.
                        depositMethodsList.add(it.copy(id = doc.id))
                    }
                }
                depositMethodAdapter.notifyDataSetChanged()
                // Auto-selects the first method only while none is chosen, so later updates keep
                // the user's choice.
                if (depositMethodsList.isNotEmpty() && selectedDepositMethod == null) {
                    depositMethodAdapter.selectFirstItem()
                    updateSelectedMethodDetails(depositMethodsList[0])
                }
            }
            updateDepositSectionsVisibility()
        }
    }

    /**
     * Stores the method as the current choice and fills the details card. The logo is the drawable
     * named by the lowercased method id: an id "Bank" looks up "bank", and if no drawable has that
     * name, getIdentifier returns 0 and the app logo is shown.
     */
    private fun updateSelectedMethodDetails(method: DepositMethod) {
        selectedDepositMethod = method
        selectedMethodDetailsCard.visibility = View.VISIBLE
        accountNumberText.text = method.accountNumber
        depositNoteText.text = method.note

        val methodIconName = method.id.lowercase()

        val resId = resources.getIdentifier(methodIconName, "drawable", packageName)
        if (resId != 0) {
            selectedMethodLogo.setImageResource(resId)
        } else {
            selectedMethodLogo.setImageResource(R.drawable.applogo)
        }
    }

    private fun updateDepositSectionsVisibility() {
        // Shown only while no other section is, so an update does not cover the section in view
        if (listOf(withdrawSection, historySection, convertSection, shareSection).none { it.visibility == View.VISIBLE }) depositSection.visibility = View.VISIBLE

        // With both routes off, only the no-methods layout shows and the method is skipped.
        if (!isPaymentIdSectionEnabled && !isAddDiamondSectionEnabled) {
            noMethodsLayout.visibility = View.VISIBLE
            depositOptionsGroup.visibility = View.GONE
            paymentIdLayout.visibility = View.GONE
            addDiamondLayout.visibility = View.GONE
            selectedMethodDetailsCard.visibility = View.GONE
            return
        }

        noMethodsLayout.visibility = View.GONE
        depositOptionsGroup.visibility = View.VISIBLE
        paymentIdRadioButton.visibility = if (isPaymentIdSectionEnabled) View.VISIBLE else View.GONE
        addDiamondRadioButton.visibility = if (isAddDiamondSectionEnabled) View.VISIBLE else View.GONE

        // If only one route is on, its radio button is forced checked so its layout shows; the
        // group's change listener runs for that as well.
        if (!isPaymentIdSectionEnabled) {
            if (depositOptionsGroup.checkedRadioButtonId != R.id.radio_add_diamond) {
                addDiamondRadioButton.isChecked = true
            }
        } else if (!isAddDiamondSectionEnabled) {
            if (depositOptionsGroup.checkedRadioButtonId != R.id.radio_payment_id) {
                paymentIdRadioButton.isChecked = true
            }
        }

        // A layout shows only when its button is checked and its route is on, which covers the
        // state where a hidden button is still the checked one.
        paymentIdLayout.visibility = if (depositOptionsGroup.checkedRadioButtonId == R.id.radio_payment_id && isPaymentIdSectionEnabled) View.VISIBLE else View.GONE
        addDiamondLayout.visibility = if (depositOptionsGroup.checkedRadioButtonId == R.id.radio_add_diamond && isAddDiamondSectionEnabled) View.VISIBLE else View.GONE

        // The details card is shown again only alongside the method-list layout and only once a
        // method has been chosen.
        if (addDiamondLayout.visibility == View.VISIBLE && selectedDepositMethod != null) {
            selectedMethodDetailsCard.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a WhatsApp chat with the admin number from settings and a prefilled deposit message;
     * an empty number shows a toast instead.
     */
    private fun openWhatsAppChatWithAdmin() {
        if (adminWhatsappNumber.isEmpty()) {
            Toast.makeText(this, "Admin contact not available. Please try again later.", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // Spaces and "+" are stripped, so "+12 345 678" becomes "12345678".
            val cleanNumber = adminWhatsappNumber.replace(" ", "").replace("+", "")
            val messageText = "Hello Admin, I am from FWE CLASH. I would like to deposit Diamonds. Please provide the details."
            // The message is URL-encoded as UTF-8 so spaces and punctuation survive inside the
            // link's text parameter.
            val encodedMessage = URLEncoder.encode(messageText, "UTF-8")

            val url = "https://api.whatsapp.com/send?phone=$cleanNumber&text=$encodedMessage"

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            // Any exception here, such as no app to open the link, ends in this toast.
            Toast.makeText(this, "WhatsApp is not installed on your device.", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Reads the withdrawal_methods/settings document once and turns each field whose value is true
     * into a radio button labelled with the field name. With no enabled field, a missing document
     * or a failed read, the form is hidden and the no-methods layout is shown.
     */
    private fun fetchWithdrawalMethods() {
        db.collection("withdrawal_methods").document("settings")
            .get()
            .addOnSuccessListener { document ->
                var hasActiveMethods = false

                if (document != null && document.exists()) {
                    // Clears buttons from any earlier read before adding new ones.
                    withdrawalMethodsGroup.removeAllViews()

                    val methodsMap = document.data
                    var isFirst = true

                    methodsMap?.forEach { (methodName, isEnabled) ->
                        if (isEnabled as Boolean) {
                            hasActiveMethods = true
                            val radioButton = RadioButton(this).apply {
                                text = methodName
                                setTextColor(ContextCompat.getColor(this@WalletActivity, R.color.black))
                            }
                            withdrawalMethodsGroup.addView(radioButton)

                            if (isFirst) {
                                // The first enabled method is checked right after it is added,
                                // which runs the group's listener and sets
                                // selectedWithdrawalMethod and its image.
                                radioButton.isChecked = true
                                isFirst = false
                            }
                        }
                    }
                }
                updateWithdrawalUIVisibility(hasActiveMethods)
            }
            .addOnFailureListener {
                updateWithdrawalUIVisibility(false)
            }
    }

    /**
     * Shows either the withdrawal form or the no-methods layout, never both.
     */
    private fun updateWithdrawalUIVisibility(hasMethods: Boolean) {
        if (hasMethods) {
            layoutWithdrawalForm.visibility = View.VISIBLE
            layoutNoWithdrawalMethods.visibility = View.GONE
        } else {
            layoutWithdrawalForm.visibility = View.GONE
            layoutNoWithdrawalMethods.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the drawable named by the lowercased method name, and hides the image when the name is
     * null or no such drawable exists; a name with spaces, like "Bank Transfer", matches no
     * drawable name and hides it.
     */
    private fun updateWithdrawalMethodImage(methodName: String?) {
        if (methodName == null) {
            selectedWithdrawalMethodImage.visibility = View.GONE
            return
        }

        val resourceName = methodName.lowercase()
        val resId = resources.getIdentifier(resourceName, "drawable", packageName)

        if (resId != 0) {
            selectedWithdrawalMethodImage.setImageResource(resId)
            selectedWithdrawalMethodImage.visibility = View.VISIBLE
        } else {
            selectedWithdrawalMethodImage.visibility = View.GONE
        }
    }

    /**
     * Validates the withdrawal form, then deducts the amount and writes a Pending request plus its
     * history copy in one transaction. The checks run in order: method, empty fields, a positive
     * amount, the minimum, then the cached winning balance.
     */
    private fun handleWithdrawalRequest() {
        val accountNumber = withdrawalAccountNumberInput.text.toString().trim()
        val accountName = withdrawalAccountNameInput.text.toString().trim()
        val amountStr = withdrawalAmountInput.text.toString()
        val amount = amountStr.toLongOrNull()

        if (selectedWithdrawalMethod == null) {
            Toast.makeText(this, "Please select a payment method.", Toast.LENGTH_SHORT).show()
            return
        }
        if (accountNumber.isEmpty() || accountName.isEmpty() || amountStr.isEmpty()) {
            Toast.makeText(this, "Please fill all fields.", Toast.LENGTH_SHORT).show()
            return
        }
        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Please enter a valid amount.", Toast.LENGTH_SHORT).show()
            return
        }
        if (amount < minWithdrawalLimit) {
            Toast.makeText(this, "Minimum withdrawal amount is $minWithdrawalLimit", Toast.LENGTH_LONG).show()
            return
        }
        // A quick check against the cached balance; the transaction re-reads the stored value
        // before deducting.
        if (amount > currentWinningBalance) {
            Toast.makeText(this, "Insufficient winning balance.", Toast.LENGTH_LONG).show()
            return
        }

        val userId = UserSessionManager.getUserId(this) ?: return
        val userRef = db.collection("users").document(userId)

        // The balance is deducted as soon as the request is written, while it is still Pending; a
        // thrown error aborts all three writes.
        db.runTransaction { transaction ->
            val currentWinning = transaction.get(userRef).getLong("winningBalance") ?: 0
            if (amount > currentWinning) {
                throw Exception("You don't have enough winning balance.")
            }
            transaction.update(userRef, "winningBalance", currentWinning - amount)

            // The request id is made inside the transaction and reused as the history record's id,
            // so the two documents can be matched.
            val newRequestRef = db.collection("withdrawal_requests").document()
            val requestData = hashMapOf(
                "docId" to newRequestRef.id,
                "userId" to userId,
                "userName" to userName,
                "userMobile" to userMobile,
                "amount" to amount,
                "method" to selectedWithdrawalMethod,
                "accountNumber" to accountNumber,
                "accountName" to accountName,
                "status" to "Pending",
                "timestamp" to Timestamp(Date())
            )

            transaction.set(newRequestRef, requestData)

            val transactionLogRef = userRef.collection("user_transactions").document(newRequestRef.id)
            // Same data plus "type" of "Withdrawal", which is what the Withdrawal history tab
            // queries.
            val transactionLogData = requestData.plus("type" to "Withdrawal")
            transaction.set(transactionLogRef, transactionLogData)

        }.addOnSuccessListener {
            showInfoDialog("Request Sent!", "Your withdrawal request has been sent for processing.")
            withdrawalAccountNumberInput.text.clear()
            withdrawalAccountNameInput.text.clear()
            withdrawalAmountInput.text.clear()
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Looks up the recipient's stored oneSignalId and sends the push to it; a missing document or
     * id is only logged.
     */
    private fun sendTargetedNotification(targetUserId: String, title: String, message: String) {
        db.collection("users").document(targetUserId).get().addOnSuccessListener { doc ->
            if (doc != null && doc.exists()) {
                val targetSubscriptionId = doc.getString("oneSignalId")

                if (!targetSubscriptionId.isNullOrEmpty()) {
                    callOneSignalApi(targetSubscriptionId, title, message)
                } else {
                    Log.e("WalletActivity", "Receiver's OneSignal ID not found.")
                }
            } else {
                Log.e("WalletActivity", "Receiver's user document not found.")
            }
        }.addOnFailureListener { e ->
            Log.e("WalletActivity", "Error fetching receiver's user data", e)
        }
    }

    /**
     * Posts a push to the OneSignal REST endpoint for one subscription id, with the heading and
     * text under "en". It sends nothing when either key is empty, and the result is only logged.
     */
    private fun callOneSignalApi(targetSubscriptionId: String, title: String, message: String) {
        if (oneSignalAppId.isEmpty() || oneSignalRestApiKey.isEmpty()) {
            Log.e("WalletActivity", "OneSignal keys are missing. Push failed.")
            return
        }

        val jsonBody = JSONObject()
        try {
            jsonBody.put("app_id", oneSignalAppId)
            // Targets the recipient's single subscription id, wrapped in a one-element array.
            jsonBody.put("include_subscription_ids", JSONArray().put(targetSubscriptionId))
            jsonBody.put("headings", JSONObject().put("en", title))
            jsonBody.put("contents", JSONObject().put("en", message))
        } catch (e: Exception) { e.printStackTrace() }

        val url = "https://onesignal.com/api/v1/notifications"
        val queue = Volley.newRequestQueue(this)
        // Each push gets its own queue, stopped once its request finishes, as in the image upload.
        queue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) queue.stop() }

        val jsonRequest = object : JsonObjectRequest(
            Request.Method.POST, url, jsonBody,
            Response.Listener<JSONObject> {
                Log.i("WalletActivity", "Push notification sent to receiver.")
            },
            Response.ErrorListener { error ->
                Log.e("WalletActivity", "Failed to send push notification: ${error.networkResponse?.statusCode} ${error.message}")
            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                // Sends the REST key from the api_keys document in the Basic Authorization header.
                headers["Authorization"] = "Basic $oneSignalRestApiKey"
                return headers
            }
        }
        queue.add(jsonRequest)
    }

    /**
     * Opens the system picker over external images; the choice comes back through onActivityResult
     * with PICK_DEPOSIT_IMAGE_REQUEST.
     */
    private fun openImageChooserForDeposit() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_DEPOSIT_IMAGE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only this request code with RESULT_OK and a non-null URI; a cancelled pick keeps
        // any earlier selection.
        if (requestCode == PICK_DEPOSIT_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            selectedDepositImageUri = data.data
            ivScreenshotPreviewDeposit.setImageURI(selectedDepositImageUri)
            ivScreenshotPreviewDeposit.visibility = View.VISIBLE
            tvUploadStatusDeposit.text = "Screenshot Selected. Click Submit."
        }
    }

    /**
     * Slides the content container up from the bottom; a failure to load the animation is logged
     * and the section still shows.
     */
    private fun animateContentContainerIn() {
        try {
            val slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom)
            contentContainer.startAnimation(slideInAnim)
        } catch (e: Exception) {
            Log.e("WalletActivity", "Error starting content container animation", e)
        }
    }

    /**
     * Staggers the entry: the balance cards start at 0, 150 and 300 ms, the first button row at
     * 300 ms and the second at 450 ms. Each view gets its own loaded Animation so each can have
     * its own start offset.
     */
    private fun startEntryAnimations() {
        try {
            val animLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
            val animRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right)
            val animTop = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top)
            animTop.startOffset = 150
            animRight.startOffset = 300
            cardDepositBalance.startAnimation(animLeft)
            cardWinningBalance.startAnimation(animTop)
            cardExchangeRate.startAnimation(animRight)
            val animLeft2 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
            val animRight2 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right)
            animLeft2.startOffset = 300
            animRight2.startOffset = 300
            depositButton.startAnimation(animLeft2)
            withdrawButton.startAnimation(animRight2)
            val animLeft3 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left)
            val animRight3 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right)
            val animTop2 = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top)
            animLeft3.startOffset = 450
            animTop2.startOffset = 450
            animRight3.startOffset = 450
            historyButton.startAnimation(animLeft3)
            convertButton.startAnimation(animTop2)
            shareButton.startAnimation(animRight3)
        } catch (e: Exception) {
            Log.e("WalletActivity", "Error starting entry animations", e)
        }
    }

    /**
     * Outcome of the Payment ID transaction: Success carries the credited amount, while InvalidId
     * and AlreadyUsed end the transaction with no writes and choose the toast.
     */
    sealed class TransactionResult {
        data class Success(val amount: Long) : TransactionResult()
        object InvalidId : TransactionResult()
        object AlreadyUsed : TransactionResult()
    }
}
