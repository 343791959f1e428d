/*
 * Stores a list of user attributes with its success consumer and delivers the list as given when
 * run as a suspend block, without touching the scope.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthUserAttribute
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginFetchUserAttributesClosure1x1(
    private val onSuccess: Consumer<List<AuthUserAttribute>>,
    private val result: List<AuthUserAttribute>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
