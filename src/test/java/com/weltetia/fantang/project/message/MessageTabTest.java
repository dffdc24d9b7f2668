/*
 * Drives the message tab of MainActivity under Robolectric against TestServer. setUp builds the
 * activity, checks the message radio button and keeps the MessageFragment it finds among the
 * support fragments. Each test picks a channel through page(), which moves the ViewPager, runs the
 * main looper and waits until that channel's list holds rows beyond its headers. row and rowTitle
 * build row views straight from the adapter, shifted past the header count, so their indices count
 * news rows only. The tests cover the banner, load-more paging, pull-to-refresh, retry after a
 * failed page, and the intents that open MessgeDetialsWebActivity.
 */
package com.weltetia.fantang.project.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.weltetia.fantang.project.TestServer.findWebView;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.web.WebJsInterface;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.module.MainActivity;
import com.weltetia.fantang.project.module.message.MessageFragment;
import com.weltetia.fantang.project.module.message.MessgeDetialsWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    // the channels of res/values/message.xml and their news in stubs/server/backend/data.json, newest first
    private static final String CHANNEL_ONE = "行业动态";
    private static final String CHANNEL_TWO = "糖市快讯";
    /**
     * The first three entries are expected as the banner's pages in order, and the fourth as the
     * first list row, so the list starts after what the banner shows.
     */
    private static final String[] ONE_NEWS = {"桂南糖业扶南糖厂新榨季顺利开榨", "广西糖发指数本周小幅上行",
            "桂南糖业举办甘蔗良种推广会", "左江制糖驮卢糖厂完成技改"};
    private static final String TWO_NEWS_FIRST = "今日南宁白糖报价持平";
    private static final String TWO_NEWS_LAST = "现货基差走强";

    private MainActivity activity;
    private MessageFragment messages;

    @Before
    public void setUp() {
        // Called before MainActivity is built, so whatever TestServer.get() prepares is in place
        // when the activity's first requests go out.
        TestServer.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.tab_container)).check(R.id.message_tab);
        // Keeps the last MessageFragment found; if there is none, messages stays null and every
        // test fails at messages.getView().
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                messages = (MessageFragment) fragment;
            }
        }
    }

    @Test
    public void tabShowsChannelsTheFirstWithABanner() {
        // texts walks the tab strip depth first and gathers every TextView's text, so both channel
        // names must appear somewhere under it.
        List<String> strip = texts(messages.getView().findViewById(R.id.message_tabstrip));
        assertTrue(strip.toString(), strip.contains(CHANNEL_ONE) && strip.contains(CHANNEL_TWO));

        ListView list = page(0);
        View banner = list.findViewById(R.id.viewflow);
        // The banner is expected to hold the image ViewPager as child 0 and its title TextView as
        // child 1.
        ViewPager images = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        TextView bannerTitle = (TextView) ((ViewGroup) banner).getChildAt(1);
        assertEquals(3, images.getAdapter().getCount());
        assertEquals(ONE_NEWS[0], bannerTitle.getText().toString());
        // Moving the pager to page 2 is expected to update the title at once, with no looper run
        // in between.
        images.setCurrentItem(2);
        assertEquals(ONE_NEWS[2], bannerTitle.getText().toString());
        // The count includes the one banner header, so 8 positions mean 7 news rows under it.
        assertEquals(7, list.getCount() - 1);
        assertEquals(ONE_NEWS[3], rowTitle(list, 0));

        // The second channel has no banner: zero headers, so its news starts at adapter position
        // 0.
        ListView other = page(1);
        assertEquals(0, other.getHeaderViewsCount());
        assertNull(other.findViewById(R.id.viewflow));
        assertEquals(TWO_NEWS_FIRST, rowTitle(other, 0));
    }

    @Test
    public void loadMoreAppendsUntilAllLoadedAndPullReloadsTheFirstPage() {
        ListView list = page(1);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The expected first page is 10 rows; one load-more adds the last 2, giving 12 with
        // TWO_NEWS_LAST at index 11.
        assertEquals(10, list.getCount());
        refresh.autoLoadmore();
        TestServer.waitFor(() -> list.getCount() == 12);
        assertEquals(TWO_NEWS_LAST, rowTitle(list, 11));
        // A further load-more has nothing left: the end toast appears and the count stays at 12.
        refresh.autoLoadmore();
        TestServer.waitFor(() -> "已加载完全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getCount());

        refresh.autoRefresh();
        // Advancing the paused main looper's clock by two seconds lets the refresh layout's
        // delayed work run, so the reload request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Refreshing must replace the rows with the first page, not append it: the count returns
        // from 12 to 10.
        TestServer.waitFor(() -> list.getCount() == 10);
        assertEquals(TWO_NEWS_FIRST, rowTitle(list, 0));
    }

    @Test
    public void loadMoreAfterAFailureLoadsTheFailedPage() {
        ListView list = page(1);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // TestServer.loadMoreFailing is given the refresh layout before the load-more; the next
        // autoLoadmore must then still reach 12 rows ending in TWO_NEWS_LAST, so the page that
        // failed is asked for again rather than skipped.
        TestServer.loadMoreFailing(refresh);
        refresh.autoLoadmore();
        TestServer.waitFor(() -> list.getCount() == 12);
        assertEquals(TWO_NEWS_LAST, rowTitle(list, 11));
    }

    @Test
    public void listItemClicksUnderTheBannerOpenTheirOwnRow() {
        ListView list = page(0);
        // Position getHeaderViewsCount() is the first news row; the click handler must subtract
        // the banner header for the started intent to carry ONE_NEWS[3] and not ONE_NEWS[2].
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(ONE_NEWS[3], shadowOf(activity).getNextStartedActivity().getStringExtra(MessgeDetialsWebActivity.EXTRA_TITLE));
        // The last position, count - 1 = 7, maps to news row 6 of the 7 rows.
        list.performItemClick(null, list.getCount() - 1, 0);
        assertEquals(rowTitle(list, 6), shadowOf(activity).getNextStartedActivity().getStringExtra(MessgeDetialsWebActivity.EXTRA_TITLE));
    }

    @Test
    public void aRowAndABannerImageOpenTheNewsPage() {
        ListView list = page(0);
        // Clicks the row view itself, which goes through the row's own listener and not through
        // the ListView item click.
        row(list, 0).performClick();
        MessgeDetialsWebActivity news = open(shadowOf(activity).getNextStartedActivity());
        assertEquals(ONE_NEWS[3], ((TextView) news.findViewById(R.id.title)).getText().toString());
        WebView web = findWebView(news.findViewById(R.id.container));
        // The web view must load the detail URL built from ApiUrls.NEWS_DETAIL_URL and the row's
        // query suffix.
        assertEquals(ApiUrls.NEWS_DETAIL_URL + "1004&tag=2", shadowOf(web).getLastLoadedUrl());
        // the page asks the app to open a link through the registered interface
        ((WebJsInterface) shadowOf(web).getJavascriptInterface("android")).callAndroid("http://127.0.0.1/x");
        // callAndroid makes the detail screen start an ACTION_VIEW intent for exactly the URL it
        // was given.
        Intent link = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/x", link.getDataString());

        ViewPager images = (ViewPager) ((ViewGroup) list.findViewById(R.id.viewflow)).getChildAt(0);
        // The first banner image opens the detail of the first banner news, ONE_NEWS[0].
        images.getChildAt(0).performClick();
        news = open(shadowOf(activity).getNextStartedActivity());
        assertEquals(ONE_NEWS[0], ((TextView) news.findViewById(R.id.title)).getText().toString());
    }

    private MessgeDetialsWebActivity open(Intent intent) {
        // Checks that the intent targets MessgeDetialsWebActivity before the activity is built
        // from it.
        assertEquals(MessgeDetialsWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessgeDetialsWebActivity.class, intent).setup().get();
    }

    /** The list of the channel at position, once its first page has arrived. */
    private ListView page(int position) {
        ViewPager pager = messages.getView().findViewById(R.id.message_viewpager);
        pager.setCurrentItem(position);
        // Idling lets the pager create and attach the child fragment for the new position before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View view = messages.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.message_viewpager + ":" + position).getView();
        ListView list = view.findViewById(R.id.message_listview);
        // Waiting for a row beyond the headers means the first page has arrived; a banner alone
        // does not count.
        TestServer.waitFor(() -> list.getCount() > list.getHeaderViewsCount());
        return list;
    }

    private static View row(ListView list, int index) {
        // A null convertView makes the adapter inflate a fresh row, and index is shifted past the
        // headers so 0 is the first news row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    private static String rowTitle(ListView list, int index) {
        return ((TextView) row(list, index).findViewById(R.id.lmi_title)).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
