/*
 * Obtains a FirebaseInitializer by field injection during construction, so the field is set once
 * the constructor returns.
 */
package com.sylelor.candidate.di.firebase

import android.content.Context
import com.sylelor.candidate.di.ApplicationDependencyInjector
import javax.inject.Inject

class FirebaseInitializerProvider @Inject constructor(context: Context) {
    @Inject
    lateinit var firebaseInitializer: FirebaseInitializer

    init {
        ApplicationDependencyInjector.inject(context, this)
    }
}
