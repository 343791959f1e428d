/*
 * Delivers an already obtained code delivery result to a success callback when this object is run
 * as a suspending block.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginResendSignUpCodeClosure2x1(
    private val onSuccess: Consumer<AuthCodeDeliveryDetails>,
    private val result: AuthCodeDeliveryDetails
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument goes unused; only the stored result is passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
