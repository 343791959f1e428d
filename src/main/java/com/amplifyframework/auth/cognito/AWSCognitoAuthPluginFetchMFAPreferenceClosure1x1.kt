/*
 * Pairs an MFA preference with its success consumer and forwards it when invoked as a suspend
 * block; the scope is unused.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginFetchMFAPreferenceClosure1x1(
    private val onSuccess: Consumer<UserMFAPreference>,
    private val result: UserMFAPreference
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
