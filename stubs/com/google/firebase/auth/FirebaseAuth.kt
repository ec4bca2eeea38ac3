// Stands in for Firebase Authentication: a plain sign-in service that keeps the signed-in user of the running app.
// Anonymous sign-in is the only way in, as the app uses it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAuth internal constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in a new anonymous user, or gives back the one already signed in. */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val signedIn = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), null)
        currentUser = signedIn
        return Tasks.forResult<AuthResult>(object : AuthResult {
            override val user = signedIn
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        /**
         * Makes a default app when none exists, where Firebase throws.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth = FirebaseApp.defaultApp().auth
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?)

interface AuthResult {
    val user: FirebaseUser?
}
