/*
 * Reports a caught exception to an error callback when run as a suspending block, after the plugin
 * turns it into an AuthException.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginResendSignUpCodeClosure2x2(
    private val onError: Consumer<AuthException>,
    private val plugin: AWSCognitoAuthPlugin,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The conversion happens only when this block is invoked, not at construction.
        onError.accept(plugin.toAuthException(e))
    }
}
