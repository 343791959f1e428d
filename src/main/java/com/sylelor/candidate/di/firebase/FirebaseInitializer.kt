/*
 * Contract for a single call that sets up Firebase.
 */
package com.sylelor.candidate.di.firebase

interface FirebaseInitializer {

    fun initFirebase()
}
