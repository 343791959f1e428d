/*
 * Holds a fetched session with its success consumer and hands the session over when run as a
 * suspend block; the scope goes unused.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthSession
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginFetchAuthSessionClosure1x1(
    private val onSuccess: Consumer<AuthSession>,
    private val result: AuthSession
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
