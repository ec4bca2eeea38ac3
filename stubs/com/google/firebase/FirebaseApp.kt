// Stands in for Firebase's core (FirebaseApp, FirebaseOptions). An app needs no configuration file; its Firestore and
// Auth live in memory for as long as the app process does.
package com.google.firebase

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class FirebaseApp private constructor(private val context: Context?, val options: FirebaseOptions) {

    internal val firestore by lazy { FirebaseFirestore() }
    internal val auth by lazy { FirebaseAuth() }

    companion object {
        private const val DEFAULT_APP_NAME = "[DEFAULT]"
        private val apps = HashMap<String, FirebaseApp>()

        /**
         * A different application context than the default app's means a new app process (Robolectric creates a new
         * Application for each test while statics live on), so every app of the old process is dropped and the new
         * default app starts with an empty Firestore and a signed-out Auth.
         */
        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp {
            val appContext = context.applicationContext ?: context
            apps[DEFAULT_APP_NAME]?.let { if (it.context === appContext) return it }
            apps.clear()
            val options = FirebaseOptions.Builder().setApplicationId(appContext.packageName).build()
            return FirebaseApp(appContext, options).also { apps[DEFAULT_APP_NAME] = it }
        }

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context, options: FirebaseOptions, name: String): FirebaseApp {
            val appContext = context.applicationContext ?: context
            // Throws only when the app of this name has the same context; Firebase throws for any
            // name already taken.
            check(apps[name]?.context !== appContext) { "FirebaseApp name $name already exists!" }
            return FirebaseApp(appContext, options).also { apps[name] = it }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseApp = getInstance(DEFAULT_APP_NAME)

        @JvmStatic
        @Synchronized
        fun getInstance(name: String): FirebaseApp =
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")

        /** The default app, made without a context when nothing initialised one yet. */
        @Synchronized
        internal fun defaultApp(): FirebaseApp =
            apps.getOrPut(DEFAULT_APP_NAME) { FirebaseApp(null, FirebaseOptions.Builder().build()) }
    }
}

class FirebaseOptions private constructor(
    val apiKey: String,
    val applicationId: String,
    internal val databaseUrl: String?,
    val projectId: String?
) {
    class Builder {
        private var apiKey = ""
        private var applicationId = ""
        private var databaseUrl: String? = null
        private var projectId: String? = null

        fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun setDatabaseUrl(databaseUrl: String?) = apply { this.databaseUrl = databaseUrl }
        fun setProjectId(projectId: String?) = apply { this.projectId = projectId }
        fun build() = FirebaseOptions(apiKey, applicationId, databaseUrl, projectId)
    }
}
