/*
 * Store screen with three segment buttons that swap a fragment into fragment_container, a button
 * for the user's requests, and the same bottom navigation as the other tab screens. showTab is the
 * one path for switching segments: it tints all three buttons inactive and the chosen one active,
 * then replaces the fragment with the instance passed in. Choosing another bottom tab starts that
 * activity without a transition and finishes this one.
 */
package com.solbelio.app

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solbelio.app.fragments.FFStoreFragment
import com.solbelio.app.fragments.MembershipFragment
import com.solbelio.app.fragments.TopUpFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton

class StoreActivity : AppCompatActivity() {

    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var ffStoreButton: MaterialButton
    private lateinit var topUpButton: MaterialButton
    private lateinit var membershipButton: MaterialButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)

        // Every lateinit view is assigned before any listener or showTab can read it.
        bottomNavigation = findViewById(R.id.bottom_navigation)
        ffStoreButton = findViewById(R.id.btn_ff_store)
        topUpButton = findViewById(R.id.btn_top_up)
        membershipButton = findViewById(R.id.btn_membership)

        // Each tap builds a new fragment, so tapping the current segment again rebuilds it and
        // drops its state.
        ffStoreButton.setOnClickListener { showTab(ffStoreButton, FFStoreFragment()) }
        topUpButton.setOnClickListener { showTab(topUpButton, TopUpFragment()) }
        membershipButton.setOnClickListener { showTab(membershipButton, MembershipFragment()) }

        findViewById<Button>(R.id.btn_my_requests).setOnClickListener {
            startActivity(Intent(this, MyStoreRequestsActivity::class.java))
        }

        setupBottomNavigation()

        // On recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            // The FF store segment is the default on first creation.
            showTab(ffStoreButton, FFStoreFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the store highlight on return; if this reaches the listener, the nav_store
        // branch does nothing.
        bottomNavigation.selectedItemId = R.id.nav_store
    }

    private fun showTab(selectedButton: MaterialButton, fragment: Fragment) {
        val activeColor = ContextCompat.getColorStateList(this, R.color.button_orange_active)
        val inactiveColor = ContextCompat.getColorStateList(this, R.color.button_gray_inactive)
        // Resetting all three buttons first leaves exactly one tinted active.
        listOf(ffStoreButton, topUpButton, membershipButton).forEach { it.backgroundTintList = inactiveColor }
        selectedButton.backgroundTintList = activeColor
        // No back stack entry is added, so back leaves the activity instead of stepping through
        // segments.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun setupBottomNavigation() {
        // Set before the listener is attached, so this first selection starts nothing.
        bottomNavigation.selectedItemId = R.id.nav_store
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    startActivity(Intent(this, MainActivity::class.java))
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
                R.id.nav_leaderboard -> {
                    startActivity(Intent(this, LeaderboardActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                // Returning true keeps the store tab selected without relaunching.
                R.id.nav_store -> true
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
