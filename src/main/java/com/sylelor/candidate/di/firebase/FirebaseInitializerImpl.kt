/*
 * Builds Firebase options from the google-services resource chosen by the current flavor,
 * registers the default app with them, and applies the build's Crashlytics collection setting.
 */
package com.sylelor.candidate.di.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig
import com.sylelor.candidate.utils.FireBaseUtils
import javax.inject.Inject

class FirebaseInitializerImpl @Inject constructor(private val context: Context): FirebaseInitializer {

    override fun initFirebase() {
        // If the resource cannot be read into a wrapper, the call does nothing.
        FireBaseUtils.readGoogleServicesGson(context,
                SylelorBuildConfig.flavorConfig.googleServicesId)?.let { firebaseConfigWrapper ->
            if (FirebaseApp.getApps(context).isEmpty()) {
                val firebaseOptions = FirebaseOptions.Builder().setApplicationId(firebaseConfigWrapper.client.clientInfo.mobilesdkAppId)
                        .setProjectId(firebaseConfigWrapper.projectInfo.projectId)
                        .setApiKey(firebaseConfigWrapper.apiKey)
                        .setStorageBucket(firebaseConfigWrapper.projectInfo.storageBucket)
                FirebaseApp.initializeApp(context, firebaseOptions.build())
                FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = SylelorBuildConfig.isCrashlyticsEnabled
            }
        }
    }
}
