/*
 * A Robolectric run that starts StandInServer through TestServer and finds the app's launcher
 * activity from the package manager. It builds that activity through setup, then checks each tab
 * in the tab container in turn. After each check it lets about three seconds pass, both on the
 * main looper clock and in real time, so server answers arrive and are handled. It then prints
 * every visible non-empty text, following only the current page of any ViewPager.
 */
package com.weltetia.fantang.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;



import backend.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the backend stand-in on loopback, launches the manifest's
 * launcher activity as the host does, and prints the visible texts of its screen, tab by tab.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = TestServer.get();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launcher intent, so the run follows whichever activity the
        // manifest marks as the launcher.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.tab_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tabs.check(tab.getId());
            // Thirty rounds of 100 ms each. idleFor advances the looper clock so delayed posts
            // run, and sleep gives real time to the server and background threads.
            for (int wait = 0; wait < 30; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + activity.getClass().getSimpleName() + " / tab " + tab.getText() + ":" + texts);
        }
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // instantiateItem returns the page already made for the current position, so only the
            // shown page is walked. A fragment adapter yields a Fragment, whose view is used in
            // its place.
            Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            view = page instanceof Fragment ? ((Fragment) page).getView() : (View) page;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
