/*
 * Wraps a device list and its success consumer; invoking it as a suspend block passes the list
 * unchanged, and the scope is not read.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthDevice
import com.amplifyframework.core.Consumer
import kotlinx.coroutines.CoroutineScope

internal class AWSCognitoAuthPluginFetchDevicesClosure1x1(
    private val onSuccess: Consumer<List<AuthDevice>>,
    private val result: List<AuthDevice>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onSuccess.accept(result)
    }
}
