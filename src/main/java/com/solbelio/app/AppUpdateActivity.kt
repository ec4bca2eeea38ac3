/*
 * Shows the installed and latest version codes passed in the launching intent, and on the update
 * button opens the download link through an ACTION_VIEW intent.
 */
package com.solbelio.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class AppUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update)

        // A missing link becomes an empty string, and missing version codes show as 0.
        val downloadLink = intent.getStringExtra("apk_download_link") ?: ""
        val latestVersionCode = intent.getIntExtra("latest_version_code", 0)
        val currentVersionCode = intent.getIntExtra("current_version_code", 0)

        findViewById<TextView>(R.id.text_current_version).text = "Installed version: $currentVersionCode"
        findViewById<TextView>(R.id.text_latest_version).text = "Latest version: $latestVersionCode"

        findViewById<Button>(R.id.button_update).setOnClickListener {
            // If no activity can open the link, startActivity throws and a short toast appears
            // instead of a crash.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink)))
            } catch (e: Exception) {
                Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
