/*
 * Checks that an uncaught exception on any thread is reported under the "Slack" log tag with the
 * environment, version, signed-in user and stack trace, and is then handed on to the previous
 * default handler. The class swaps the default handler for a recorder before its tests run and
 * puts the saved one back after them.
 */
package com.sylelor.candidate.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylelor.candidate.AppTestCase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class ErrorReportingTest extends AppTestCase {

    /** The crashes that reach the system (on a phone its handler ends the process; here it keeps them). */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    /**
     * Holds the default handler found before this class ran, so it can be restored for later test
     * classes.
     */
    private static Thread.UncaughtExceptionHandler system;

    @BeforeClass
    public static void systemHandler() {
        system = Thread.getDefaultUncaughtExceptionHandler();
        // The recorder stands where the system's handler would be and expects each crash to arrive
        // after it has been reported.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> crashes.add(throwable));
    }

    @AfterClass
    public static void restoreSystemHandler() {
        Thread.setDefaultUncaughtExceptionHandler(system);
    }

    @Test
    public void crashIsReportedWithTheUserAndHandedOn() throws Exception {
        signIn("jane.doe", "Passw0rd!");
        IllegalStateException boom = new IllegalStateException("boom");
        // The exception is thrown on a separate thread, so it is uncaught and goes through the
        // default-handler chain instead of failing the test.
        Thread worker = new Thread(() -> {
            throw boom;
        }, "worker");
        worker.start();
        // The uncaught handler runs on the dying thread before it terminates, so join returning
        // means the report has been written.
        worker.join();
        List<String> reports = ShadowLog.getLogsForTag("Slack").stream().map(item -> item.msg).collect(Collectors.toList());
        // Exactly one report is expected, so a duplicated hand-off would fail here.
        assertEquals(1, reports.size());
        assertTrue(reports.get(0), reports.get(0).startsWith("Crash in PROD 4.0.9 on ")
                && reports.get(0).contains(", user 1 jane@example.com\njava.lang.IllegalStateException: boom\n\tat "));
        assertEquals("then the crash goes on to the system", List.of(boom), crashes);
    }
}
