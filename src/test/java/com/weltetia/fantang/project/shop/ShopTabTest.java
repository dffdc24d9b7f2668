/*
 * Exercises the shop tab of MainActivity, and the ShopSearchActivity reached from a company page,
 * against the goods TestServer serves. It covers paging, the type, company, brand and price
 * filters, price sort, the no-data view and the details screen. setUp switches to the shop tab,
 * keeps the ShopFragment's view in shop and its RecyclerView in list, and waits for the ten-row
 * first page. Every helper reads through those two fields, so the last test repoints them at the
 * search activity before using them. Popups come from open, which idles the main looper and takes
 * the latest PopupWindow. Rows are read by binding fresh view holders. Each filter change reloads
 * behind a LoadingDialog, and waitForRows waits for that dialog to close and the count to match.
 */
package com.weltetia.fantang.project.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.TestServer;
import com.weltetia.fantang.project.module.MainActivity;
import com.weltetia.fantang.project.module.home.CompanyDetailActivity;
import com.weltetia.fantang.project.module.shop.ShopDetailsActivity;
import com.weltetia.fantang.project.module.shop.ShopFragment;
import com.weltetia.fantang.project.module.shop.ShopSearchActivity;
import com.weltetia.fantang.project.views.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    /**
     * These are the page-one titles in server order with no filter or sort; the tests compare
     * against this list after refresh, clear and sort-off to show page one came back unchanged.
     */
    private static final List<String> PAGE_ONE = Arrays.asList("扶南一级白砂糖", "那龙特级白砂糖", "南蔗绵白糖",
            "驮卢一级白砂糖", "新和二级白砂糖", "左江赤砂糖", "双桥一级白砂糖", "邕甜精制糖", "邕甜绵白糖", "穿山一级白砂糖");

    /**
     * setUp sets this from the ShopFragment and the last test resets it to the search window;
     * labels, open and waitForRows all look their views up here.
     */
    private View shop;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tab_container)).check(R.id.shop_tab);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment is looked up after the tab check, taking the view of whichever
            // ShopFragment the manager holds at that point.
            if (f instanceof ShopFragment) shop = f.getView();
        }
        list = shop.findViewById(R.id.recyclerview);
        // Ten rows is one full first page, so every test starts after that answer has arrived.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void showsTheFirstPageLoadsMoreAndPullsDownToPageOne() {
        assertEquals("食糖现货商城", text(shop, R.id.title));
        // The back arrow is hidden in the tab; the last test checks that ShopSearchActivity shows
        // it.
        assertEquals(View.GONE, shop.findViewById(R.id.iv_back).getVisibility());
        assertEquals(PAGE_ONE, column(list, R.id.shop_list_title));
        View row = row(list, 0);
        assertEquals("¥5830", text(row, R.id.shop_list_price));
        assertEquals("白砂糖", text(row, R.id.shop_list_typename));
        assertEquals("桂南糖业", text(row, R.id.shop_list_companyname));
        assertEquals("机制糖", text(row, R.id.shop_list_makename));
        assertEquals("南宁中糖仓库", text(row, R.id.shop_list_addressname));

        SmartRefreshLayout refresh = shop.findViewById(R.id.refreshlayout);
        refresh.autoLoadmore();
        // Load-more appends the remaining goods after the first page: 10 + 4 = 14 rows.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(Arrays.asList("进德特级白砂糖", "柳甜精制糖", "穿山赤砂糖", "桂南精制糖"),
                column(list, R.id.shop_list_title).subList(10, 14));
        // past the last page: the rows stay as they are
        refresh.autoLoadmore();
        // A load-more past the end has nothing to wait for, so settle gives any answer time to
        // arrive before the count is checked.
        settle();
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals(View.GONE, shop.findViewById(R.id.nodata_refreshlayout).getVisibility());

        refresh.autoRefresh();
        // Idling the looper two seconds lets the refresh animation run before the wait for the
        // list to drop back to 10 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(PAGE_ONE, column(list, R.id.shop_list_title));
    }

    @Test
    public void typeAndCompanyPicksAddReplaceAndDropLabels() {
        PopupWindow popup = open(R.id.shop_class_tab);
        RecyclerView types = popup.getContentView().findViewById(R.id.dialog_selectone_recyler);
        // The type list is filled after the popup opens, and four children means every type has
        // been bound.
        TestServer.waitFor(() -> types.getChildCount() == 4);
        assertEquals(Arrays.asList("白砂糖", "绵白糖", "赤砂糖", "精制糖"), column(types, R.id.item_select_title));
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        // closed idles a second so that isShowing is read after the fade-out.
        assertFalse(closed(popup).isShowing());
        assertEquals(Arrays.asList("白砂糖"), labels());
        // Seven goods are of the first type, and every row's type name must match it.
        waitForRows(7);
        assertTrue(column(list, R.id.shop_list_typename).stream().allMatch("白砂糖"::equals));

        // A second type pick replaces the type label instead of adding another.
        pickType(3);
        assertEquals(Arrays.asList("精制糖"), labels());
        waitForRows(3);

        open(R.id.shop_company_tab);
        ExpandableListView companies = popup.getContentView().findViewById(R.id.dialog_selecttwo_expanlist);
        ExpandableListAdapter adapter = companies.getExpandableListAdapter();
        assertEquals(4, adapter.getGroupCount());
        // Every company group starts with a 不限 child at index 0, so pickChild(companies, 0, 0)
        // picks the whole first group and the label shows the group's name.
        for (int g = 0; g < 4; g++) {
            assertEquals("不限", text(adapter.getChildView(g, 0, false, null, companies), R.id.item_ccompany_title));
        }
        assertEquals("桂南糖业扶南糖厂", text(adapter.getChildView(0, 1, false, null, companies), R.id.item_ccompany_title));
        pickChild(companies, 0, 0);
        closed(popup);
        assertEquals(Arrays.asList("精制糖", "桂南糖业集团有限公司"), labels());
        // Type and company together leave one row.
        waitForRows(1);
        assertEquals("桂南精制糖", text(row(list, 0), R.id.shop_list_title));

        // the type label's remove button drops only the type
        ((LinearLayout) shop.findViewById(R.id.shop_label_layout)).getChildAt(0).findViewById(R.id.tab_cleans).performClick();
        assertEquals(Arrays.asList("桂南糖业集团有限公司"), labels());
        // With only the company filter left, four rows come back, all from that company.
        waitForRows(4);
        assertTrue(column(list, R.id.shop_list_companyname).stream().allMatch("桂南糖业"::equals));

        // 清空 drops every filter and shows page 1 once
        shop.findViewById(R.id.shop_tab_clean).performClick();
        // With no labels left, the whole tabs row is hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.shop_tabs_layout).getVisibility());
        waitForRows(10);
        // settle after the ten rows arrive shows that no later answer replaces page one again.
        settle();
        assertEquals(PAGE_ONE, column(list, R.id.shop_list_title));
    }

    @Test
    public void brandAndPriceRangePicks() {
        PopupWindow popup = open(R.id.shop_brand_tab);
        ExpandableListView brands = popup.getContentView().findViewById(R.id.dialog_selecttwo_brandlist);
        // The brand text is read through the adapter's getChildView, so the group does not have to
        // be expanded to check it.
        assertEquals("柳甜", text(brands.getExpandableListAdapter().getChildView(3, 1, false, null, brands), R.id.item_ccompany_title));
        pickChild(brands, 3, 1);
        closed(popup);
        assertEquals(Arrays.asList("柳甜"), labels());
        // The brand filter alone leaves two rows.
        waitForRows(2);
        assertEquals(Arrays.asList("进德特级白砂糖", "柳甜精制糖"), column(list, R.id.shop_list_title));

        open(R.id.shop_cost_tab);
        AdapterView<?> costs = popup.getContentView().findViewById(R.id.dialog_selecttwo_costlist);
        assertEquals(Arrays.asList("5800以下", "5800-5900", "5900-6000", "6000以上"),
                Arrays.asList(cost(costs, 0), cost(costs, 1), cost(costs, 2), cost(costs, 3)));
        // Position and id 3 pick the last range; the brand label stays and the price label is
        // added after it.
        costs.performItemClick(costs.getChildAt(3), 3, 3);
        closed(popup);
        assertEquals(Arrays.asList("柳甜", "6000以上"), labels());
        // Of the two branded goods, only one is priced above 6000.
        waitForRows(1);
        assertEquals("柳甜精制糖", text(row(list, 0), R.id.shop_list_title));

        open(R.id.shop_cost_tab);
        ((EditText) popup.getContentView().findViewById(R.id.foot_cost_editone)).setText("5900");
        popup.getContentView().findViewById(R.id.foot_cost_sure).performClick();
        assertEquals("请输入价格区间", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.foot_cost_edittwo)).setText("6000");
        // With both bounds filled, 5900-6000 replaces the earlier range label and now keeps the
        // other branded row.
        popup.getContentView().findViewById(R.id.foot_cost_sure).performClick();
        closed(popup);
        assertEquals(Arrays.asList("柳甜", "5900-6000"), labels());
        waitForRows(1);
        assertEquals("进德特级白砂糖", text(row(list, 0), R.id.shop_list_title));

        // a tap outside the panel closes the popup and changes nothing
        open(R.id.shop_class_tab);
        popup.getContentView().findViewById(R.id.tip_button).performClick();
        assertFalse(closed(popup).isShowing());
        assertEquals(Arrays.asList("柳甜", "5900-6000"), labels());
    }

    @Test
    public void priceSortCyclesHighLowAndNone() {
        TextView sort = shop.findViewById(R.id.shop_price_tab);
        // The first click sorts high to low; the wait watches the first title because the row
        // count stays at 10 throughout.
        sort.performClick();
        TestServer.waitFor(() -> "柳甜精制糖".equals(text(row(list, 0), R.id.shop_list_title)));
        assertEquals(Arrays.asList("¥6420", "¥6350", "¥6290", "¥6180", "¥6120", "¥5985", "¥5960", "¥5870", "¥5830", "¥5815"),
                column(list, R.id.shop_list_price));
        // The second click turns the order to low to high; the third drops the sort and page one
        // returns in server order.
        sort.performClick();
        TestServer.waitFor(() -> "左江赤砂糖".equals(text(row(list, 0), R.id.shop_list_title)));
        assertEquals(Arrays.asList("¥5650", "¥5680", "¥5720", "¥5790", "¥5815", "¥5830", "¥5870", "¥5960", "¥5985", "¥6120"),
                column(list, R.id.shop_list_price));
        sort.performClick();
        TestServer.waitFor(() -> PAGE_ONE.equals(column(list, R.id.shop_list_title)));
    }

    @Test
    public void noGoodsShowsTheNoDataViewAndItsButtonAsksAgain() {
        // Type index 2 has two goods, and adding the over-6000 range below leaves none.
        PopupWindow popup = pickType(2);
        waitForRows(2);
        open(R.id.shop_cost_tab);
        AdapterView<?> costs = popup.getContentView().findViewById(R.id.dialog_selecttwo_costlist);
        costs.performItemClick(costs.getChildAt(3), 3, 3);
        closed(popup);
        View noData = shop.findViewById(R.id.nodata_refreshlayout);
        TestServer.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // When the result is empty, the no-data layout takes the place of the list's refresh
        // layout.
        assertEquals(View.GONE, shop.findViewById(R.id.refreshlayout).getVisibility());

        // The retry button shows the loading dialog at once; the wait lasts until the answer
        // closes it, and the result, still empty, keeps the no-data view.
        shop.findViewById(R.id.refresh_bt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, noData.getVisibility());
    }

    @Test
    public void aRowOpensTheGoodsDetails() {
        Activity details = openDetails(0);
        assertEquals("商品详情", text(details, R.id.title));
        // The ids are read in this order so that one list comparison covers the header and every
        // detail field.
        int[] ids = {R.id.shop_headdetail_title, R.id.shop_headdetail_pricename, R.id.shop_headdetail_typename,
                R.id.shop_headdetail_companyname, R.id.shop_headdetail_makename, R.id.shop_headdetail_addressname,
                R.id.shop_detail_supplier, R.id.shop_detail_person, R.id.shop_detail_phone, R.id.shop_detail_goodsname,
                R.id.shop_detail_type, R.id.shop_detail_factory, R.id.shop_detail_brand, R.id.shop_detail_time,
                R.id.shop_detail_class, R.id.shop_detail_maketype, R.id.shop_detail_entrepot, R.id.shop_detail_address,
                R.id.shop_detail_context};
        List<String> shown = new ArrayList<>();
        for (int id : ids) shown.add(text(details, id));
        assertEquals(Arrays.asList("扶南一级白砂糖", "¥5830元/吨", "一级", "桂南糖业集团有限公司", "机制糖", "南宁中糖仓库",
                "桂南糖业集团有限公司", "韦明", "13907710101", "扶南一级白砂糖", "白砂糖", "桂南糖业扶南糖厂", "桂南",
                "2025/2026榨季", "一级", "机制糖", "南宁中糖仓库", "南宁市江南区仓储路9号", "色泽洁白，颗粒均匀，50公斤编织袋包装。"), shown);
        assertEquals(View.GONE, details.findViewById(R.id.shop_detail_nocontext).getVisibility());
        LinearLayout pictures = details.findViewById(R.id.shop_detail_image_layout);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // This goods has two pictures, one child view each, so the no-image placeholder stays
        // hidden.
        assertEquals(2, pictures.getChildCount());
        assertEquals(View.GONE, details.findViewById(R.id.shop_detail_noimage).getVisibility());

        // 新和二级白砂糖 has neither pictures nor a description
        Activity bare = openDetails(4);
        assertEquals("新和二级白砂糖", text(bare, R.id.shop_headdetail_title));
        // For goods without pictures or a description, each missing part swaps its content view
        // for a placeholder.
        assertEquals(View.VISIBLE, bare.findViewById(R.id.shop_detail_noimage).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.shop_detail_image_layout).getVisibility());
        assertEquals(View.VISIBLE, bare.findViewById(R.id.shop_detail_nocontext).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.shop_detail_context).getVisibility());
    }

    @Test
    public void companyPageMoreListsOnlyThatCompanysGoods() {
        // The company page is built straight from an intent carrying enterprise id 104, so no list
        // click is needed.
        Activity company = Robolectric.buildActivity(CompanyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
                        .putExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA, "104")).setup().get();
        company.findViewById(R.id.company_head_more).performClick();
        // The more button only records an intent, and the test builds ShopSearchActivity from it.
        Intent started = shadowOf(company).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), started.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(ShopSearchActivity.class, started).setup().get();
        // The helpers now read from the search window, which holds the same tab and list ids as
        // the fragment.
        shop = search.getWindow().getDecorView();
        list = search.findViewById(R.id.recyclerview);
        // The intent limits the search to one company without adding a label; four of its goods
        // come back.
        waitForRows(4);
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_back).getVisibility());
        assertTrue(column(list, R.id.shop_list_companyname).stream().allMatch("柳岸糖业"::equals));

        PopupWindow popup = pickType(0);
        waitForRows(2);
        search.findViewById(R.id.shop_price_tab).performClick();
        // Price sort within the company and type keeps the same two rows, highest price first.
        TestServer.waitFor(() -> "进德特级白砂糖".equals(text(row(list, 0), R.id.shop_list_title)));
        assertEquals(Arrays.asList("进德特级白砂糖", "穿山一级白砂糖"), column(list, R.id.shop_list_title));

        open(R.id.shop_company_tab);
        // Group 3, child 0 is that group's 不限 entry, the company the page was opened for, so it
        // adds a label without changing which company is shown.
        pickChild(popup.getContentView().findViewById(R.id.dialog_selecttwo_expanlist), 3, 0);
        closed(popup);
        assertEquals(Arrays.asList("白砂糖", "柳岸糖业有限公司"), labels());
        // The test waits for the company pick's reload to finish before removing its label, so the
        // two answers do not overlap.
        TestServer.waitFor(() -> !loading());
        ((LinearLayout) search.findViewById(R.id.shop_label_layout)).getChildAt(1).findViewById(R.id.tab_cleans).performClick();
        settle();
        // Dropping the company label leaves type and sort in place, and the intent still limits
        // the company, so the two rows are unchanged.
        assertEquals(Arrays.asList("进德特级白砂糖", "穿山一级白砂糖"), column(list, R.id.shop_list_title));

        search.findViewById(R.id.shop_tab_clean).performClick();
        // Clearing drops the type, and all four of the company's goods return.
        waitForRows(4);
        settle();
        assertEquals(Arrays.asList("柳甜精制糖", "进德特级白砂糖", "穿山一级白砂糖", "穿山赤砂糖"), column(list, R.id.shop_list_title));

        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private Activity openDetails(int position) {
        // Scrolling and idling lays out the row, because findViewHolderForAdapterPosition returns
        // null for positions not on screen.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ShopDetailsActivity.class, started).setup().get();
    }

    /**
     * Opens the type popup, waits for its four rows, taps one and lets the popup close. Callers
     * reuse the returned popup after opening other tabs, which relies on every filter tab showing
     * the same PopupWindow.
     */
    private PopupWindow pickType(int position) {
        PopupWindow popup = open(R.id.shop_class_tab);
        RecyclerView types = popup.getContentView().findViewById(R.id.dialog_selectone_recyler);
        TestServer.waitFor(() -> types.getChildCount() == 4);
        types.findViewHolderForAdapterPosition(position).itemView.performClick();
        return closed(popup);
    }

    private PopupWindow open(int tab) {
        shop.findViewById(tab).performClick();
        // Idling runs the click's posted work, so the popup is showing before getLatestPopupWindow
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        if (tab == R.id.shop_company_tab || tab == R.id.shop_brand_tab) {
            // the companies are asked for when the popup is made; wait for their answer
            ExpandableListView groups = popup.getContentView().findViewById(tab == R.id.shop_company_tab
                    ? R.id.dialog_selecttwo_expanlist : R.id.dialog_selecttwo_brandlist);
            // Four groups is the full company or brand list; until then, child lookups by group
            // index would fail.
            TestServer.waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 4);
        }
        return popup;
    }

    /** Lets the popup's fade-out end. */
    private static PopupWindow closed(PopupWindow popup) {
        // Returning the popup lets calls chain, as in assertFalse(closed(popup).isShowing()).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return popup;
    }

    /** Runs the looper a while longer, so that any further answer would have arrived. */
    private static void settle() {
        // The wait ends by wall clock, after one real second, whatever the looper has done.
        long end = System.currentTimeMillis() + 1000;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the company, then its child row. */
    private static void pickChild(ExpandableListView view, int group, int child) {
        // The group is clicked first to expand it, because only an expanded group has flat
        // positions for its children; the child's position is therefore computed afterwards.
        view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        int flat = view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        view.performItemClick(null, flat, child);
    }

    private static String cost(AdapterView<?> costs, int position) {
        // Builds the cost row from the adapter with no convertView instead of reading laid-out
        // children.
        return text(costs.getAdapter().getView(position, null, costs), R.id.item_select_title);
    }

    private void waitForRows(int count) {
        // All three must hold: no loading dialog, the list shown rather than the no-data view, and
        // the expected count. The count alone could match the old rows before a reload.
        TestServer.waitFor(() -> !loading() && list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == count);
    }

    /** Every reload shows the loading dialog until its answer has arrived. */
    private static boolean loading() {
        // Dialogs of other kinds, such as the update dialog, are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    private List<String> labels() {
        LinearLayout layout = shop.findViewById(R.id.shop_label_layout);
        List<String> out = new ArrayList<>();
        // Labels are read in child order, which is the order they were added.
        for (int i = 0; i < layout.getChildCount(); i++) out.add(text(layout.getChildAt(i), R.id.tab_name));
        return out;
    }

    /** The row at position as the adapter draws it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView view, int position) {
        // Binding a fresh holder reads any position, including rows that are not laid out, such as
        // rows 10 to 13 after load-more.
        RecyclerView.Adapter adapter = view.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> column(RecyclerView view, int id) {
        List<String> out = new ArrayList<>();
        // One row is bound per adapter item, so the result has exactly getItemCount entries.
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) out.add(text(row(view, i), id));
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This overload searches the whole activity window and serves the details and company screens.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
