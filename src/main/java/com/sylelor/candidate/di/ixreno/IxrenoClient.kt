/*
 * Wraps the Ixreno support widget: initialize registers the API key from the build config, and
 * showSupport refreshes user parameters from preferences before displaying it.
 */
package com.sylelor.candidate.di.ixreno

import ai.ixreno.Ixreno
import com.sylelor.candidate.di.harriconfig.SylelorBuildConfig
import com.sylelor.candidate.di.preferences.ApplicationPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IxrenoClient @Inject constructor(
    private val applicationPreferences: ApplicationPreferences
) {

    /**
     * Throws NoSuchElementException if the build config map lacks IXRENO_API_KEY.
     */
    fun initialize() {
        Ixreno.setup(SylelorBuildConfig.getValue("IXRENO_API_KEY"))
    }

    fun showSupport() {
        // Parameters are rebuilt on every call, so the widget sees the currently stored user
        // details.
        updateDataParameters()
        Ixreno.show()
    }

    private fun updateDataParameters() {
        val userDetails = applicationPreferences.userDetails

        // Missing user details, name or email become empty strings; role, page and language are
        // fixed constants.
        val dataParametersMap = mapOf(
            IXRENO_FULL_NAME_KEY to userDetails?.fullName?.toString().orEmpty(),
            IXRENO_EMAIL_KEY to userDetails?.emailAddress?.toString().orEmpty(),
            IXRENO_USER_ROLE_KEY to USER_ROLE,
            IXRENO_SYLELOR_PAGE_KEY to SYLELOR_PAGE,
            IXRENO_LANGUAGE_KEY to EMBED_SCRIPT_LANGUAGE
        )

        Ixreno.dataParameters = dataParametersMap
    }

    companion object {
        private const val EMBED_SCRIPT_LANGUAGE = "en"
        private const val IXRENO_FULL_NAME_KEY = "Full-Name"
        private const val IXRENO_EMAIL_KEY = "Email"
        private const val IXRENO_USER_ROLE_KEY = "userRole"
        private const val IXRENO_SYLELOR_PAGE_KEY = "sylelorPage"
        private const val IXRENO_LANGUAGE_KEY = "Embed-Script-Language"

        private const val USER_ROLE = "applicant"
        private const val SYLELOR_PAGE = "Job Seeker"
    }
}
