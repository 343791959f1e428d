package com.sylelor.candidate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import com.sylelor.candidate.home.CoreActivity;
import com.sylelor.candidate.launcher.ChooserFragment;
import com.sylelor.candidate.launcher.LandingPageActivity;
import com.sylelor.candidate.launcher.LandingPageFragment;
import com.sylelor.candidate.launcher.LoginFragment;
import com.sylelor.candidate.mfa.TwoStepVerificationActivity;
import com.sylelor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app from its start against the backend stand-in (one server per test, fresh state). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final int PORT = Integer.getInteger("sylelor.server.port", 8089);

    @Before
    public void startServer() {
        controllers.clear();
        freshProcessLifecycle();
        // the phone's id (a real device has one; the app registers it for pushes)
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1e1c0ffee0a11d");
        // install-time permissions of the manifest, which a phone grants when the app is installed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET,
                android.Manifest.permission.ACCESS_NETWORK_STATE);
        StubServer.start(PORT);
        try { // each test is a fresh process: androidx.startup initializes again, for this test's application
            java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            // so does FileProvider, whose folders (this test's) it caches per authority
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
            // and the support widget's SDK, which keeps the first application it is given
            java.lang.reflect.Field widget = ai.ixreno.Ixreno.class.getDeclaredField("applicationContext");
            widget.setAccessible(true);
            widget.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // the app's timers (config polling and others) end with the test, as with the app's process
        Schedulers.shutdown();
        Schedulers.start();
        // so does the event mode, which the app keeps in a static field
        com.sylelor.candidate.data.Constants.event = null;
        settings.forEach(System::clearProperty);
    }

    private final List<String> settings = new ArrayList<>();

    /** Sets a backend stand-in setting (system property, see notes/server.md) for this test only. */
    protected void serverSetting(String name, String value) {
        settings.add(name);
        System.setProperty(name, value);
    }

    /** The phone's network drops and comes back (what the system tells the app's network callbacks). */
    protected static void networkDropsAndComesBack() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onLost(ShadowNetwork.newInstance(1)));
        shadowOf(manager).setActiveNetworkInfo(online);
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
    }

    /** Lets the main looper, the app's timers and its background calls run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static ActivityController<LandingPageActivity> launch() {
        return track(Robolectric.buildActivity(LandingPageActivity.class).setup());
    }

    /** The activities brought up so far (launch, next, tap), as the system holds them. */
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    /**
     * Each test is a fresh process: the process lifecycle (a JVM-wide singleton that outlives each test's application
     * and would keep the earlier tests' apps listening) starts again with no activity, seen by this test's app only.
     */
    private static void freshProcessLifecycle() {
        androidx.lifecycle.ProcessLifecycleOwner owner =
                (androidx.lifecycle.ProcessLifecycleOwner) androidx.lifecycle.ProcessLifecycleOwner.get();
        androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(owner);
        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField("registry");
            field.setAccessible(true);
            field.set(owner, registry);
            for (String counter : new String[]{"startedCounter", "resumedCounter"}) {
                field = owner.getClass().getDeclaredField(counter);
                field.setAccessible(true);
                field.setInt(owner, 0);
            }
            for (String sent : new String[]{"pauseSent", "stopSent"}) {
                field = owner.getClass().getDeclaredField(sent);
                field.setAccessible(true);
                field.setBoolean(owner, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        registry.addObserver(com.sylelor.candidate.di.AppsDependenciesProvider.Companion.getInstance()
                .mApplicationLifeCycleListener);
    }

    /** The user leaves the app (home button): the activities on screen stop and the process goes to the background. */
    protected static void leaveApp() {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (!(controller.get() instanceof androidx.lifecycle.LifecycleOwner)) continue;
            androidx.lifecycle.Lifecycle.State state =
                    ((androidx.lifecycle.LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controller.pause();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) controller.stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the process lifecycle's delay
    }

    /**
     * Taps a notification's PendingIntent as the system delivers it: a live activity of the intent's class gets it
     * (onNewIntent, back in front), else a new one is brought up from it. Returns that activity.
     */
    protected static Activity tap(android.app.PendingIntent pending) {
        Intent intent = shadowOf(pending).getSavedIntent();
        for (ActivityController<? extends Activity> controller : controllers) {
            Activity activity = controller.get();
            if (activity.isDestroyed() || activity.isFinishing()
                    || !activity.getClass().getName().equals(intent.getComponent().getClassName())) continue;
            boolean stopped = activity instanceof androidx.lifecycle.LifecycleOwner && !((androidx.lifecycle.LifecycleOwner)
                    activity).getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
            if (stopped) controller.restart();
            controller.newIntent(intent);
            if (stopped) controller.resume();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = track(Robolectric.buildActivity(type, intent).setup()).get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Boots the app and goes landing -> chooser -> login, returning the landing activity showing LoginFragment. */
    protected static LandingPageActivity openLogin() {
        LandingPageActivity activity = launch().get();
        waitFor("landing page", () -> shown(activity) instanceof LandingPageFragment);
        shown(activity).requireView().findViewById(R.id.login).performClick();
        waitFor("chooser", () -> shown(activity) instanceof ChooserFragment);
        shown(activity).requireView().findViewById(R.id.login).performClick();
        waitFor("login form", () -> shown(activity) instanceof LoginFragment && shown(activity).isResumed());
        shadowOf(Looper.getMainLooper()).idle(); // the bot-check client arrives through a posted Task listener
        return activity;
    }

    /** Types the credentials into the login form and taps "log in". */
    protected static void submitLogin(LandingPageActivity activity, String username, String password) {
        View form = shown(activity).requireView();
        ((TextView) form.findViewById(R.id.username)).setText(username);
        ((TextView) form.findViewById(R.id.loginPassword)).setText(password);
        form.findViewById(R.id.login).performClick();
    }

    /**
     * Signs a seeded account in through the app's login flow and returns the home screen; with MFA on, answers the
     * two-step verification with the code the server mailed.
     */
    protected static CoreActivity signIn(String username, String password) {
        LandingPageActivity activity = openLogin();
        submitLogin(activity, username, password);
        waitFor("next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        if (shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()
                .equals(TwoStepVerificationActivity.class.getName())) {
            TwoStepVerificationActivity mfa = next(activity, TwoStepVerificationActivity.class);
            ((TextView) mfa.findViewById(R.id.otp_edit_text)).setText(lastCode(username));
            mfa.findViewById(R.id.loginBtn).performClick();
            waitFor("verified", mfa::isFinishing);
            returnResult(mfa, activity);
        }
        return next(activity, CoreActivity.class);
    }

    /** The fragment showing in the landing activity's container. */
    protected static Fragment shown(LandingPageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.landingPageContainer);
    }

    /** Waits until the activity starts one of the given class (skipping others it starts) and brings that one up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(type.getName())) {
                started[0] = shadowOf(from).getNextStartedActivity();
            } else if (intent != null) {
                shadowOf(from).getNextStartedActivity();
            }
            return started[0] != null;
        });
        T activity = track(Robolectric.buildActivity(type, started[0]).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The user comes back to an activity from one it started: it is paused and stopped, then in front again. */
    protected static void backTo(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) controller.pause().stop().restart().start().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone turns: the system makes the activity again from its saved state; returns the new one. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T rotate(T activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                shadowOf(Looper.getMainLooper()).idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not on screen: " + activity);
    }

    /** Installs a camera app that handles the capture action (e.g. MediaStore.ACTION_IMAGE_CAPTURE). */
    protected static void installCamera(Activity activity, String action) {
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /**
     * The camera answers the capture that the activity (or one of its fragments) started: it writes the content to
     * the file of the EXTRA_OUTPUT address and returns RESULT_OK without data.
     */
    protected static void answerCapture(Activity activity, String action, byte[] content) {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitFor("camera opens", () -> {
            started[0] = shadowOf(activity).getNextStartedActivityForResult();
            return started[0] != null && action.equals(started[0].intent.getAction());
        });
        android.net.Uri target = started[0].intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "media" root is the app's external files folder (res/xml/media_file_paths.xml)
        java.io.File file = new java.io.File(activity.getExternalFilesDir(null), target.getPath().substring("/media/".length()));
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            out.write(content);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(started[0].intent, Activity.RESULT_OK, null);
    }

    /** A PNG photo of the size, one colour (what a camera or gallery hands over). */
    protected static byte[] png(int width, int height) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFC08040);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Picks the first place the Places search (opened from the activity) finds for the text and returns it there. */
    protected static void choosePlace(Activity from, String text) {
        AutocompleteActivity search = next(from, AutocompleteActivity.class);
        find(search.getWindow().getDecorView(), EditText.class).setText(text);
        find(search.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        returnResult(search, from);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Hands the result of a finished activity back to the activity that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The last code the server "sent" (its outbox) to an e-mail address, phone number or user name; null if none. */
    protected static String lastCode(String to) {
        try (java.io.InputStream in = new java.net.URL("http://localhost:" + PORT + "/outbox?to="
                + java.net.URLEncoder.encode(to, java.nio.charset.StandardCharsets.UTF_8)).openStream()) {
            com.google.gson.JsonArray sent = com.google.gson.JsonParser.parseString(
                    new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonArray();
            return sent.isEmpty() ? null : sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The message of the alert dialog (android.app.AlertDialog) showing now, or null. */
    protected static String dialogMessage() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }

    /**
     * Calls the backend stand-in as a seeded account (password Passw0rd!, signed in through the server's auth API),
     * e.g. serverCall("jane.doe", "GET", "/core/api/v1/user", null); returns the reply's JSON (the envelope, if any).
     */
    protected static com.google.gson.JsonElement serverCall(String user, String method, String path, String body) {
        try {
            String signIn = "{\"username\":\"" + user + "\",\"password\":\"Passw0rd!\"}";
            String token = http("POST", "/auth/sign-in", signIn, null).getAsJsonObject()
                    .getAsJsonObject("tokens").get("accessToken").getAsString();
            return http(method, path, body, token);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static com.google.gson.JsonElement http(String method, String path, String body, String token)
            throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + PORT + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Waits until the activity holds a fragment of the type (a screen or a dialog) with its view, and returns it. */
    protected static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && found.isEmpty()) found.add(type.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** A seeded account's drafts and applications as the server lists them, each as "jobId:status". */
    protected static List<String> applications(String user) {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : serverCall(user, "GET", "/core/api/v1/job_application/mobile_drafts", null)
                .getAsJsonObject().getAsJsonArray("data")) {
            out.add(e.getAsJsonObject().get("job_id").getAsLong() + ":" + e.getAsJsonObject().get("status").getAsString());
        }
        return out;
    }

    /** Waits until home's job cards show and returns the position on the top card ("" when none are left). */
    protected static String topCard(CoreActivity home) {
        ViewGroup[] cards = new ViewGroup[1];
        waitFor("job cards", () -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.container);
            cards[0] = f != null && f.getView() != null ? f.requireView().findViewById(R.id.jobsCardsContainer) : null;
            return cards[0] != null && (cards[0].getChildCount() > 0
                    || f.requireView().findViewById(R.id.noMoreJobs).getVisibility() == View.VISIBLE);
        });
        return cards[0].getChildCount() == 0 ? "" : ((TextView) cards[0].getChildAt(cards[0].getChildCount() - 1)
                .findViewById(R.id.jobPositionName)).getText().toString();
    }

    /** The texts of the visible views of an activity's window. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible views under a view (e.g. a dialog fragment's view). */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
