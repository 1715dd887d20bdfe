// Stand-in for Firebase (it needs a FirebaseApp set up from the device's Google services): the entry object the app names.
package com.google.firebase.ktx

object Firebase
