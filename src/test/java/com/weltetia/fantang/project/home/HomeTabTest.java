/*
 * Drives the home tab of the main screen and the pages it opens through real views in Robolectric,
 * with the backend served by TestServer. setUp builds MainActivity, finds the HomeFragment and
 * waits until the first page of news and the header text have arrived. Each test then reads
 * headers and rows through the list's HeaderViewListAdapter, clicks or touches views, and checks
 * either the Intent that was queued or a screen built from that Intent. Network results arrive
 * asynchronously, so every check on loaded data goes through TestServer.waitFor, and the main
 * looper is idled after scrolling so rows get laid out. The helpers at the end read the same
 * endpoints directly, so expected values come from the server rather than being copied into the
 * test.
 */
package com.weltetia.fantang.project.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.beans.ShopGodsListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.module.MainActivity;
import com.weltetia.fantang.project.module.home.CompanyDetailActivity;
import com.weltetia.fantang.project.module.home.HomeFragment;
import com.weltetia.fantang.project.module.home.OfferDetailActivity;
import com.weltetia.fantang.project.module.shop.ShopDetailsActivity;
import com.weltetia.fantang.project.module.shop.ShopSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

/**
 * The home tab (page 0 of MainActivity) and the screens it opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Built fresh in setUp for every test, so no view state carries over between tests.
     */
    private MainActivity activity;
    /**
     * Found by scanning the fragment manager, because MainActivity exposes no direct reference; if
     * no HomeFragment is attached, the list lookup below throws a NullPointerException.
     */
    private HomeFragment home;
    /**
     * The news list: its adapter holds three header rows ahead of the news items, and both
     * header() and news() rely on that.
     */
    private ListView list;

    @Before
    public void setUp() {
        // Called first so the server is up before the activity sends its first request.
        TestServer.get();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        list = home.getView().findViewById(R.id.home_listview);
        // Ten is the first page size; waiting for one_context as well makes sure the index request
        // has also filled header 0 before any test reads it.
        TestServer.waitFor(() -> news() == 10 && text(header(0), R.id.one_context).length() > 0);
    }

    @Test
    public void homeShowsBannersIndicesCompaniesAndPagedNews() throws Exception {
        // Fetched straight from the endpoint so the header can be compared with whatever the
        // server currently returns.
        JsonObject index = get("api/home/index");
        View head = header(0);
        Banner banner = head.findViewById(R.id.convenientBanner);
        // The Banner's first child is its ViewPager, and the adapter count gives the number of
        // banner pages.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        JsonObject sale = index.getAsJsonObject("saleIndex");
        assertEquals(LocalDate.now().toString(), text(head, R.id.one_date));
        assertEquals(sale.get("indexVal").getAsString(), text(head, R.id.one_context));
        assertIndexBlock(head, R.id.one_quote_layout, R.id.one_num, sale);
        assertIndexBlock(head, R.id.two_quote_layout, R.id.two_num, index.getAsJsonObject("quotaIndex"));
        RecyclerView strip = header(2).findViewById(R.id.head_company_recyclerview);
        assertEquals(4, strip.getAdapter().getItemCount());
        // Adapter position 3 is the first news row, because positions 0 to 2 are the headers.
        assertEquals("桂南糖业扶南糖厂新榨季顺利开榨", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.lmi_title)).getText().toString());

        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refreshlayout);
        // Pages load 10 at a time and the last page holds 5, so two load-mores take the count 10 →
        // 20 → 25.
        refresh.autoLoadmore();
        TestServer.waitFor(() -> news() == 20);
        refresh.autoLoadmore();
        TestServer.waitFor(() -> news() == 25);

        // A 300 px pull starts a refresh; the 2 s idle lets the refresh animation and request run,
        // and the count falls back to 10 because the refresh replaces the list with the first
        // page.
        pull(refresh, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> news() == 10);
    }

    @Test
    public void indexBlockShowsFallAsGreenWithDownArrowAndRiseAsRedWithUpArrow() {
        View head = header(0);
        TextView num = head.findViewById(R.id.one_num);
        // The first argument is the percentage and the second is the change: -1.234 is shown to
        // two decimals as -1.23%, and a negative change gives the green background and the down
        // arrow.
        home.updateRangeView(-1.234, -12.5, head.findViewById(R.id.one_quote_layout), num);
        assertEquals("(-12.5/-1.23%)", num.getText().toString());
        assertEquals(R.mipmap.home_headarrow_down, shadowOf(num.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.mipmap.home_head_green, shadowOf(head.findViewById(R.id.one_quote_layout).getBackground()).getCreatedFromResId());
        // A zero percentage is shown as "-", and a positive change gives the red background and
        // the up arrow.
        home.updateRangeView(0d, 3d, head.findViewById(R.id.one_quote_layout), num);
        assertEquals("(3.0/-)", num.getText().toString());
        assertEquals(R.mipmap.home_headarrow_up, shadowOf(num.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.mipmap.home_head_red, shadowOf(head.findViewById(R.id.one_quote_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void chartRangesAndPriceSeriesShowTheTappedPoint() throws Exception {
        // Scrolls so that header 1 is laid out; otherwise the chart has no width and taps at its
        // right edge would miss.
        list.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View head = header(1);
        View chart = head.findViewById(R.id.chart);
        LocalDate today = LocalDate.now();
        JsonObject index = get("api/home/index");
        tapUntil(chart, chart.getWidth() - 1, head, "日期: " + today);
        // The marker shows the value parsed as a double, so the expected text goes through
        // Double.parseDouble to match its formatting.
        assertEquals("广西糖发指数: " + Double.parseDouble(index.getAsJsonObject("saleIndex").get("indexVal").getAsString()), text(head, R.id.table_nume));
        tapUntil(chart, 0, head, "日期: " + today.minusDays(7));

        int[] buttons = {R.id.table_moth, R.id.table_threemoth, R.id.table_sixmoth, R.id.table_yeath, R.id.table_twoyeath};
        LocalDate[] begins = {today.minusMonths(1), today.minusMonths(3), today.minusMonths(6), today.minusYears(1), today.minusYears(2)};
        for (int i = 0; i < buttons.length; i++) {
            // Each range button hides the marker and reloads the series, so its leftmost point
            // becomes that range's start date.
            head.findViewById(buttons[i]).performClick();
            assertEquals(View.GONE, head.findViewById(R.id.table_markeview).getVisibility());
            tapUntil(chart, 0, head, "日期: " + begins[i]);
        }

        head.findViewById(R.id.table_week).performClick();
        // Switches to the week range first, then to the price series, which also shows its unit
        // label once the data has arrived.
        head.findViewById(R.id.head_table_priceradio).performClick();
        TestServer.waitFor(() -> head.findViewById(R.id.unit_text).getVisibility() == View.VISIBLE);
        assertEquals("单位: 元/吨", text(head, R.id.unit_text));
        tapUntil(chart, chart.getWidth() - 1, head, "日期: " + today);
        assertEquals("南宁报价: " + Double.parseDouble(index.getAsJsonObject("quotaIndex").get("indexVal").getAsString()), text(head, R.id.table_nume));
    }

    @Test
    public void logosAndHeaderTabsOpenTheirPages() {
        View head = header(0);
        View[] views = {home.getView().findViewById(R.id.top_logo1), home.getView().findViewById(R.id.top_logo2),
                head.findViewById(R.id.header_tab_two), head.findViewById(R.id.header_tab_three),
                head.findViewById(R.id.header_tab_four), head.findViewById(R.id.header_tab_fith), head.findViewById(R.id.header_tab_six)};
        String[] paths = {ApiUrls.LOGO_ONE_PAGE, ApiUrls.LOGO_TWO_PAGE, ApiUrls.TAB_TWO_PAGE, ApiUrls.TAB_THREE_PAGE,
                ApiUrls.TAB_FOUR_PAGE, ApiUrls.TAB_FIVE_PAGE, ApiUrls.TAB_SIX_PAGE};
        for (int i = 0; i < views.length; i++) {
            // getNextStartedActivity removes the Intent it returns, so each pass of the loop
            // checks only the Intent from its own click.
            views[i].performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeWebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(paths[i], started.getStringExtra(HomeWebActivity.EXTRA_PATH));
        }
    }

    @Test
    public void indexBlockOpensTheOfferTable() {
        View head = header(0);
        head.findViewById(R.id.header_tab_one).performClick();
        assertEquals(OfferDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both header_tab_one and this quote block open OfferDetailActivity; the Intent from the
        // second one is used to build the screen.
        head.findViewById(R.id.two_quote_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        OfferDetailActivity offer = Robolectric.buildActivity(OfferDetailActivity.class, started).setup().get();
        RecyclerView table = offer.findViewById(R.id.company_listview);
        // Seven items: row 0 repeats the home header and rows 1 to 6 are companies.
        TestServer.waitFor(() -> table.getAdapter().getItemCount() == 7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("报价查询", text(offer.getWindow().getDecorView(), R.id.title));
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which is
        // why the looper is idled before reading them.
        View header = table.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(text(head, R.id.one_context), text(header, R.id.one_context));
        assertEquals(text(head, R.id.two_num), text(header, R.id.two_num));
        assertEquals(LocalDate.now().toString(), text(header, R.id.offer_time));

        View first = table.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("桂南糖业集团有限公司", text(first, R.id.offer_company_name));
        assertEquals("5810-5850", text(first, R.id.offer_max_min));
        assertEquals("+10.0", text(first, R.id.offer_day_change));
        assertEquals(0xffff6969, ((TextView) first.findViewById(R.id.offer_day_change)).getCurrentTextColor());
        assertEquals("-20.0", text(first, R.id.offer_week_change));
        assertEquals(0xff6aba2d, ((TextView) first.findViewById(R.id.offer_week_change)).getCurrentTextColor());
        assertEquals("+45.0", text(first, R.id.offer_moth_change));
        assertEquals("5795", text(first, R.id.offer_year_change));
        // Scrolling to the end and idling binds rows 4 to 6, which hold the remaining formats: a
        // no-change cell in 0xff333333, a single price, and "-".
        table.scrollToPosition(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View noChange = table.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("   -     ", text(noChange, R.id.offer_day_change));
        assertEquals(0xff333333, ((TextView) noChange.findViewById(R.id.offer_day_change)).getCurrentTextColor());
        assertEquals("5760", text(table.findViewHolderForAdapterPosition(5).itemView, R.id.offer_max_min));
        assertEquals("-", text(table.findViewHolderForAdapterPosition(6).itemView, R.id.offer_max_min));
    }

    @Test
    public void companyLogoOpensTheCompanyPage() {
        // Scrolls header 2 into layout so the company strip has children to click.
        list.setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView strip = header(2).findViewById(R.id.head_company_recyclerview);
        strip.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The first logo in the strip carries enterprise id "101", and every later check on the
        // company page depends on it.
        assertEquals("101", started.getStringExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA));
        CompanyDetailActivity company = Robolectric.buildActivity(CompanyDetailActivity.class, started).setup().get();
        ListView news = company.findViewById(R.id.company_listview);
        // Header row 0 of the company list holds the title, the contact lines and the goods
        // layout.
        View head = ((HeaderViewListAdapter) news.getAdapter()).getView(0, null, news);
        LinearLayout goods = head.findViewById(R.id.company_head_addlayout);
        // Eleven list items are one header row plus a first page of ten news items.
        TestServer.waitFor(() -> goods.getChildCount() == 2 && news.getAdapter().getCount() == 11
                && text(head, R.id.company_head_title).length() > 0);

        assertEquals("糖企介绍", text(company.getWindow().getDecorView(), R.id.title));
        assertEquals("桂南糖业集团有限公司", text(head, R.id.company_head_title));
        assertEquals("公司地址:南宁市江南区糖业路1号", text(head, R.id.company_head_company));
        assertEquals("联系电话:0771-5550101", text(head, R.id.company_head_phone));
        assertEquals("扶南一级白砂糖", text(goods.getChildAt(0), R.id.shop_list_title));
        assertEquals("￥5810", text(goods.getChildAt(0), R.id.shop_list_price));
        assertEquals("那龙特级白砂糖", text(goods.getChildAt(1), R.id.shop_list_title));

        goods.getChildAt(1).performClick();
        started = shadowOf(company).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("那龙特级白砂糖", ((ShopGodsListBean.GoodslistBean) started.getSerializableExtra(ShopDetailsActivity.EXTRA_SHOP_BEAN)).getGoods().getName());

        SmartRefreshLayout refresh = company.findViewById(R.id.refreshlayout);
        // The second page adds two items, giving 13; a further load-more only shows the all-loaded
        // toast and leaves the count at 13.
        refresh.autoLoadmore();
        TestServer.waitFor(() -> news.getAdapter().getCount() == 13);
        refresh.autoLoadmore();
        TestServer.waitFor(() -> "已加载完全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, news.getAdapter().getCount());

        head.findViewById(R.id.company_head_about).performClick();
        assertEquals(ApiUrls.COMPANY_INTRO + "101", shadowOf(company).getNextStartedActivity().getStringExtra(HomeWebActivity.EXTRA_PATH));
        head.findViewById(R.id.company_head_more).performClick();
        started = shadowOf(company).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA));
    }

    @Test
    public void companyNewsLoadMoreAfterAFailureLoadsTheFailedPage() {
        // The company page is opened directly with id "101", without going through the home strip.
        CompanyDetailActivity company = (CompanyDetailActivity) TestServer.build(new Intent(activity, CompanyDetailActivity.class)
                .putExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA, "101"));
        ListView news = company.findViewById(R.id.company_listview);
        TestServer.waitFor(() -> news.getAdapter().getCount() == 11);
        SmartRefreshLayout refresh = company.findViewById(R.id.refreshlayout);
        // TestServer.loadMoreFailing is given the refresh layout; the next load-more must still
        // reach 13, which means the second page is loaded and not skipped.
        TestServer.loadMoreFailing(refresh);
        refresh.autoLoadmore();
        TestServer.waitFor(() -> news.getAdapter().getCount() == 13);
    }

    @Test
    public void refreshAndLoadMoreEndWhenTheHomeRequestFailed() {
        // Reset in the finally block, so a failed assertion does not leave the server returning
        // errors.
        TestServer.get().setFailing(true);
        try {
            MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
            // no section id arrived, so neither sends a request
            SmartRefreshLayout refresh = (SmartRefreshLayout) failed.findViewById(R.id.home_listview).getParent();
            refresh.autoLoadmore();
            // autoLoadmore returns true only when the layout can start again, so true on the
            // second call shows that the first one ended even though no request was sent.
            assertTrue(refresh.autoLoadmore());
            refresh.autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The 2 s idle lets the refresh animation finish before the second autoRefresh is
            // expected to start.
            assertTrue(refresh.autoRefresh());
        } finally {
            TestServer.get().setFailing(false);
        }
    }

    private void assertIndexBlock(View head, int layoutId, int numId, JsonObject index) {
        double increase = index.get("increaseVal").getAsDouble();
        TextView num = head.findViewById(numId);
        // A zero change is shown as "-", so the expected prefix is "(-" in that case and otherwise
        // the value as String.valueOf formats it.
        assertTrue(num.getText().toString().startsWith("(" + (increase == 0 ? "-" : String.valueOf(increase))));
        boolean falling = increase < 0;
        assertEquals(falling ? R.mipmap.home_head_green : R.mipmap.home_head_red,
                shadowOf(head.findViewById(layoutId).getBackground()).getCreatedFromResId());
        // The arrow is checked only for a non-zero change, while the background is red for zero as
        // well as for a rise.
        if (increase != 0) {
            assertEquals(falling ? R.mipmap.home_headarrow_down : R.mipmap.home_headarrow_up,
                    shadowOf(num.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    private View header(int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getView(i, null, list);
    }

    private int news() {
        // Returns 0 before the adapter is set, so waitFor can poll news() from the start of setUp.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 3;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the chart at x until the marker shows the expected date (the series arrives over the network). */
    private static void tapUntil(View chart, float x, View head, String date) {
        // Both events share one timestamp and y = 10; the tap is repeated until the marker is
        // visible and shows the expected date.
        TestServer.waitFor(() -> {
            long now = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
            return head.findViewById(R.id.table_markeview).getVisibility() == View.VISIBLE && date.equals(text(head, R.id.table_dete));
        });
    }

    /** A finger pulling the refresh layout down by dy pixels. */
    private static void pull(View layout, float dy) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 10 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 10 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
    }

    private static JsonObject get(String path) throws Exception {
        // Goes to the server outside the app's own client; only the "data" object of the response
        // is returned.
        try (InputStreamReader in = new InputStreamReader(new URL(ApiUrls.BASE_URL + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
