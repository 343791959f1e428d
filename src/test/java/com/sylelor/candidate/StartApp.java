/*
 * Boots the app roughly as a device would and reports the screen it settles on. start runs the
 * StubServer, creates each content provider the manifest declares, and launches the launcher
 * activity. It then polls with waitUntil until splashDone reports that the splash has moved on,
 * and follows at most one activity the splash started. texts collects the visible strings for the
 * console. The decor view, with any showing dialog centred over a dimmed layer, is drawn into a
 * bitmap and saved as a PNG. The server is stopped in finally even when booting throws.
 */
package com.sylelor.candidate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sylelor.candidate.launcher.SplashScreenFragment;
import com.sylelor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test: the normal test run leaves it out):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend stand-in, boots the app through its manifest (Robolectric makes the Application it names; the
 * manifest's content providers come up; then its launcher activity), lets the splash finish, prints the texts of the
 * screen the app lands on and writes a PNG of it (-Dstart.png, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the system property named by PORT_PROPERTY and falls back to
        // DEFAULT_PORT; the printout uses the port that start returns.
        int port = StubServer.start(Integer.getInteger(StubServer.PORT_PROPERTY, StubServer.DEFAULT_PORT));
        System.out.println("backend stand-in on http://localhost:" + port + "/");
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            PackageManager packages = app.getPackageManager();
            // Each provider is created by class name and attached with its ProviderInfo before any
            // activity exists, the same order in which providers come up on a device.
            for (ProviderInfo provider : packages.getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
            // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so the
            // first screen comes from the manifest rather than a fixed class.
            Intent launcher = packages.getLaunchIntentForPackage(app.getPackageName());
            System.out.println("launcher: " + launcher.getComponent().getClassName());
            // setup drives create, start, postCreate, resume and visible, so the splash logic
            // begins running right away.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            // This is an effectively final copy for the lambda, because screen is reassigned
            // below.
            Activity first = screen;
            waitUntil(() -> splashDone(first));
            // Only one hop is followed. If the splash only swapped its fragment or is held by a
            // dialog, nothing was started and the first activity remains the screen.
            Intent next = shadowOf(first).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            // This advances the main looper by one second so that work posted by the new screen
            // runs before its texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("screen: " + screen.getClass().getName());
            System.out.println("texts: " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
            View root = screen.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, which comes from the w360dp-h640dp
            // qualifiers.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            // A dialog has its own window and is not part of the activity's decor view, so it is
            // drawn separately on top.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                System.out.println("dialog: " + texts(window, new ArrayList<>()));
                // In ARGB, 0x99000000 is black with alpha 0x99, which dims the screen behind the
                // dialog.
                canvas.drawColor(0x99000000);
                // This centres the dialog's window. For example, a 360-wide root and a 300-wide
                // window give an x offset of (360 - 300) / 2 = 30.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // The path comes from -Dstart.png. Its parent directory must already exist or
            // FileOutputStream throws.
            File png = new File(System.getProperty("start.png", "target/start.png"));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            StubServer.stop();
        }
    }

    /** The splash is done when its fragment has been replaced, another screen was started, or a dialog holds it. */
    private static boolean splashDone(Activity activity) {
        // peekNextStartedActivity leaves the intent queued, so start can still take it with
        // getNextStartedActivity. The cast requires the launcher activity to be a
        // FragmentActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return shadowOf(activity).peekNextStartedActivity() != null || dialog != null && dialog.isShowing()
                || !(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.landingPageContainer) instanceof SplashScreenFragment);
    }

    /**
     * Walks the view tree depth first in pre-order and appends non-empty TextView texts to out,
     * which is returned so callers can pass a fresh list inline. A view that is not VISIBLE is
     * skipped together with its whole subtree.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            // The instanceof check sits in the loop condition, so a leaf view runs zero
            // iterations.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns when the condition holds or after about 30 s of wall-clock time. On timeout it
     * returns silently, so start carries on with whatever screen is current.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round advances the main looper by 100 ms and then sleeps 20 ms of real time so
            // that background threads can deliver their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
