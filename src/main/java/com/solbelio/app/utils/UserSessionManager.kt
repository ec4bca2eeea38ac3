/*
 * Holds the signed-in user's id, mobile and name in one private SharedPreferences file; saving
 * writes all three at once and clearing empties the file.
 */
package com.solbelio.app.utils

import android.content.Context

/**
 * Keeps the logged-in user in SharedPreferences; getUserId returns null when nobody is logged in.
 */
object UserSessionManager {

    private const val PREFS_NAME = "user_session"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_MOBILE = "mobile"
    private const val KEY_USER_NAME = "user_name"

    /**
     * apply() updates the values in memory at once and writes to disk later, so a getUserId right
     * after already sees the new id.
     */
    fun saveUserSession(context: Context, userId: String, mobile: String, userName: String) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_USER_ID, userId)
            .putString(KEY_MOBILE, mobile)
            .putString(KEY_USER_NAME, userName)
            .apply()
    }

    fun getUserId(context: Context): String? =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USER_ID, null)

    fun clearSession(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply()
    }
}
