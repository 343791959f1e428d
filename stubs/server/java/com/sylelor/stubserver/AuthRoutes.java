/*
 * Part of the backend stand-in (see StubServer): the account service behind the sign-in stand-in (Amplify /
 * Cognito, stubs/java), on POST /auth/<name> as /work/notes/auth-contract.md describes: sign-up, sign-in with an
 * MFA challenge, confirm, resend, switch method, refresh, update and reset password, federated sign-in, sign-out.
 * Codes it "sends" go to the outbox (GET /outbox) and the log.
 */
package com.sylelor.stubserver;

import static com.sylelor.stubserver.StubServer.route;
import static com.sylelor.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylelor.stubserver.StubServer.Fail;
import com.sylelor.stubserver.StubServer.Req;
import com.sylelor.stubserver.Store.Account;
import com.sylelor.stubserver.Store.Challenge;

import java.time.Instant;
import java.util.Map;
import java.util.regex.Pattern;

final class AuthRoutes {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^\\+[1-9]\\d{7,14}$");
    private static final int MAX_CODE_ATTEMPTS = 3;
    private static final long SESSION_SECONDS = 180;

    private AuthRoutes() {
    }

    static void register() {
        route("auth", "POST", "sign-up", false, AuthRoutes::signUp);
        route("auth", "POST", "sign-in", false, AuthRoutes::signIn);
        route("auth", "POST", "confirm-sign-in", false, AuthRoutes::confirmSignIn);
        route("auth", "POST", "resend-code", false, r -> challengeAnswer(r, session(r), null));
        route("auth", "POST", "switch-mfa", false, AuthRoutes::switchMfa);
        route("auth", "POST", "refresh", false, AuthRoutes::refresh);
        route("auth", "POST", "update-password", true, AuthRoutes::updatePassword);
        route("auth", "POST", "reset-password", false, AuthRoutes::resetPassword);
        route("auth", "POST", "confirm-reset-password", false, AuthRoutes::confirmResetPassword);
        route("auth", "POST", "federated-sign-in", false, AuthRoutes::federatedSignIn);
        route("auth", "POST", "sign-out", true, AuthRoutes::signOut);
        route("outbox", "GET", "", false, AuthRoutes::outbox);
    }

    private static Fail fail(String type, String message) {
        return new Fail(400, type, message);
    }

    private static Fail validation(String trigger, String type) {
        return fail("UserLambdaValidationException", trigger + " failed with error:" + type + ".");
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 8) {
            throw fail("InvalidPasswordException", "Password did not conform with policy: Password not long enough");
        }
    }

    private static JsonObject tokens(Store st, Account a) {
        JsonObject out = new JsonObject();
        out.add("tokens", st.issueTokens(a, null));
        return out;
    }

    // ---------------------------------------------------------------------------------------------

    private static Object signUp(Req r) {
        JsonObject body = r.obj();
        JsonObject attributes = body.has("attributes") ? body.getAsJsonObject("attributes") : new JsonObject();
        JsonObject validation = body.has("validationData") ? body.getAsJsonObject("validationData") : new JsonObject();
        String email = str(attributes, "email");
        String phone = str(attributes, "phone_number");
        if (email == null || email.isBlank()) throw validation("PreSignUp", "EMAIL_ADDRESS_REQUIRED");
        if (!EMAIL.matcher(email).matches()) throw validation("PreSignUp", "INVALID_EMAIL_ADDRESS");
        if (phone != null && !phone.isBlank() && !PHONE.matcher(phone).matches()) {
            throw validation("PreSignUp", "INVALID_PHONE_NUMBER");
        }
        String recaptcha = str(validation, "google_recaptcha");
        if (recaptcha == null || recaptcha.isBlank()) throw validation("PreSignUp", "GOOGLE_RECAPTCHA_TOKEN_REQUIRED");
        if (r.store.findAccount(email) != null) {
            throw fail("UsernameExistsException", "An account with the given email already exists.");
        }
        checkPassword(str(body, "password"));
        Account a = r.store.newAccount();
        // A username in the body replaces the generated sub, and userSub then reports it. Cognito
        // differs: it always generates the sub itself and never takes it from the request.
        if (str(body, "username") != null) a.sub = str(body, "username");
        a.email = email;
        a.phone = phone;
        a.password = str(body, "password");
        a.username = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9.]", "") + a.id;
        JsonObject out = new JsonObject();
        out.addProperty("userSub", a.sub);
        out.addProperty("username", a.sub);
        return out;
    }

    private static Object signIn(Req r) {
        JsonObject body = r.obj();
        JsonObject metadata = body.has("metadata") ? body.getAsJsonObject("metadata") : new JsonObject();
        Account a = r.store.findAccount(str(body, "username"));
        if (a == null) throw fail("UserNotFoundException", "User does not exist.");
        String recaptcha = str(metadata, "google_recaptcha");
        if (a.failedSignIns >= 3 && (recaptcha == null || recaptcha.isBlank())) {
            throw validation("PreAuthentication", "GOOGLE_RECAPTCHA_TOKEN_REQUIRED");
        }
        if (a.provider != null) throw validation("PreAuthentication", "EXTERNAL_USER");
        if (a.password == null || !a.password.equals(str(body, "password"))) {
            a.failedSignIns++;
            throw fail("NotAuthorizedException", "Incorrect username or password.");
        }
        a.failedSignIns = 0;
        if (!"candidate".equals(a.type)) throw validation("PreAuthentication", "USER_NOT_MAPPED");
        if (!a.hasMfa()) return tokens(r.store, a);
        Challenge c = new Challenge();
        c.accountId = a.id;
        c.method = a.preferredMfa != null && a.mfa.contains(a.preferredMfa) ? a.preferredMfa : a.mfa.get(0);
        String session = r.store.uuid();
        challenges(r.store).put(session, c);
        return challengeAnswer(r, session, null);
    }

    private static Map<String, Challenge> challenges(Store st) {
        return st.challenges;
    }

    private static String session(Req r) {
        String session = str(r.obj(), "session");
        Challenge c = session == null ? null : challenges(r.store).get(session);
        if (c == null || c.expires != 0 && c.expires < Instant.now().getEpochSecond()) {
            if (session != null) challenges(r.store).remove(session);
            throw fail("NotAuthorizedException", "Invalid session for the user, session is expired.");
        }
        return session;
    }

    /**
     * Answers with the session's challenge. Without a retry flag a fresh code is made (and sent for SMS and
     * e-mail); with it the code stays and IS_RETRY tells the app the last answer was wrong.
     */
    private static Object challengeAnswer(Req r, String session, Boolean retry) {
        Challenge c = challenges(r.store).get(session);
        Account a = r.store.accounts.get(c.accountId);
        if (retry == null) {
            c.attempts = 0;
            c.expires = Instant.now().getEpochSecond() + SESSION_SECONDS;
            c.code = null;
            if ("EMAIL_MFA".equals(c.method) || "SMS_MFA".equals(c.method)) {
                c.code = r.store.code(6);
                r.store.send(a, "SMS_MFA".equals(c.method) ? "SMS" : "EMAIL", "MFA", c.code);
            }
        }
        JsonObject ch = new JsonObject();
        ch.addProperty("CHALLENGE_NAME", c.method);
        String destination = "SMS_MFA".equals(c.method) ? maskPhone(a.phone)
                : "EMAIL_MFA".equals(c.method) ? maskEmail(a.email) : "";
        ch.addProperty("CHALLENGE_DESCRIPTION", switch (c.method) {
            case "SMS_MFA" -> "Enter the code sent by SMS to " + destination;
            case "EMAIL_MFA" -> "Enter the code sent by e-mail to " + destination;
            case "PASSCODES_MFA" -> "Enter one of your backup passcodes";
            default -> "Enter the code from your authenticator app";
        });
        ch.addProperty("CODE_DELIVERY_DESTINATION", destination);
        ch.addProperty("PREFERRED_MFA_METHOD", a.preferredMfa);
        ch.addProperty("ENABLED_MFA_METHODS", String.join(",", a.mfa));
        ch.addProperty("IS_RETRY", String.valueOf(Boolean.TRUE.equals(retry)));
        JsonObject out = new JsonObject();
        out.addProperty("session", session);
        out.add("challenge", ch);
        return out;
    }

    private static Object confirmSignIn(Req r) {
        String session = session(r);
        Challenge c = challenges(r.store).get(session);
        Account a = r.store.accounts.get(c.accountId);
        String code = str(r.obj(), "code");
        // challengeAnswer makes a code only for SMS and e-mail, so for an authenticator-app
        // challenge c.code stays null and no answer ever matches. A real authenticator-app check
        // accepts the app's current time-based code.
        boolean right = code != null && ("PASSCODES_MFA".equals(c.method) ? a.passcodes.remove(code) : code.equals(c.code));
        if (right) {
            challenges(r.store).remove(session);
            return tokens(r.store, a);
        }
        if (++c.attempts >= MAX_CODE_ATTEMPTS) {
            challenges(r.store).remove(session);
            throw fail("NotAuthorizedException", "Invalid session for the user, too many wrong codes.");
        }
        return challengeAnswer(r, session, true);
    }

    private static Object switchMfa(Req r) {
        String session = session(r);
        Challenge c = challenges(r.store).get(session);
        String method = str(r.obj(), "method");
        if (method == null || !r.store.accounts.get(c.accountId).mfa.contains(method)) {
            throw fail("InvalidParameterException", "The MFA method " + method + " is not enabled for the user.");
        }
        c.method = method;
        return challengeAnswer(r, session, null);
    }

    private static Object refresh(Req r) {
        String refreshToken = str(r.obj(), "refreshToken");
        Account a = r.store.accountForRefreshToken(refreshToken);
        if (a == null) throw fail("NotAuthorizedException", "Invalid Refresh Token");
        JsonObject out = new JsonObject();
        out.add("tokens", r.store.issueTokens(a, refreshToken));
        return out;
    }

    private static Object updatePassword(Req r) {
        Account a = r.user();
        JsonObject body = r.obj();
        if (a.password == null || !a.password.equals(str(body, "oldPassword"))) {
            throw fail("NotAuthorizedException", "Incorrect username or password.");
        }
        checkPassword(str(body, "newPassword"));
        a.password = str(body, "newPassword");
        return new JsonObject();
    }

    private static Object resetPassword(Req r) {
        Account a = r.store.findAccount(str(r.obj(), "username"));
        if (a == null) throw fail("UserNotFoundException", "Username/client id combination not found.");
        a.resetCode = r.store.code(6);
        r.store.send(a, "EMAIL", "RESET_PASSWORD", a.resetCode);
        JsonObject out = new JsonObject();
        out.addProperty("deliveryMedium", "EMAIL");
        out.addProperty("destination", maskEmail(a.email));
        return out;
    }

    private static Object confirmResetPassword(Req r) {
        JsonObject body = r.obj();
        Account a = r.store.findAccount(str(body, "username"));
        if (a == null) throw fail("UserNotFoundException", "Username/client id combination not found.");
        if (a.resetCode == null || !a.resetCode.equals(str(body, "code"))) {
            throw fail("CodeMismatchException", "Invalid verification code provided, please try again.");
        }
        checkPassword(str(body, "newPassword"));
        a.password = str(body, "newPassword");
        a.resetCode = null;
        a.failedSignIns = 0;
        r.store.revokeAll(a);
        return new JsonObject();
    }

    /** Stands in for the hosted web UI: one account per provider, made on first use. */
    private static Object federatedSignIn(Req r) {
        String provider = str(r.obj(), "provider");
        if (provider == null || provider.isBlank()) throw fail("InvalidParameterException", "A provider is required.");
        String key = provider.toLowerCase();
        Account a = null;
        for (Account each : r.store.accounts.values()) {
            if (key.equals(each.provider)) a = each;
        }
        if (a == null) {
            a = r.store.newAccount();
            a.provider = key;
            a.email = key + ".user@example.com";
            a.username = key + "user" + a.id;
            a.firstName = Character.toUpperCase(key.charAt(0)) + key.substring(1);
            a.lastName = "User";
        }
        return tokens(r.store, a);
    }

    private static Object signOut(Req r) {
        r.store.revoke(r.token, str(r.obj(), "refreshToken"));
        r.store.revokeAll(r.user());
        return new JsonObject();
    }

    private static Object outbox(Req r) {
        JsonArray out = new JsonArray();
        String to = r.query.get("to");
        for (JsonObject m : r.store.outbox) {
            if (to == null || to.equalsIgnoreCase(str(m, "to")) || to.equalsIgnoreCase(str(m, "username"))) out.add(m);
        }
        return StubServer.Raw.json(200, out);
    }

    static String maskEmail(String email) {
        if (email == null || email.indexOf('@') < 1) return "";
        return email.charAt(0) + "***" + email.substring(email.indexOf('@'));
    }

    static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) return "";
        return phone.substring(0, 3) + "*".repeat(phone.length() - 6) + phone.substring(phone.length() - 3);
    }
}
