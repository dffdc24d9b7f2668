/*
 * Shows a paged list of goods loaded from the shop goods endpoint, filtered by label tabs and
 * optionally sorted by price. Picks made in the filter popup reach onShopSelected, which updates
 * tabViews through updateTab; sort clicks change priceSort. Most changes reset pageNo to 1 before
 * calling loadGoods, which builds the request from pageNo, priceSort and tabViews. The response
 * callback replaces the list on page 1 or appends on later pages, then advances pageNo. goodsList
 * is kept in step with the adapter so that an item click can look up the same position.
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

import com.weltetia.fantang.project.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.basic.BaseFragment;
import com.weltetia.fantang.project.beans.ShopGodsListBean;
import com.weltetia.fantang.project.beans.ShopSelectBean;
import com.weltetia.fantang.project.beans.ShopTabViewBean;
import com.weltetia.fantang.project.module.shop.adapter.GoodsListAdapter;
import com.weltetia.fantang.project.views.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, ShopSelectPopup.OnShopSelectListener {

    public static int requestCode=2001;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.shop_label_layout)
    LinearLayout shopLabelLayout;
    @BindView(R.id.nodata_refreshlayout)
    RelativeLayout nodatLayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shop_select_radiogroup)
    RadioGroup radioGroup;

    @BindView(R.id.shop_tabs_layout)
    RelativeLayout shopTabsLayout;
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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    ShopSelectPopup filterPopup;//选择筛选
    /**
     * One entry per filter type, at most four, kept in insertion order; loadGoods turns each entry
     * into request parameters.
     */
    List<ShopTabViewBean> tabViews=new ArrayList<>();//选择的筛选label
    /**
     * Mirrors the adapter's data so a clicked position in onItemClick finds the matching bean.
     */
    List<ShopGodsListBean.GoodslistBean> goodsList=new ArrayList<>();//商品数据集合
    GoodsListAdapter goodsAdapter;
    private int priceSort = 0; //0 默认  1 价格降序 2 价格升序
    /**
     * The next page to request; it only advances after a non-empty page arrives.
     */
    int pageNo=1;
    private LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);
        title.setText("食糖现货商城");

        // The popup receives this fragment as its listener, so confirmed picks come back through
        // onShopSelected.
        filterPopup=new ShopSelectPopup(context,getActivity(),this);

        goodsAdapter=new GoodsListAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayout.VERTICAL,false));
        recyclerView.setAdapter(goodsAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload waits 2000 ms, and finishRefresh is called right after loadGoods is
                // started rather than from the response callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pageNo=1;
                        loadingDialog.show();
                        loadGoods();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNo, which the last non-empty response has
                // already advanced.
                loadingDialog.show();
                loadGoods();
                refreshLayout.finishLoadmore();
            }
        });

        goodsAdapter.setOnItemClickListener(this);

        // However the popup closes, the tab button that opened it is unchecked.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                radioGroup.check(0);
            }
        });


        // Must exist before loadGoods runs, because the response callbacks query and dismiss it.
        loadingDialog=new LoadingDialog(context);
        loadGoods();
    }

    @OnClick({R.id.shop_class_tab,R.id.shop_company_tab,R.id.shop_brand_tab,R.id.shop_cost_tab,R.id.shop_tab_clean,R.id.shop_price_tab,R.id.refresh_bt})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.shop_class_tab:
                if(filterPopup!=null)
                {
                    // The second argument tells the popup which of the four tabs, numbered 1
                    // through 4, it is opening for.
                    filterPopup.showAtTab(radioGroup,1);
                }
                break;
            case R.id.shop_company_tab:
                if(filterPopup!=null)
                {
                    filterPopup.showAtTab(radioGroup,2);
                }
                break;
            case R.id.shop_brand_tab:
                if(filterPopup!=null)
                {
                    filterPopup.showAtTab(radioGroup,3);
                }
                break;
            case R.id.shop_cost_tab:
                if(filterPopup!=null)
                {
                    filterPopup.showAtTab(radioGroup,4);
                }
                break;
            case R.id.shop_tab_clean:
                // Clears every label. removeFilter then reloads page 1 with only the paging and
                // sort parameters, and because tabViews is now empty it also hides the strip.
                shopLabelLayout.removeAllViews();
                tabViews.clear();
                removeFilter(5);
                shopTabsLayout.setVisibility(View.GONE);
                break;
            case R.id.shop_price_tab://价格排序
                filterPopup.dismiss();
                shopClassTab.setChecked(false);
                shopCompanyTab.setChecked(false);
                shopBrandTab.setChecked(false);
                shopCostTab.setChecked(false);
                Drawable drawable = null;
                // Each click moves one step around a cycle. 0 becomes 1, showing the shop_price_up
                // icon, and loadGoods sends DESC. 1 becomes 2, showing shop_price_dwon, and sends
                // ASC. 2 becomes 0, showing shop_price_nor, and sends no priceSort.
                if (priceSort== 0) {
                    priceSort = 1;
                    drawable= getResources().getDrawable(R.mipmap.shop_price_up);
                    shopPriceTab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else if (priceSort== 1) {
                    priceSort = 2;
                    drawable= getResources().getDrawable(R.mipmap.shop_price_dwon);
                    shopPriceTab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    drawable= getResources().getDrawable(R.mipmap.shop_price_nor);
                    priceSort = 0;
                }
                // Only the reset branch depends on this call to show its icon; the other two
                // branches have already set theirs.
                if (drawable != null) {
                    shopPriceTab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                // A new sort order restarts paging, so the first response replaces the list
                // instead of appending to it.
                pageNo=1;
                loadingDialog.show();
                loadGoods();
                break;
            case R.id.refresh_bt:
                // Retry keeps pageNo as it is. After a failed first load it is still 1, because
                // pageNo only advances on success.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                loadGoods();
                break;
        }
    }

    @Override
    public void onShopSelected(ShopSelectBean bean) {
        // The popup closes and the tabs are unchecked even when bean is null; a null bean changes
        // no filter and loads nothing.
        filterPopup.dismiss();
        radioGroup.check(0);
        if(bean!=null)
        {
            updateTab(bean);
            pageNo=1;
            loadingDialog.show();
            loadGoods();
        }
    }

    public void updateTab(ShopSelectBean bean)
    {
        if(bean!=null)
        {
            boolean canAdd=true;
            // Keeps one tab per type. Example: with tabs of types [1,3], a type-3 pick only
            // replaces that tab's bean and label, while a type-2 pick appends a third tab. When
            // four tabs exist, a pick of a new type is dropped.
            if(tabViews.size()<=4)
            {
                for (int i = 0; i < tabViews.size(); i++) {
                    if(tabViews.get(i).getType()==bean.getType())
                    {
                        View v=tabViews.get(i).getView();
                        tabViews.get(i).setSelectBean(bean);
                        ((TextView)v.findViewById(R.id.tab_name)).setText(bean.getName());
                        canAdd=false;
                        break;
                    }
                }

                if(canAdd&&tabViews.size()<4)
                {
                    addTab(bean);
                }
            }
            // The strip is shown for any non-null bean, even one that was dropped.
            shopTabsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加tab
     * @param bean
     */
    public void addTab(ShopSelectBean bean)
    {
        // Inflating against shopLabelLayout without attaching gives the view
        // LinearLayout.LayoutParams, which the cast below needs; the view is added to the layout
        // afterwards.
        final RelativeLayout tabView= (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_tab,shopLabelLayout,false);
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) tabView.getLayoutParams();
        // Each label is a quarter of the available width minus 5, plus a right margin of 5, so
        // four labels fit in one row. For example, 1000 available gives a width of 245, and each
        // label takes up 250.
        params.width=DataUtils.getAvailableWidth(getActivity(),60)/4-5;
        params.setMargins(0,0,5,0);
        tabView.setLayoutParams(params);

        ((TextView)tabView.findViewById(R.id.tab_name)).setText(bean.getName());
        shopLabelLayout.addView(tabView);

        final ShopTabViewBean tabBean=new ShopTabViewBean();
        tabBean.setView(tabView);
        tabBean.setType(bean.getType());
        tabBean.setSelectBean(bean);
        tabViews.add(tabBean);

        // The close button removes this label and its entry, then passes the tab's type to
        // removeFilter so the popup clears that category and page 1 reloads.
        tabView.findViewById(R.id.tab_cleans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopLabelLayout.removeView(tabView);
                tabViews.remove(tabBean);
                removeFilter(tabBean.getType());
            }
        });
    }

    public void removeFilter(int type)
    {
        // The reload happens only when the popup exists; the strip is hidden once the last tab is
        // gone.
        if(filterPopup!=null)
        {
            filterPopup.resetChecks(type);
            pageNo=1;
            loadingDialog.show();
            loadGoods();
        }
        if(tabViews.size()==0)
        {
            shopTabsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), ShopDetailsActivity.class);
            // position indexes goodsList, which onSuccess updates together with the adapter so the
            // two stay aligned.
            intent.putExtra(ShopDetailsActivity.EXTRA_SHOP_BEAN, goodsList.get(position));
            startActivity(intent);
    }

    /**
     * Returns false when it closed an open popup and true when no popup was showing.
     */
    public boolean dismissPopup()
    {
        if(filterPopup.isShowing())
        {
            filterPopup.dismiss();
            return false;
        }
        return true;
    }

    public void loadGoods()
    {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("pageNo", "" + pageNo);
        // The page size is fixed at 10.
        mapParam.put("pageSize", "10");
        if(priceSort==1)
        {
            mapParam.put("priceSort","DESC");
        }else if(priceSort==2)
        {
            mapParam.put("priceSort","ASC");
        }
        // Each tab adds the filter for its type. For type 2, the second id is sent as factoryId
        // when the first id is empty and as eId otherwise. Because each type has at most one tab,
        // keys are never overwritten.
        for (int i = 0; i < tabViews.size(); i++) {
            switch (tabViews.get(i).getType())
            {
                case 1:
                    mapParam.put("productId", tabViews.get(i).getSelectBean().getId());
                    break;
                case 2:
                    if(TextUtils.isEmpty(tabViews.get(i).getSelectBean().getFristID()))
                    {
                        mapParam.put("factoryId", tabViews.get(i).getSelectBean().getSecondID());
                    }else
                    {
                        mapParam.put("eId", tabViews.get(i).getSelectBean().getSecondID());
                    }
                    break;
                case 3:
                    mapParam.put("brandId", tabViews.get(i).getSelectBean().getSecondID());
                    break;
                case 4:
                    mapParam.put("priceEnd", tabViews.get(i).getSelectBean().getMaxprice());
                    mapParam.put("priceBegin", tabViews.get(i).getSelectBean().getMinprice());
                    break;
            }
        }
        ApiClient.getData(context, ApiUrls.SHOP_GOODS_LIST, generateTag(), mapParam, ShopGodsListBean.class, new ApiClient.ResultCallback<ShopGodsListBean>() {
            @Override
            public void onSuccess(ShopGodsListBean data) {
                // The dialog is dismissed only if it is showing, because the first load in
                // initViews does not show it.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if(data!=null&&data.getGoodslist()!=null)
                {
                    // An empty page 1 switches to the no-data view. An empty later page changes
                    // nothing and leaves pageNo unchanged, so the next load-more asks for the same
                    // page again.
                    if(data.getGoodslist().size()==0)
                    {
                        if(pageNo==1)
                        {
                            nodatLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }else
                    {
                        nodatLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Page 1 replaces both goodsList and the adapter data; later pages append
                        // to both.
                        if(pageNo==1)
                        {
                            goodsList.clear();
                            goodsList.addAll(data.getGoodslist());
                            goodsAdapter.setNewData(data.getGoodslist());
                        }else
                        {
                            goodsList.addAll(data.getGoodslist());
                            goodsAdapter.addData(data.getGoodslist());
                        }
                        // Example: a first load with pageNo 1 returns 10 items, pageNo becomes 2,
                        // and the next load-more requests page 2.
                        pageNo++;
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // Only this path shows the error text; onError just closes the dialog.
                ToastUtil.showAppToast(errorMessage);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only a failed first page switches to the no-data view; a failure on a later page
                // keeps the items already shown.
                if(pageNo==1)
                {
                    nodatLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if(pageNo==1)
                {
                    nodatLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
