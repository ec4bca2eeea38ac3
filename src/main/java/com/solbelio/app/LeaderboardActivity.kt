/*
 * Hosts LeaderboardFragment under the bottom navigation bar with the leaderboard tab selected.
 * Choosing one of the other four known tabs starts that screen without a transition and finishes
 * this one, so a tab switch replaces the activity instead of stacking it.
 */
package com.solbelio.app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class LeaderboardActivity : AppCompatActivity() {

    private lateinit var bottomNavigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaderboard)

        // bottomNavigation must be assigned before setupBottomNavigation, which reads it.
        bottomNavigation = findViewById(R.id.bottom_navigation)
        setupBottomNavigation()

        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, LeaderboardFragment()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the leaderboard highlight on return; if this reaches the listener, the
        // nav_leaderboard branch returns true and starts nothing.
        bottomNavigation.selectedItemId = R.id.nav_leaderboard
    }

    private fun setupBottomNavigation() {
        // The selection is set before the listener is attached, so it never runs through the when
        // block.
        bottomNavigation.selectedItemId = R.id.nav_leaderboard
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    // overridePendingTransition(0, 0) removes the switch animation, and finish
                    // drops this screen from the back stack.
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_wallet -> {
                    startActivity(Intent(this, WalletActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                // Returning true keeps the tab selected without relaunching the current screen.
                R.id.nav_leaderboard -> true
                R.id.nav_store -> {
                    startActivity(Intent(this, StoreActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                else -> false
            }
        }
    }
}
