/*
 * Gives the stored password reset result to the success consumer when this suspending function
 * value is invoked with a coroutine scope.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginResetPasswordClosure1x1(
    private val onSuccess: Consumer<AuthResetPasswordResult>,
    private val result: AuthResetPasswordResult
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
