package com.solbelio.app

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.solbelio.stubs.ImageHostStub
import org.robolectric.Shadows.shadowOf

/** Shared by the tests and the start command: the app process starts on stubs/sample-data.json. */
object TestData {
    /**
     * Lazy, so one stub per process is started on first use and shared by all later callers.
     */
    private val imageHost by lazy { ImageHostStub().apply { start() } }

    /** Points app_controls/api_keys at the image host stand-in on this machine. */
    fun startImageHost() {
        // Merge keeps the other keys already stored in api_keys.
        FirebaseFirestore.getInstance().collection("app_controls").document("api_keys")
            .set(mapOf("imgbbUploadUrl" to imageHost.uploadUrl), SetOptions.merge())
        idle()
    }

    /** Runs the main looper, letting the app's background threads finish first. */
    fun idle() {
        // The sleep lets background threads post their results. Repeating catches callbacks that
        // post further work.
        repeat(3) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
