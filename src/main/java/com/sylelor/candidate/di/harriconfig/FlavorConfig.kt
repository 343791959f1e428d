/*
 * Lists the build flavors; each one ties feature switches to its raw Firebase and Amplify
 * configuration resources and to the string resource that names it.
 */
package com.sylelor.candidate.di.harriconfig

import androidx.annotation.StringRes
import com.sylelor.candidate.R

enum class FlavorConfig(val analyticsModeEnabled: Boolean,
                        val debugEnabled: Boolean,
                        val slackEnabled: Boolean,
                        val googleServicesId: Int = 0,
                        val amplifyConfigurationResId: Int = 0,
                        @get:StringRes @field:StringRes val displayName: Int) {

    /**
     * Every flavor enables all three flags, so the flavors differ only in their resource IDs.
     */
    DEVEL(true, true, true,R.raw.devel_google_services, R.raw.devel_amplify_configuration, R.string.devel),
    STAGING(true, true, true,R.raw.staging_google_services, R.raw.staging_amplify_configuration, R.string.staging),
    BETA(true, true, true, R.raw.beta_google_services, R.raw.beta_amplify_configuration, R.string.beta),
    PROD(true, true, true, R.raw.prod_google_services, R.raw.prod_amplify_configuration, R.string.prod)
}
