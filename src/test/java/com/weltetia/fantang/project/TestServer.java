/*
 * Shared test helpers around one StandInServer, started on port 0 once per JVM, with its address
 * published in the fantang.base.url system property. Each get() also resets Butter Knife's static
 * click gate, so a test that starts right after a click is not blocked. waitFor is the common loop
 * behind the other helpers: it runs the main looper's pending work, checks the condition, and
 * sleeps briefly between tries.
 */
package com.weltetia.fantang.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.StandInServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Starts the backend stand-in once on a free loopback port and points the app at it (and lets bound
 * clicks through again for each test); waits for answers while the main looper runs; builds the
 * screens that a test opens.
 */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    /**
     * synchronized so that concurrent first calls start only one server.
     */
    public static synchronized StandInServer get() {
        enableClicks();
        if (server == null) {
            // Port 0 lets the system choose a free port, which is then read back through port().
            server = StandInServer.start(0);
            System.setProperty("fantang.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A click bound by Butter Knife blocks the next one until the looper runs; a test may end first. */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target is null; setting it to true ends a pending
            // debounce for every listener.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds and shows the activity that the intent names. */
    public static Activity build(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first WebView in the view's tree, or null. */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // Searches depth first, children in order; for a view that is not a group the loop ends at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps each send-code button twice before any answer is handled, then waits for each countdown
     * to show 56: one timer ticking each second needs 3 s and more for that, two need about 2 s.
     */
    public static void sendTwiceCountsDownOnce(TextView... buttons) {
        long start = System.currentTimeMillis();
        for (TextView button : buttons) {
            // enableClicks between the taps lets the second tap through the debounce, so both
            // reach the button's handler.
            button.performClick();
            enableClicks();
            button.performClick();
            enableClicks();
        }
        long[] shown = new long[buttons.length];
        waitFor(() -> {
            for (int i = 0; i < buttons.length; i++) {
                // The pattern accepts any count from 10 to 56, so the time recorded is the first
                // moment the countdown showed 56 or lower.
                if (shown[i] == 0 && buttons[i].getText().toString().matches("重新发送\\(([1-4]\\d|5[0-6])\\)")) {
                    shown[i] = System.currentTimeMillis() - start;
                }
            }
            return Arrays.stream(shown).allMatch(ms -> ms > 0);
        });
        for (int i = 0; i < buttons.length; i++) {
            // The times are measured from before the first tap, so any button under 3000 ms
            // counted down too fast.
            if (shown[i] < 3000) {
                throw new AssertionError("countdown " + i + " showed 56 after " + shown[i] + " ms");
            }
        }
    }

    /** Loads more once while the stand-in answers every call with a server error. */
    public static void loadMoreFailing(SmartRefreshLayout refresh) {
        get().setFailing(true);
        try {
            refresh.autoLoadmore();
            waitFor(() -> !refresh.isLoading());
        } finally {
            get().setFailing(false);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The deadline is checked after the condition, so a condition met on the last
                // round still passes.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
