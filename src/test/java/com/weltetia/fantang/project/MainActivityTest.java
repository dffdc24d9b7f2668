/*
 * Robolectric tests of MainActivity's tab host. They cover four tabs mapped to pager pages, the
 * double back press that exits, and the shop filter popup taking the first back press. They also
 * cover how the pager handles drags and taps. setUp prepares the server before building the
 * activity and keeps the content pager for the tests.
 */
package com.weltetia.fantang.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.module.MainActivity;
import com.weltetia.fantang.project.views.ViewPagerSlide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // Must run before the activity is built, so fantang.base.url is already set and Butter
        // Knife clicks are enabled again.
        TestServer.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.content_viewpager);
    }

    @Test
    public void startsOnHomeWithFourTabs() {
        RadioGroup tabs = activity.findViewById(R.id.tab_container);
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", ((RadioButton) activity.findViewById(R.id.home_tab)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.home_tab)).isChecked());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void checkingATabShowsItsPage() {
        RadioGroup tabs = activity.findViewById(R.id.tab_container);
        int[] ids = {R.id.shop_tab, R.id.message_tab, R.id.my_tab, R.id.home_tab};
        // The expected pager index for each tab, in the same order. Home comes last so that a move
        // back to page 0 is checked too.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < ids.length; i++) {
            tabs.check(ids[i]);
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        activity.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // The second press is expected to call System.exit(0). This manager turns that call into a
        // SecurityException carrying the status, and allows every other permission so the test
        // framework keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so that a failure here cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnShopPageFirstClosesTheFilterPopup() {
        ((RadioGroup) activity.findViewById(R.id.tab_container)).check(R.id.shop_tab);
        activity.findViewById(R.id.shop_class_tab).performClick();
        // Cleared so the null check below sees only toasts from this back press.
        ShadowToast.reset();
        activity.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        // One second of looper time lets the popup finish closing, so the next press reaches the
        // exit warning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
    }

    /** Hands the pager one touch at the centre of view, moved dx to the side. */
    private void touch(View view, int action, float dx, long time) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        pager.getLocationInWindow(origin);
        // The position is relative to the pager and built from both window locations. downTime is
        // 0 for the whole gesture, and time is each event's eventTime.
        MotionEvent event = MotionEvent.obtain(0, time, action, at[0] - origin[0] + view.getWidth() / 2f + dx,
                at[1] - origin[1] + view.getHeight() / 2f, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingThePageKeepsItAndWithSlideOnItsButtonsStillTakeTaps() {
        View logo = activity.findViewById(R.id.top_logo1);
        View titleBar = (View) logo.getParent();
        touch(titleBar, MotionEvent.ACTION_DOWN, 0, 0);
        for (int i = 1; i <= 5; i++) {
            // Moves 40 px left every 20 ms, ending 200 px left at 120 ms, which is a fast leftward
            // swipe that must still leave page 0 in place.
            touch(titleBar, MotionEvent.ACTION_MOVE, -40 * i, 20 * i);
        }
        touch(titleBar, MotionEvent.ACTION_UP, -200, 120);
        assertEquals(0, pager.getCurrentItem());

        ((ViewPagerSlide) pager).setSlide(true);
        touch(logo, MotionEvent.ACTION_DOWN, 0, 1000);
        touch(logo, MotionEvent.ACTION_UP, 0, 1050);
        // The click is delivered through the looper, so the looper must run before the started
        // activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeWebActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
