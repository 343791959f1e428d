// Stand-in for Amplify's AWSCognitoAuthPlugin (Amplify Android, not served; the real plugin needs Cognito and the
// Android keystore). A plain sign-in client: sign-up, sign-in with the custom MFA challenge, its answer, resend and
// switch of method, session with tokens (refreshed when expired), password update and reset, the social web-UI
// sign-in and sign-out, each checked by the backend stand-in server (stubs/server) over HTTP, as
// /work/notes/auth-contract.md describes. The address comes from the `<flavor>_amplify_configuration` raw resource;
// the system property sylelor.server.port moves its port. Tokens are kept in the app's SharedPreferences.
package com.amplifyframework.auth.cognito

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.amazonaws.AmazonServiceException
import com.amplifyframework.AmplifyException
import com.amplifyframework.auth.AWSCognitoUserPoolTokens
import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.AuthProvider
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.auth.cognito.exceptions.service.UserCancelledException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignUpOptions
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.auth.exceptions.NotAuthorizedException
import com.amplifyframework.auth.result.AuthNextSignInStep
import com.amplifyframework.auth.result.AuthResetPasswordResult
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.auth.result.AuthSignInResult
import com.amplifyframework.auth.result.AuthSignUpResult
import com.amplifyframework.core.Action
import com.amplifyframework.core.Consumer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

class AWSCognitoAuthPlugin {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val gson = Gson()
    private val tokenLock = Any()

    @Volatile private var endpoint: String? = null
    @Volatile private var store: SharedPreferences? = null
    /** The server's id of a sign-in that waits for its MFA code. */
    @Volatile private var challengeSession: String? = null

    fun getPluginKey(): String = "awsCognitoAuthPlugin"

    @Throws(AmplifyException::class)
    fun configure(configuration: JsonObject?, context: Context) {
        // Only Endpoint is read, and it is required, whereas Amplify's plugin takes the pool id,
        // app client id and region from this same object.
        val address = configuration?.getAsJsonObject("CognitoUserPool")?.getAsJsonObject("Default")
            ?.get("Endpoint")?.asString
            ?: throw AmplifyException("The configuration names no sign-in address.", null,
                "Give auth.plugins.awsCognitoAuthPlugin.CognitoUserPool.Default.Endpoint in the configuration file.")
        endpoint = withPortSetting(address.trimEnd('/'))
        store = context.applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
    }

    fun signUp(username: String, password: String, options: AWSCognitoAuthSignUpOptions,
               onSuccess: Consumer<AuthSignUpResult>, onError: Consumer<AuthException>) {
        call(onSuccess, onError) {
            val attributes = JsonObject()
            options.userAttributes.forEach { attributes.addProperty(it.key.keyString, it.value) }
            val body = JsonObject()
            body.addProperty("username", username)
            body.addProperty("password", password)
            body.add("attributes", attributes)
            body.add("validationData", gson.toJsonTree(options.validationData))
            // The result holds only the server's userSub; Amplify's sign-up result also tells
            // whether the sign-up is complete and what step, such as a confirmation code, comes
            // next.
            AuthSignUpResult(post("sign-up", body, null).get("userSub")?.asString)
        }
    }

    fun signIn(username: String?, password: String?, options: AWSCognitoAuthSignInOptions,
               onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) {
        // The flow type in the options is not read: the password goes to the server inside the
        // JSON body, whereas Amplify proves it by SRP in its password flows, CUSTOM_AUTH_WITH_SRP
        // included, without sending it.
        call(onSuccess, onError) {
            val body = JsonObject()
            body.addProperty("username", username)
            body.addProperty("password", password)
            body.add("metadata", gson.toJsonTree(options.metadata))
            signInStep(post("sign-in", body, null))
        }
    }

    /** The answer is the MFA code, or RESEND_CODE, or a method's switch code (SWITCH_<METHOD>). */
    fun confirmSignIn(challengeResponse: String, onSuccess: Consumer<AuthSignInResult>,
                      onError: Consumer<AuthException>) {
        call(onSuccess, onError) {
            val session = challengeSession
                ?: throw AuthException("No sign-in waits for an answer.", "Sign in first.", null)
            val body = JsonObject()
            body.addProperty("session", session)
            // Amplify sends any answer unchanged to the service as the challenge response; here
            // RESEND_CODE and SWITCH_ answers go to their own server calls, and only other text is
            // sent as the code.
            val response = when {
                challengeResponse == RESEND_CODE -> post("resend-code", body, null)
                challengeResponse.startsWith(SWITCH_PREFIX) -> {
                    body.addProperty("method", challengeResponse.removePrefix(SWITCH_PREFIX))
                    post("switch-mfa", body, null)
                }
                else -> {
                    body.addProperty("code", challengeResponse)
                    post("confirm-sign-in", body, null)
                }
            }
            signInStep(response)
        }
    }

    /** Stands in for the hosted web UI: the server signs in its account of that provider. */
    fun signInWithSocialWebUI(provider: AuthProvider, callingActivity: Activity,
                              onSuccess: Consumer<AuthSignInResult>, onError: Consumer<AuthException>) {
        call(onSuccess, onError) {
            // No browser opens and the activity serves only this check, so a cancel shows only
            // when the activity is already finishing at the call; Amplify reports it when the user
            // closes the hosted sign-in page.
            if (callingActivity.isFinishing) {
                throw UserCancelledException("The web sign-in was closed before it finished.")
            }
            val body = JsonObject()
            body.addProperty("provider", provider.providerKey)
            signInStep(post("federated-sign-in", body, null))
        }
    }

    fun fetchAuthSession(onSuccess: Consumer<AuthSession>, onError: Consumer<AuthException>) {
        scope.launch {
            val session: AuthSession = try {
                // The session holds only user-pool tokens; Amplify's session also carries the
                // identity id, user sub and AWS credentials, which are never fetched here.
                currentSession()
            } catch (e: Exception) {
                AWSCognitoAuthPluginFetchAuthSessionClosure1x2(onError, this@AWSCognitoAuthPlugin, e).invoke(this)
                return@launch
            }
            AWSCognitoAuthPluginFetchAuthSessionClosure1x1(onSuccess, session).invoke(this)
        }
    }

    fun updatePassword(oldPassword: String, newPassword: String, onSuccess: Action,
                       onError: Consumer<AuthException>) {
        call(Consumer<Unit> { onSuccess.call() }, onError) {
            val body = JsonObject()
            body.addProperty("oldPassword", oldPassword)
            body.addProperty("newPassword", newPassword)
            post("update-password", body, signedInAccessToken())
            Unit
        }
    }

    fun resetPassword(username: String, onSuccess: Consumer<AuthResetPasswordResult>,
                      onError: Consumer<AuthException>) {
        scope.launch {
            val result = try {
                val body = JsonObject()
                body.addProperty("username", username)
                val response = post("reset-password", body, null)
                AuthResetPasswordResult(AuthCodeDeliveryDetails(response.get("destination")?.asString,
                    response.get("deliveryMedium")?.asString))
            } catch (e: Exception) {
                AWSCognitoAuthPluginResetPasswordClosure1x2(onError, this@AWSCognitoAuthPlugin, e).invoke(this)
                return@launch
            }
            AWSCognitoAuthPluginResetPasswordClosure1x1(onSuccess, result).invoke(this)
        }
    }

    fun confirmResetPassword(username: String, newPassword: String, confirmationCode: String,
                             onSuccess: Action, onError: Consumer<AuthException>) {
        call(Consumer<Unit> { onSuccess.call() }, onError) {
            val body = JsonObject()
            body.addProperty("username", username)
            body.addProperty("code", confirmationCode)
            body.addProperty("newPassword", newPassword)
            post("confirm-reset-password", body, null)
            Unit
        }
    }

    /** Forgets the tokens here, then asks the server to revoke them (a global sign-out). */
    fun signOut(onComplete: Consumer<AWSCognitoAuthSignOutResult>) {
        scope.launch {
            val result = if (store == null) {
                AWSCognitoAuthSignOutResult.FailedSignOut(notConfigured())
            } else try {
                val tokens = synchronized(tokenLock) { loadTokens().also { clearTokens() } }
                challengeSession = null
                if (tokens != null) {
                    val body = JsonObject()
                    body.addProperty("refreshToken", tokens.refreshToken)
                    post("sign-out", body, tokens.accessToken)
                }
                AWSCognitoAuthSignOutResult.CompleteSignOut()
            } catch (e: Exception) {
                when (val error = toAuthException(e)) {
                    // the server no longer knows these tokens: nothing is left to revoke
                    is NotAuthorizedException -> AWSCognitoAuthSignOutResult.CompleteSignOut()
                    else -> AWSCognitoAuthSignOutResult.PartialSignOut(null,
                        AWSCognitoAuthSignOutResult.StepError(error), null)
                }
            }
            onComplete.accept(result)
        }
    }

    fun toAuthException(e: Exception): AuthException = when (e) {
        is AuthException -> e
        is ServiceException -> {
            val cause = AmazonServiceException(e.message)
            cause.errorCode = e.type
            cause.statusCode = e.status
            cause.serviceName = SERVICE_NAME
            when (e.type) {
                "NotAuthorizedException" -> NotAuthorizedException(e.message, cause)
                "UserNotFoundException" -> UserNotFoundException(e.message, cause)
                else -> AuthException(e.message, "The sign-in service refused the request (${e.type}).", cause)
            }
        }
        is IOException -> AuthException("Could not reach the sign-in service.",
            "Check the connection and that the backend stand-in server runs.", e)
        else -> AuthException(e.message ?: e.toString(), "See the cause.", e)
    }

    private fun <T> call(onSuccess: Consumer<T>, onError: Consumer<AuthException>, work: () -> T) {
        scope.launch {
            val result = try {
                work()
            } catch (e: Exception) {
                onError.accept(toAuthException(e))
                return@launch
            }
            onSuccess.accept(result)
        }
    }

    private fun signInStep(response: JsonObject): AuthSignInResult {
        val tokens = response.getAsJsonObject("tokens")
        if (tokens != null) {
            challengeSession = null
            synchronized(tokenLock) { saveTokens(tokens, null) }
            return AuthSignInResult(true, AuthNextSignInStep(emptyMap()))
        }
        challengeSession = response.get("session").asString
        val challenge = response.getAsJsonObject("challenge").entrySet().associate { it.key to it.value.asString }
        return AuthSignInResult(false, AuthNextSignInStep(challenge))
    }

    /** The session from the stored tokens, refreshed at the server when the access token has expired. */
    private fun currentSession(): AWSCognitoAuthSession {
        synchronized(tokenLock) { return refreshedSession() }
    }

    private fun refreshedSession(): AWSCognitoAuthSession {
        val tokens = loadTokens() ?: return signedOutSession(signedOut())
        if (System.currentTimeMillis() < tokens.expiresAt - EXPIRY_MARGIN_MS) {
            return AWSCognitoAuthSession(true,
                AuthSessionResult.success(AWSCognitoUserPoolTokens(tokens.accessToken, tokens.refreshToken)))
        }
        try {
            val body = JsonObject()
            body.addProperty("refreshToken", tokens.refreshToken)
            saveTokens(post("refresh", body, null).getAsJsonObject("tokens"), tokens.refreshToken)
        } catch (e: ServiceException) {
            if (e.type != "NotAuthorizedException") throw e
            clearTokens()
            return signedOutSession(toAuthException(e))
        }
        val refreshed = loadTokens()!!
        return AWSCognitoAuthSession(true,
            AuthSessionResult.success(AWSCognitoUserPoolTokens(refreshed.accessToken, refreshed.refreshToken)))
    }

    private fun signedInAccessToken(): String {
        val tokens = currentSession().userPoolTokensResult
        return tokens.value?.accessToken ?: throw (tokens.error ?: signedOut())
    }

    private fun signedOutSession(reason: AuthException) =
        AWSCognitoAuthSession(false, AuthSessionResult.failure(reason))

    private fun signedOut() = AuthException("There is no signed-in user.", "Sign in first.", null)

    private fun notConfigured() = AuthException("The sign-in plugin is not configured.",
        "Call Amplify.configure with the amplify configuration first.", null)

    private fun prefs(): SharedPreferences = store ?: throw notConfigured()

    private fun loadTokens(): StoredTokens? {
        val prefs = prefs()
        val access = prefs.getString(KEY_ACCESS, null) ?: return null
        return StoredTokens(access, prefs.getString(KEY_REFRESH, null), prefs.getLong(KEY_EXPIRES_AT, 0))
    }

    private fun saveTokens(tokens: JsonObject, previousRefreshToken: String?) {
        val refresh = tokens.get("refreshToken")?.takeUnless { it.isJsonNull }?.asString ?: previousRefreshToken
        prefs().edit()
            .putString(KEY_ACCESS, tokens.get("accessToken").asString)
            .putString(KEY_REFRESH, refresh)
            .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + tokens.get("expiresIn").asLong * 1000)
            .commit()
    }

    private fun clearTokens() {
        prefs().edit().clear().commit()
    }

    private fun post(name: String, body: JsonObject, bearer: String?): JsonObject {
        val base = endpoint ?: throw notConfigured()
        val connection = URL("$base/auth/$name").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            if (bearer != null) connection.setRequestProperty("Authorization", "Bearer $bearer")
            connection.outputStream.use { it.write(gson.toJson(body).toByteArray(Charsets.UTF_8)) }
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
            if (status !in 200..299) {
                throw ServiceException(json.get("type")?.asString ?: "ServiceException",
                    json.get("message")?.asString ?: "HTTP $status from /auth/$name", status)
            }
            return json
        } finally {
            connection.disconnect()
        }
    }

    private fun withPortSetting(address: String): String {
        val port = System.getProperty(PORT_PROPERTY)?.toIntOrNull() ?: return address
        val uri = URI(address)
        return URI(uri.scheme, uri.userInfo, uri.host, port, uri.path, uri.query, uri.fragment).toString()
    }

    private class StoredTokens(val accessToken: String, val refreshToken: String?, val expiresAt: Long)

    /** An error answer of the server: {"type": "<CognitoErrorName>", "message": "..."}. */
    private class ServiceException(val type: String, override val message: String, val status: Int) :
        Exception(message)

    private companion object {
        const val PORT_PROPERTY = "sylelor.server.port"
        const val STORE_NAME = "AmplifyAuthStandIn"
        const val KEY_ACCESS = "accessToken"
        const val KEY_REFRESH = "refreshToken"
        const val KEY_EXPIRES_AT = "expiresAt"
        const val RESEND_CODE = "RESEND_CODE"
        const val SWITCH_PREFIX = "SWITCH_"
        const val SERVICE_NAME = "AmazonCognitoIdentityProvider"
        const val TIMEOUT_MS = 15_000
        const val EXPIRY_MARGIN_MS = 60_000L
    }
}
