/*
 * Shows the matches of one game card full screen, with a bottom navigation that switches between
 * upcoming, ongoing and result lists. The card id and title come from the launching intent, and
 * the activity closes if no id is given. Each tab selection replaces the fragment container with a
 * MatchesFragment built from that id and the tab's category, and sets the toolbar title. A banner
 * ad is then loaded into its container.
 */
package com.solbelio.app

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.solbelio.app.databinding.ActivityMatchDetailsBinding

class MatchDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMatchDetailsBinding
    private var gameCardId: String? = null
    private var gameCardTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // ★★★ पूर्ण स्क्रीन मोड ★★★
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
        // Hiding the system bars while swipe-to-show is set lets a swipe bring them back only
        // briefly.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        gameCardId = intent.getStringExtra("GAME_CARD_ID")
        // Falling back to "Game" keeps the subtitle non-null when no title is passed.
        gameCardTitle = intent.getStringExtra("GAME_CARD_TITLE") ?: "Game"

        // This check must come before the listener is set, because the listener reads gameCardId
        // with !!.
        if (gameCardId == null) {
            Toast.makeText(this, "Error: Game Card ID not found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false) // कस्टम टाइटल के लिए बैक बटन छिपाएँ
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // कस्टम टाइटल सेट करें
        binding.toolbarTitle.text = "MATCHES"
        binding.toolbarSubtitle.text = gameCardTitle
        binding.toolbarSubtitle.visibility = View.VISIBLE

        // Each known tab maps to a category string and title; for example, nav_ongoing gives
        // "ongoing_matches" and "ONGOING MATCHES".
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val categoryConstant: String?
            var title: String

            when (item.itemId) {
                R.id.nav_upcoming -> {
                    categoryConstant = "upcoming_matches"
                    title = "UPCOMING MATCHES"
                }
                R.id.nav_ongoing -> {
                    categoryConstant = "ongoing_matches"
                    title = "ONGOING MATCHES"
                }
                R.id.nav_results -> {
                    categoryConstant = "match_results"
                    title = "MATCH RESULTS"
                }
                else -> {
                    // An unknown item leaves the current fragment and toolbar text unchanged.
                    categoryConstant = null
                    title = "MATCHES"
                }
            }
            if (categoryConstant != null) {
                // फ्रेगमेंट बदलते समय टाइटल और सबटाइटल दोनों अपडेट करें
                val matchesFragment = MatchesFragment.newInstance(gameCardId!!, categoryConstant)
                binding.toolbarTitle.text = title
                binding.toolbarSubtitle.text = gameCardTitle
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, matchesFragment).commit()
            }
            // Returning true marks the tapped item as selected, whichever branch ran.
            true
        }

        // Setting selectedItemId fires the listener, which loads the upcoming list on first
        // creation. After recreation, the fragment manager restores the existing fragment, so
        // skipping this avoids replacing it.
        if (savedInstanceState == null) {
            binding.bottomNavigation.selectedItemId = R.id.nav_upcoming
        }
        // Runs on every creation, including recreation after a configuration change.
        AdManager.loadBannerAd(this, binding.bannerAdContainer)
    }
}
