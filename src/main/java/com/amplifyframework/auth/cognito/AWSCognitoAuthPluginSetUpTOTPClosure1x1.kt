/*
 * Passes the TOTP setup details captured at construction to the success consumer when this
 * suspending function value is invoked.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.TOTPSetupDetails
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginSetUpTOTPClosure1x1(
    private val onSuccess: Consumer<TOTPSetupDetails>,
    private val result: TOTPSetupDetails
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
