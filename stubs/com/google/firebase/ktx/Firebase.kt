// Stands in for Firebase's Kotlin entry point: the receiver of the Firebase.firestore and Firebase.auth extensions.
package com.google.firebase.ktx

object Firebase
