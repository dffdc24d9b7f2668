/*
 * Shows a paged list of goods that the user can narrow with up to four filter chips, an optional
 * company id from the launching intent, and a three-state price sort. Tapping one of four radio
 * tabs opens ShopSelectPopup at that tab's index. The popup's callback, onShopSelected, adds or
 * replaces a chip in selectedTabs and reloads. loadGoods turns pageNo, companyId, priceSortState
 * and selectedTabs into request parameters, and its callback replaces or extends goodsList and the
 * adapter, then advances pageNo. Filter and sort changes reset pageNo to 1 before reloading, while
 * load-more reuses the current value.
 */
package com.weltetia.fantang.project.module.shop;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.ShopGodsListBean;
import com.weltetia.fantang.project.beans.ShopSelectBean;
import com.weltetia.fantang.project.beans.ShopTabViewBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.home.CompanyDetailActivity;
import com.weltetia.fantang.project.module.shop.adapter.GoodsListAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * function: 现货商城搜索
 */

public class ShopSearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ShopSelectPopup.OnShopSelectListener {
    public static int REQUEST_CODE = 2001;

    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.shop_select_radiogroup)
    RadioGroup radioGroup;
    @BindView(R.id.shop_class_tab)
    RadioButton shopClassTab;
    @BindView(R.id.shop_company_tab)
    RadioButton shopCompanyTab;
    @BindView(R.id.shop_brand_tab)
    RadioButton shopBrandTab;
    @BindView(R.id.shop_cost_tab)
    RadioButton shopCostTab;
    @BindView(R.id.shop_price_tab)
    TextView shopPriceTab;
    @BindView(R.id.shop_label_layout)
    LinearLayout shopLabelLayout;
    @BindView(R.id.shop_tabs_layout)
    RelativeLayout shopTabsLayout;

    //失败重新加载布局
    @BindView(R.id.nodata_refreshlayout)
    RelativeLayout refreshlayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    ShopSelectPopup filterPopup;
    GoodsListAdapter goodsAdapter;

    //目前已经选中的tab
    List<ShopTabViewBean> selectedTabs = new ArrayList<>();
    //列表数据
    List<ShopGodsListBean.GoodslistBean> goodsList = new ArrayList<>();
    /**
     * 0 means no sort, 1 sends priceSort=DESC and 2 sends ASC; each tap on the price tab moves the
     * state 0, 1, 2, then back to 0.
     */
    private int priceSortState = 0;

    /**
     * The next page to request, starting at 1. onSuccess increments it only after a non-empty
     * page, so an empty later page leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    int pageNo = 1;

    /**
     * An empty value means no eId parameter is sent.
     */
    String companyId = "";
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initViews() {
        // When the intent carries a company id, the list is limited to that company through eId,
        // unless a company chip overrides it in loadGoods.
        if (getIntent().hasExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA))
            companyId = getIntent().getStringExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA);

        ivBack.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);
        title.setText("食糖现货商城");

        filterPopup = new ShopSelectPopup(context, this, this);

        goodsAdapter = new GoodsListAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(goodsAdapter);
        // Pull-to-refresh waits 2000 ms, then reloads page 1. finishRefresh is called as soon as
        // the request is sent, not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The parameter refreshlayout hides the reload-layout field of the same name, so
                // finishRefresh here goes to the SmartRefreshLayout.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        loadingDialog.show();
                        loadGoods();
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Load-more sends the current pageNo, which already points one past the last non-empty
        // page received.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {

                loadingDialog.show();
                loadGoods();
                refreshlayout.finishLoadmore();

            }
        });

        goodsAdapter.setOnItemClickListener(this);

        // Closing the popup by any route unchecks the four radio tabs, so no tab stays highlighted
        // without an open popup.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shopClassTab.setChecked(false);
                shopCompanyTab.setChecked(false);
                shopBrandTab.setChecked(false);
                shopCostTab.setChecked(false);
            }
        });
        // Created before the first loadGoods because every callback of that request calls
        // isShowing on it. The refresh and load-more listeners above only use it after this line
        // has run.
        loadingDialog = new LoadingDialog(activity);
        loadGoods();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.shop_class_tab, R.id.shop_company_tab, R.id.shop_brand_tab,
            R.id.shop_cost_tab, R.id.shop_price_tab, R.id.shop_tab_clean,R.id.refresh_bt})
    public void onClick(View view) {
        super.onClick(view);
        Drawable drawable;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The four filter tabs open the popup, anchored to the radio group, with indices 1 to
            // 4; these match the chip types that loadGoods switches on.
            case R.id.shop_class_tab:
                if (filterPopup != null) {
                    filterPopup.showAtTab(radioGroup, 1);
                }
                break;
            case R.id.shop_company_tab:
                if (filterPopup != null) {
                    filterPopup.showAtTab(radioGroup, 2);
                }
                break;
            case R.id.shop_brand_tab:
                if (filterPopup != null) {
                    filterPopup.showAtTab(radioGroup, 3);
                }
                break;
            case R.id.shop_cost_tab:
                if (filterPopup != null) {
                    filterPopup.showAtTab(radioGroup, 4);
                }
                break;
            // Tapping price closes the popup and unchecks the tabs, then steps the sort state and
            // reloads page 1. From state 0, for example, a tap sets state 1 and the up icon, and
            // the request carries priceSort=DESC.
            case R.id.shop_price_tab:
                filterPopup.dismiss();
                shopClassTab.setChecked(false);
                shopCompanyTab.setChecked(false);
                shopBrandTab.setChecked(false);
                shopCostTab.setChecked(false);
                if (priceSortState == 0) {//处于正常状态
                    priceSortState = 1;
                    drawable = getResources().getDrawable(R.mipmap.shop_price_up);
                    shopPriceTab.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                } else if (priceSortState == 1) {
                    priceSortState = 2;
                    drawable = getResources().getDrawable(R.mipmap.shop_price_dwon);
                    shopPriceTab.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            drawable, null);
                } else {
                    //正常状态
                    drawable = getResources().getDrawable(R.mipmap.shop_price_nor);
                    priceSortState = 0;
                }
                if (drawable != null) {
                    shopPriceTab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                pageNo = 1;
                loadingDialog.show();
                loadGoods();
                break;
            // All chips are removed and selectedTabs is emptied before removeFilter, so the reload
            // it triggers carries no chip filters. 5 is passed to resetChecks here instead of one
            // of the chip types 1 to 4.
            case R.id.shop_tab_clean:
                shopLabelLayout.removeAllViews();
                selectedTabs.clear();
                removeFilter(5);
                shopTabsLayout.setVisibility(View.GONE);
                break;
            // The reload button repeats the request with the current pageNo instead of resetting
            // it.
            case R.id.refresh_bt:
                if (loadingDialog != null)
                    loadingDialog.show();
                loadGoods();
                break;
        }
    }

    @Override
    public void onShopSelected(ShopSelectBean bean) {
        filterPopup.dismiss();
        shopClassTab.setChecked(false);
        shopCompanyTab.setChecked(false);
        shopBrandTab.setChecked(false);
        shopCostTab.setChecked(false);
        if (bean != null) {
            updateTab(bean);

            pageNo = 1;
            loadingDialog.show();
            loadGoods();
        }

    }

    /**
     * Keeps at most one chip per type. A bean whose type already has a chip replaces that chip's
     * bean and label; otherwise a new chip is added while fewer than four exist. For example, with
     * chips of types 1 and 3, a type 3 bean relabels the second chip and a type 2 bean appends a
     * third. The tab bar is shown for any non-null bean, even when nothing was added.
     */
    public void updateTab(ShopSelectBean bean) {
        if (bean != null) {
            boolean isAdd = true;
            if (selectedTabs.size() <= 4) {
                for (int i = 0; i < selectedTabs.size(); i++) {
                    if (selectedTabs.get(i).getType() == bean.getType()) {
                        isAdd = false;
                        View view = selectedTabs.get(i).getView();
                        selectedTabs.get(i).setSelectBean(bean);
                        ((TextView) (view.findViewById(R.id.tab_name)))
                                .setText(bean.getName());
                        break;
                    }
                }
                if (isAdd) {
                    //新增tab
                    if (selectedTabs.size() < 4) {
                        addTab(bean);
                    }
                }
            }
            shopTabsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 增加tab选项卡
     */
    public void addTab(ShopSelectBean bean) {
        // Inflated with shopLabelLayout as parent but not attached, so the view gets LinearLayout
        // layout params that can be resized before addView.
        final RelativeLayout tabView = (RelativeLayout) LayoutInflater
                .from(context).inflate(R.layout.item_tab, shopLabelLayout, false);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tabView.getLayoutParams();

        // The width is a quarter of the available width minus the 5 right margin, so four chips
        // fill the row. If getAvailableWidth returns 1000, each chip is 245 wide and takes 250
        // with its margin.
        param.width = DataUtils.getAvailableWidth(this, 60) / 4 - 5;
        param.setMargins(0, 0, 5, 0);
        tabView.setLayoutParams(param);
        ((TextView) tabView.findViewById(R.id.tab_name)).setText(bean.getName());
        shopLabelLayout.addView(tabView);
        final ShopTabViewBean tabBean = new ShopTabViewBean();
        tabBean.setView(tabView);
        tabBean.setType(bean.getType());
        tabBean.setSelectBean(bean);
        selectedTabs.add(tabBean);
        // The close button removes this chip's view and list entry. removeFilter then resets that
        // type in the popup and reloads page 1 without the chip.
        tabView.findViewById(R.id.tab_cleans)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shopLabelLayout.removeView(tabView);
                        selectedTabs.remove(tabBean);
                        removeFilter(tabBean.getType());
                    }
                });

    }

    /**
     * Resets the popup's checks for the given type and reloads page 1 with the chips still in
     * selectedTabs; without a popup no reload happens. The tab bar is hidden once no chips remain.
     */
    public void removeFilter(int type) {
        if (filterPopup != null) {
            filterPopup.resetChecks(type);
            pageNo = 1;
            loadingDialog.show();
            loadGoods();
        }
        if (selectedTabs.size() == 0) {
            shopTabsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ShopDetailsActivity.class);
        // position indexes goodsList, which onSuccess fills in the same order as the adapter, so
        // the two lists must always change together.
        intent.putExtra(ShopDetailsActivity.EXTRA_SHOP_BEAN, goodsList.get(position));
        startActivity(intent);
    }

    public void loadGoods() {
        // The request is rebuilt from shared state on every call, and pages hold 10 items. Because
        // this is a map, a later put of the same key replaces an earlier one.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("pageNo", pageNo + "");
        param.put("pageSize", "10");
        if (!TextUtils.isEmpty(companyId))
            param.put("eId", companyId);

        // State 1 sends DESC and state 2 sends ASC; state 0 sends no priceSort.
        if (priceSortState == 1)
            param.put("priceSort", "DESC");
        else if (priceSortState == 2)
            param.put("priceSort", "ASC");

        for (int i = 0; i < selectedTabs.size(); i++) {
            switch (selectedTabs.get(i).getType()) {
                case 1://类型
                    param.put("productId", selectedTabs.get(i).getSelectBean().getId());
                    break;
                case 2://生产商
                    // A company chip with a non-empty first id sets eId to its second id,
                    // overwriting any eId taken from companyId. Otherwise the second id goes to
                    // factoryId and eId is left as it was.
                    if (!TextUtils.isEmpty(selectedTabs.get(i).getSelectBean().getFristID()))
                        param.put("eId", selectedTabs.get(i).getSelectBean().getSecondID());
                    else
                        param.put("factoryId", selectedTabs.get(i).getSelectBean().getSecondID());
                    break;
                case 3://品牌
                    param.put("brandId", selectedTabs.get(i).getSelectBean().getSecondID());
                    break;
                case 4://成本
                    // A cost chip sends the bean's min and max prices as priceBegin and priceEnd.
                    param.put("priceEnd", selectedTabs.get(i).getSelectBean().getMaxprice());
                    param.put("priceBegin", selectedTabs.get(i).getSelectBean().getMinprice());
                    break;
            }
        }
        ApiClient.getData(context, ApiUrls.SHOP_GOODS_LIST, getRequestTag(), param,
                ShopGodsListBean.class, new ApiClient.ResultCallback<ShopGodsListBean>() {
                    @Override
                    public void onSuccess(ShopGodsListBean data) {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        // A null response or a null list leaves goodsList and pageNo unchanged;
                        // only the dialog is closed.
                        if (data != null && data.getGoodslist() != null) {
                            // An empty first page shows the reload layout. An empty later page
                            // changes nothing, so the next load-more requests the same page again.
                            if (data.getGoodslist().size() == 0){
                                if (pageNo ==1) refreshlayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                refreshlayout.setVisibility(View.GONE);
                                // Page 1 replaces both goodsList and the adapter data; later pages
                                // append to both.
                                if (pageNo == 1) {
                                    goodsList.clear();
                                    goodsList.addAll(data.getGoodslist());
                                    goodsAdapter.setNewData(data.getGoodslist());
                                } else {
                                    goodsList.addAll(data.getGoodslist());
                                    goodsAdapter.addData(data.getGoodslist());
                                }
                                pageNo++;
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // The message is shown to the user as it is. Both failure paths make
                        // the retry layout visible.
                        ToastUtil.showAppToast(message);
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        refreshlayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(String error) {
                        // Does the same as onFailure except that no toast is shown.
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        refreshlayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
