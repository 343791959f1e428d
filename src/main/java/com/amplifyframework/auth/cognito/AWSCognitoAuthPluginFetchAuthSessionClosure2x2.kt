/*
 * Delivers a stored exception to an error consumer when run as a suspend block, converting it
 * first.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginFetchAuthSessionClosure2x2(
    private val onError: Consumer<AuthException>,
    private val plugin: AWSCognitoAuthPlugin,
    private val e: Exception
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The plugin's toAuthException is called at invocation time, so each run converts the same
        // stored exception afresh.
        onError.accept(plugin.toAuthException(e))
    }
}
