package com.weltetia.fantang.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltetia.fantang.project.module.MainActivity;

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
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnShopPageFirstClosesTheFilterPopup() {
        ((RadioGroup) activity.findViewById(R.id.tab_container)).check(R.id.shop_tab);
        activity.findViewById(R.id.shop_class_tab).performClick();
        ShadowToast.reset();
        activity.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
    }
}
