/*
 * Lets a user pick one of the QR deposit methods read from Firestore, view and optionally save
 * that method's QR image, and file a deposit request backed by a payment screenshot. onViewCreated
 * attaches listeners and starts two independent Firestore reads: the enabled QR methods, which
 * fill a radio group, and the image-host upload settings. On submit, the method, amount,
 * screenshot and upload key are checked, the screenshot is compressed and posted with Volley, and
 * the returned image URL is written in one batch to the global deposit requests and to the user's
 * own transactions. The submit button stays disabled until a method is selected and while an
 * upload or write is pending, and every failure after it is disabled turns it back on.
 */
package com.solbelio.app

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.solbelio.app.models.DepositMethod
import com.solbelio.app.utils.UserSessionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.Timestamp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.squareup.picasso.Picasso
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import org.json.JSONObject

/**
 * Shown as a modal bottom sheet; all selection and upload state lives in this fragment instance.
 */
class QrPaymentBottomSheet : BottomSheetDialogFragment() {

    private val db = Firebase.firestore
    private val auth = Firebase.auth

    private lateinit var tvQrTitle: TextView
    private lateinit var scrollViewQrContent: NestedScrollView
    private lateinit var layoutNoQrAvailable: LinearLayout
    private lateinit var lottieAnimationView: LottieAnimationView

    // UI Elements
    private lateinit var rgDepositMethods: RadioGroup
    private lateinit var ivQrCode: ImageView
    private lateinit var tvQrStatus: TextView
    private lateinit var btnDownloadQr: MaterialButton

    private lateinit var etAmountQr: TextInputEditText
    private lateinit var tvUploadStatus: TextView
    private lateinit var ivScreenshotPreview: ImageView
    private lateinit var btnSelectScreenshot: MaterialButton
    private lateinit var btnSubmitQrDeposit: MaterialButton

    /**
     * Holds the gallery URI from the last successful pick; it stays null until then, and
     * handleSubmit refuses to upload while it is null.
     */
    private var selectedImageUri: Uri? = null
    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell the gallery pick
     * apart from the storage permission prompt.
     */
    private val PICK_IMAGE_REQUEST = 1001
    private val STORAGE_PERMISSION_CODE = 1002

    // Loaded from Firestore in onViewCreated.
    private var imgbbApiKey: String = ""
    /**
     * Default upload endpoint, kept whenever the settings document lacks an imgbbUploadUrl field.
     */
    private var imgbbUploadUrl: String = "https://api.imgbb.com/1/upload"

    /**
     * Set only by updateSelectedMethod; handleSubmit blocks while it is null, and
     * saveQrCodeToGallery puts its name in the file name.
     */
    private var selectedMethod: DepositMethod? = null
    /**
     * Receives the hosted image URL parsed from the upload response just before it is handed to
     * submitDepositRequest.
     */
    private var uploadedImageUrl: String? = null
    /**
     * Kept in the same order as the radio buttons, so a button's child index in rgDepositMethods
     * is its index here; the radio listener relies on this match.
     */
    private val depositMethodsList = ArrayList<DepositMethod>()

    companion object {
        // Tag used for every log line in this class.
        const val TAG = "QrPaymentBottomSheet"
        fun newInstance(): QrPaymentBottomSheet = QrPaymentBottomSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Apply the custom bottom sheet dialog theme
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_qr_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvQrTitle = view.findViewById(R.id.tv_qr_title)
        scrollViewQrContent = view.findViewById(R.id.scroll_view_qr_content)
        layoutNoQrAvailable = view.findViewById(R.id.layout_no_qr_available1)
        lottieAnimationView = view.findViewById(R.id.lottie_animation_view)

        rgDepositMethods = view.findViewById(R.id.rg_deposit_methods)
        ivQrCode = view.findViewById(R.id.iv_qr_code_popup)
        tvQrStatus = view.findViewById(R.id.tv_qr_status)
        btnDownloadQr = view.findViewById(R.id.btn_download_qr)
        etAmountQr = view.findViewById(R.id.et_amount_qr)

        tvUploadStatus = view.findViewById(R.id.tv_upload_status)
        ivScreenshotPreview = view.findViewById(R.id.iv_uploaded_screenshot_preview)
        btnSelectScreenshot = view.findViewById(R.id.btn_select_screenshot)
        btnSubmitQrDeposit = view.findViewById(R.id.btn_submit_qr_deposit)

        // updateSelectedMethod enables it once a method exists, so a user cannot submit before the
        // methods query has returned.
        btnSubmitQrDeposit.isEnabled = false // Initially disable submit button

        // Listeners are attached before the query starts, so the radio group's change listener is
        // already in place when setupMethodSelection checks the first button. The two Firestore
        // reads run in parallel with no ordering between them; handleSubmit checks that the key
        // read has finished.
        setupListeners()
        fetchDepositMethods()
        fetchApiKeysFromFirestore()
    }

    private fun fetchApiKeysFromFirestore() {
        db.collection("app_controls").document("api_keys")
            .get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    // A missing imgbbKey field stores the blank fallback, so handleSubmit keeps
                    // refusing uploads.
                    imgbbApiKey = document.getString("imgbbKey") ?: ""
                    imgbbUploadUrl = document.getString("imgbbUploadUrl") ?: imgbbUploadUrl
                    Log.d(TAG, "ImgBB API key loaded successfully.")
                } else {
                    Log.e(TAG, "API keys document does not exist.")
                    // On a missing document or a failed read the key stays unset, so only a toast
                    // appears here and the submit path later shows its own error.
                    Toast.makeText(context, "Error: API config missing.", Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to fetch API keys", e)
                Toast.makeText(context, "Error loading API config.", Toast.LENGTH_SHORT).show()
            }
    }

    private fun setupListeners() {
        btnDownloadQr.setOnClickListener {
            checkAndRequestPermission()
        }

        btnSelectScreenshot.setOnClickListener {
            openImageChooser()
        }

        btnSubmitQrDeposit.setOnClickListener {
            handleSubmit()
        }

        rgDepositMethods.setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
            // The checked button's position in the group selects the matching method; the bounds
            // check ignores a checked id that matches no button, such as a cleared selection, and
            // any position past the end of the list.
            val index = group.indexOfChild(selectedRadioButton)
            if (index != -1 && index < depositMethodsList.size) {
                updateSelectedMethod(depositMethodsList[index])
            }
        }
    }

    /**
     * Reads only documents whose enabled and qrMethod fields are both true; an empty result, a
     * result in which no document maps, and a failed read all end in the no-methods state.
     */
    private fun fetchDepositMethods() {
        val depositMethodsRef = db.collection("deposit_methods")

        depositMethodsRef
            .whereEqualTo("enabled", true)
            .whereEqualTo("qrMethod", true)
            .get()
            .addOnSuccessListener { snapshots ->
                if (snapshots.isEmpty) {
                    Log.w(TAG, "No enabled QR methods found.")
                    showNoMethodsUI()
                    return@addOnSuccessListener
                }

                // The list is cleared before refilling, so a repeat call does not append
                // duplicates and break the index match with the radio buttons.
                depositMethodsList.clear()
                for (doc in snapshots) {
                    val method = doc.toObject(DepositMethod::class.java)
                    // Use doc.id as the document ID and map it correctly
                    if (method != null) {
                        // The Firestore document id replaces whatever id the mapped object
                        // carried; for example, a document with id abc yields a method whose id is
                        // abc.
                        depositMethodsList.add(method.copy(id = doc.id))
                    }
                }

                if (depositMethodsList.isEmpty()) {
                    showNoMethodsUI()
                } else {
                    showMethodsUI()
                    setupMethodSelection()
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Error fetching deposit methods", e)
                showNoMethodsUI()
            }
    }

    /**
     * Hides the title and the scrollable form and plays the empty-state animation instead; only
     * showMethodsUI shows the form again.
     */
    private fun showNoMethodsUI() {
        tvQrTitle.visibility = View.GONE
        scrollViewQrContent.visibility = View.GONE
        layoutNoQrAvailable.visibility = View.VISIBLE
        lottieAnimationView.playAnimation()
    }

    private fun showMethodsUI() {
        tvQrTitle.visibility = View.VISIBLE
        scrollViewQrContent.visibility = View.VISIBLE
        layoutNoQrAvailable.visibility = View.GONE
        lottieAnimationView.cancelAnimation()
    }

    // Builds one radio button per method and auto-selects the first one
    private fun setupMethodSelection() {
        // Old buttons are removed so the group holds exactly one button per list entry, in list
        // order; with methods [A, B], child 0 maps to A and child 1 to B.
        rgDepositMethods.removeAllViews()

        depositMethodsList.forEachIndexed { index, method ->
            val rb = RadioButton(context).apply {
                text = method.name
                // A generated id gives each button a distinct id, which the RadioGroup needs to
                // keep only one checked.
                id = View.generateViewId()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setPadding(16, 16, 16, 16)
            }
            rgDepositMethods.addView(rb)

            // The direct call applies the first method's QR and submit state without a tap,
            // whether or not checking the button also reaches the group's listener; applying the
            // same method twice leaves the same state.
            if (index == 0) {
                rb.isChecked = true
                updateSelectedMethod(method)
            }
        }
    }

    private fun updateSelectedMethod(method: DepositMethod) {
        // Set visibility back to visible explicitly here, before the check
        ivQrCode.visibility = View.VISIBLE
        tvQrStatus.visibility = View.VISIBLE

        // A method with a QR link loads it through Picasso, with a placeholder while loading and a
        // fallback image on error. A method without one shows the fallback and hides the download
        // button, since there is nothing to save.
        if (!method.qrlink.isNullOrEmpty()) {
            Picasso.get()
                .load(method.qrlink)
                .placeholder(R.drawable.placeholder_qr)
                .error(R.drawable.ic_profile)
                .into(ivQrCode)
            tvQrStatus.text = "QR Code for ${method.name} loaded."
            btnDownloadQr.visibility = View.VISIBLE
        } else {
            ivQrCode.setImageResource(R.drawable.ic_profile)
            tvQrStatus.text = "QR Code missing for ${method.name}. Please contact admin."
            btnDownloadQr.visibility = View.GONE
        }
        // Selecting any method, with or without a QR image, enables submit; the other required
        // inputs are checked later in handleSubmit.
        selectedMethod = method
        btnSubmitQrDeposit.isEnabled = true
    }

    private fun handleSubmit() {
        // Checks run in this order and stop at the first failure: method, amount, screenshot,
        // upload key.
        val amount = etAmountQr.text.toString().trim()

        if (selectedMethod == null) {
            Toast.makeText(context, "Please select a payment method first.", Toast.LENGTH_LONG).show()
            return
        }
        // The amount must parse as a positive whole number: "500" passes, while "0", "-5", "12.5"
        // and "abc" set the field error.
        if (amount.isEmpty() || amount.toLongOrNull() == null || amount.toLong() <= 0) {
            etAmountQr.error = "Please enter a valid amount"
            return
        }
        if (selectedImageUri == null) {
            Toast.makeText(context, "Please select the payment screenshot.", Toast.LENGTH_LONG).show()
            return
        }
        if (imgbbApiKey.isEmpty()) {
            Toast.makeText(context, "ERROR: API Key not loaded. Please try again.", Toast.LENGTH_LONG).show()
            return
        }

        // The non-null assertions hold because both values were checked just above on the main
        // thread.
        uploadImageToImageBB(selectedImageUri!!, amount, selectedMethod!!)
    }

    private fun openImageChooser() {
        // Opens the system picker for images in shared storage; the answer arrives in
        // onActivityResult under PICK_IMAGE_REQUEST.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick that carries a URI replaces the selection; cancelling keeps any
        // earlier screenshot and its preview.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data?.data != null) {
            selectedImageUri = data.data
            ivScreenshotPreview.setImageURI(selectedImageUri)
            ivScreenshotPreview.visibility = View.VISIBLE
            tvUploadStatus.text = "Screenshot Selected. Click Submit."
        }
    }

    private fun uploadImageToImageBB(imageUri: Uri, amount: String, method: DepositMethod) {
        tvUploadStatus.text = "Uploading image... Please wait."
        // Disabling submit here stops a second tap from starting a parallel upload while this one
        // is running.
        btnSubmitQrDeposit.isEnabled = false

        val bitmap = try {
            // If the image cannot be read, the button is restored and the selection is left as it
            // was.
            MediaStore.Images.Media.getBitmap(context?.contentResolver, imageUri)
        } catch (e: Exception) {
            tvUploadStatus.text = "❌ Failed to read image. Try again."
            btnSubmitQrDeposit.isEnabled = true
            return
        }

        val baos = ByteArrayOutputStream()
        // The bitmap is re-encoded as JPEG at quality 80 and then as Base64 text, which is about
        // 4/3 the byte size; a 300 KB JPEG becomes a form field of roughly 400 KB.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val imageBytes = baos.toByteArray()
        val base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT)

        // The key travels as a query parameter, and the image travels as a form field named image,
        // built in getParams.
        val uploadUrl = "$imgbbUploadUrl?key=$imgbbApiKey"
        val requestQueue = Volley.newRequestQueue(context)
        // Each upload gets its own queue, and this listener stops that queue once its request
        // finishes so the queue does not keep running.
        requestQueue.addRequestEventListener { _, event -> if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestQueue.stop() }

        val request = object : StringRequest(
            Method.POST,
            uploadUrl,
            { response ->
                try {
                    // The hosted address is read from data.url in the response; a body without
                    // that path throws and is handled below as a response error.
                    val json = JSONObject(response)
                    val data = json.getJSONObject("data")
                    uploadedImageUrl = data.getString("url")
                    tvUploadStatus.text = "✅ Uploaded! Submitting request..."
                    Toast.makeText(context, "Screenshot uploaded successfully.", Toast.LENGTH_SHORT).show()
                    submitDepositRequest(amount, uploadedImageUrl!!, method)
                } catch (e: Exception) {
                    Log.e(TAG, "ImageBB JSON Parse Failed: ${e.message}")
                    tvUploadStatus.text = "❌ Upload Failed (Response Error). Try Again."
                    btnSubmitQrDeposit.isEnabled = true
                }
            },
            { error ->
                Log.e(TAG, "ImageBB Upload Failed: ${error.networkResponse?.statusCode}")
                // The error body, when present, is decoded as UTF-8 and shown to the user; any
                // failure while decoding falls back to the generic message.
                val errorMessage = try {
                    error.networkResponse?.data?.let {
                        val errorBody = String(it, Charsets.UTF_8)
                        Log.e(TAG, "ImageBB Error Body: $errorBody")
                        "Upload Failed: $errorBody"
                    } ?: "Upload Failed. Try Again."
                } catch (e: Exception) {
                    "Upload Failed. Try Again."
                }

                tvUploadStatus.text = "❌ $errorMessage"
                btnSubmitQrDeposit.isEnabled = true
            }
        ) {
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["image"] = base64Image
                return params
            }
        }

        // 30 seconds timeout, no retries.
        request.retryPolicy = DefaultRetryPolicy(
            30000, 0, 1f
        )
        // Adding the request starts it; the success and error callbacks above run later, after
        // this method has returned.
        requestQueue.add(request)
    }

    private fun submitDepositRequest(amount: String, imageUrl: String, method: DepositMethod) {
        // The user id comes from the session store rather than from Firebase Auth; without one,
        // nothing is written.
        val userId = UserSessionManager.getUserId(requireContext())
        if (userId == null) {
            Toast.makeText(context, "User not logged in.", Toast.LENGTH_SHORT).show()
            btnSubmitQrDeposit.isEnabled = true
            return
        }

        // handleSubmit already checked the amount, so this parse normally succeeds; it is repeated
        // because the amount arrives here as text and is stored as a Long.
        val parsedAmount = amount.toLongOrNull()
        if (parsedAmount == null) {
            etAmountQr.error = "Invalid amount"
            btnSubmitQrDeposit.isEnabled = true
            return
        }

        // The user document supplies the name and mobile copied into the request; missing fields
        // fall back to placeholder text instead of blocking the request.
        db.collection("users").document(userId).get()
            .addOnSuccessListener { doc ->
                if (!doc.exists()) {
                    Log.e(TAG, "User document not found in Firestore!")
                    Toast.makeText(context, "User data not found. Cannot submit.", Toast.LENGTH_LONG).show()
                    btnSubmitQrDeposit.isEnabled = true
                    return@addOnSuccessListener
                }

                val userName = doc.getString("name") ?: "Unknown User"
                val userMobile = doc.getString("mobile") ?: "N/A"

                // document() creates a new id locally without writing anything, so the same id can
                // name both copies written below.
                val depositRequestRef = db.collection("deposit_requests").document()
                val depositId = depositRequestRef.id

                val depositData = hashMapOf(
                    "docId" to depositId,
                    "userId" to userId,
                    "userName" to userName,
                    "userMobile" to userMobile,
                    "amount" to parsedAmount,
                    "transactionRefId" to imageUrl, // Storing ImgBB URL here
                    "userTid" to "QR_UPLOAD", // Marker for QR flow
                    "method" to "QR: ${method.name}",
                    "status" to "Pending",
                    "timestamp" to Timestamp(Date())
                )

                // Both sets commit together in one batch, so either the global request and the
                // user's copy both appear or neither does. The user copy is built with map plus,
                // which returns a new map, so only that copy gains type Deposit.
                val batch = db.batch()
                batch.set(db.collection("deposit_requests").document(depositId), depositData)
                batch.set(
                    db.collection("users").document(userId)
                        .collection("user_transactions").document(depositId),
                    depositData + mapOf("type" to "Deposit")
                )

                batch.commit()
                    .addOnSuccessListener {
                        Toast.makeText(context, "Deposit Request Submitted Successfully!", Toast.LENGTH_LONG).show()
                        Log.i(TAG, "Final Deposit Request Submitted: Amount=$amount, ImageURL=$imageUrl, Method=${method.name}, Mobile=$userMobile")
                        // Closing the sheet ends the success path, so the submit button is never
                        // re-enabled here.
                        dismiss()
                    }
                    .addOnFailureListener { e ->
                        Toast.makeText(context, "Failed to submit request: ${e.message}", Toast.LENGTH_LONG).show()
                        btnSubmitQrDeposit.isEnabled = true
                    }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Error fetching user document", e)
                Toast.makeText(context, "Error fetching user data: ${e.message}", Toast.LENGTH_LONG).show()
                btnSubmitQrDeposit.isEnabled = true
            }
    }

    // --- QR Code Save/Download Logic ---

    private fun checkAndRequestPermission() {
        // Android 10 and above save through MediaStore without asking; older versions need write
        // permission first, and when it is not yet granted the answer to the prompt comes back
        // through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage is used for Q and above (No explicit runtime permission needed for saving to shared storage)
            saveQrCodeToGallery()
        } else {
            // Permission is needed for API level < 29 (Legacy)
            if (context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) } == PackageManager.PERMISSION_GRANTED) {
                saveQrCodeToGallery()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_CODE)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // A grant resumes the save that the download button started; a denial or an empty
            // result, as when the prompt is interrupted, only shows a toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrCodeToGallery()
            } else {
                // Permission denied
                Toast.makeText(context, "Permission denied to save QR code.", Toast.LENGTH_SHORT).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun saveQrCodeToGallery() {
        // Only a bitmap-backed drawable can be saved; while nothing usable is shown, the user gets
        // a toast instead.
        val bitmap = (ivQrCode.drawable as? BitmapDrawable)?.bitmap
        if (bitmap == null) {
            Toast.makeText(context, "QR code image not loaded yet.", Toast.LENGTH_SHORT).show()
            return
        }
        // The name joins the method name and the current time in milliseconds: method Bank at
        // 123456 gives QR_Payment_Bank_123456.jpg, and App takes the place of the name when no
        // method is selected.
        val imageName = "QR_Payment_${selectedMethod?.name ?: "App"}_${System.currentTimeMillis()}.jpg"

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Scoped Storage (Android 10+)
                val resolver = requireContext().contentResolver
                // The entry goes under a subfolder of Pictures in shared storage, named by
                // RELATIVE_PATH.
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, imageName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/FF Arena QR")
                }
                // Use .use so the stream is always closed
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // A failed insert or a null stream throws, and the outer catch turns that into a
                // failure toast.
                uri?.let {
                    resolver.openOutputStream(it).use { outputStream ->
                        if (outputStream != null) {
                            // Saved at full JPEG quality 100, unlike the upload copy at 80.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        } else {
                            throw Exception("Failed to open output stream.")
                        }
                    }
                } ?: throw Exception("Failed to insert image into MediaStore.")

            } else {
                // Legacy Storage (Android < 10)
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FF Arena QR")
                // The folder is created on first use; mkdirs also creates any missing parent
                // folders.
                if (!folder.exists()) {
                    folder.mkdirs()
                }

                val file = File(folder, imageName)
                // Use .use so the stream is always closed
                FileOutputStream(file).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                    // Notify the media scanner (Legacy)
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    mediaScanIntent.data = Uri.fromFile(file)
                    // The scan broadcast asks the media scanner to index the new file so that it
                    // appears in the gallery.
                    requireActivity().sendBroadcast(mediaScanIntent)
                }
            }
            // Reached only when neither branch threw.
            Toast.makeText(context, "QR Code Saved to Gallery! Check Pictures/FF Arena QR folder.", Toast.LENGTH_LONG).show()

        } catch (e: Exception) {
            Log.e(TAG, "Error saving QR code: ${e.message}")
            Toast.makeText(context, "Failed to save QR code: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
