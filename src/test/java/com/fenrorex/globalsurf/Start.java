/*
 * Shared test state lives in two places: the globalsurf.baseUrl property that HttpApi reads on
 * every request, and Build.SERIAL. Each test therefore calls serve, or serveNothing afterwards,
 * before building an activity. waitFor alternates real sleeps with main-looper idling, so replies
 * from background threads reach the screen.
 */
package com.fenrorex.globalsurf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import bizapp.BizAppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start, not a test: serves the stand-in backend on loopback, launches the activity named by -Dactivity
 * (AcountTypeActivity by default) under Robolectric with the serial -Dserial (GS0001 by default), waits for the
 * answer and prints the screen view by view. The tests use serve and waitFor too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Stays 0 until BizAppServer.start has run, then holds the port it returned, which later calls
     * reuse.
     */
    private static int port;

    /** Starts the stand-in backend once, points the app at it and gives the device a serial it knows. */
    public static void serve() throws IOException {
        if (port == 0) {
            port = BizAppServer.start();
        }
        // Set on every call, so it also undoes a serveNothing from an earlier test.
        System.setProperty("globalsurf.baseUrl", "http://127.0.0.1:" + port + "/biz-app/");
        setSerial(System.getProperty("serial", "GS0001"));
    }

    /** Points the app at a loopback port that nothing listens on. */
    public static void serveNothing() throws IOException {
        // Port 0 lets the system pick a free port; closing the socket at once leaves that port
        // with no listener, so connections to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("globalsurf.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/biz-app/");
        }
    }

    /** The serial the app reads; Robolectric's ShadowBuild.setSerial changes only Build.getSerial(). */
    public static void setSerial(String serial) {
        // SERIAL is a static final field, so it is written by reflection.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // After 500 rounds of 20 ms it returns quietly, even if the condition is still false, and
        // the caller's assertions then report the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The real sleep lets the HTTP thread progress; idling the looper then runs what that
            // thread posted to the main thread.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        serve();
        // For example, -Dactivity=ReturnPointActivity loads
        // com.fenrorex.globalsurf.activity.ReturnPointActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                "com.fenrorex.globalsurf.activity." + System.getProperty("activity", "AcountTypeActivity"));
        Activity activity = Robolectric.buildActivity(type).setup().get();
        View content = activity.findViewById(android.R.id.content);
        // A screen counts as loaded once no visible ProgressBar remains.
        waitFor(() -> !loading(content));
        System.out.println("== " + activity.getTitle() + " (finishing: " + activity.isFinishing() + ")");
        print(content, "");
        System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static boolean loading(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        // Only the bar's own visibility flag is checked, so a VISIBLE bar inside a GONE parent
        // still counts as loading.
        return view instanceof ProgressBar && view.getVisibility() == View.VISIBLE;
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CheckBox is tested before TextView because a CheckBox is a TextView too; a checked box
        // prints "[x]".
        String text = view instanceof CheckBox ? (((CheckBox) view).isChecked() ? "[x]" : "[ ]")
                : view instanceof TextView ? ((TextView) view).getText().toString() : "";
        System.out.println(indent + view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " #"
                + view.getResources().getResourceEntryName(view.getId())) + " " + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
