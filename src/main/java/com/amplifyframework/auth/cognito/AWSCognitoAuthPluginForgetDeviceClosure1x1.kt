/*
 * Calls the stored success action when invoked as a suspend block; the action takes no value and
 * the scope is ignored.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.core.Action
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginForgetDeviceClosure1x1(private val onSuccess: Action) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.call()
    }
}
