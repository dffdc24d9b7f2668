/*
 * Shows one enterprise's details: a header with logo, name, address, phone and two sample goods,
 * above a paged list of that enterprise's messages. initViews reads the enterprise id from the
 * intent, attaches the header and adapter to the ListView, and then starts three independent
 * requests whose callbacks fill the header fields, add goods rows and append messages. Paging
 * state lives in pageNo and isRefreshing, which the load-more listener changes and the message
 * callbacks read to decide whether to replace or append and which refresh indicator to stop.
 */
package com.weltetia.fantang.project.module.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.beans.CompanyBean;
import com.weltetia.fantang.project.beans.MessgeListBean;
import com.weltetia.fantang.project.beans.ShopGodsListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.message.adapter.MessageAdapter;
import com.weltetia.fantang.project.module.shop.ShopDetailsActivity;
import com.weltetia.fantang.project.module.shop.ShopSearchActivity;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.LoadingDialog;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    /**
     * These header views are not bound by ButterKnife. initViews looks them up inside the inflated
     * header instead.
     */
    ImageView logoView;
    TextView nameView;
    TextView addressView;
    TextView phoneView;
    LinearLayout productContainer;
    @BindView(R.id.company_listview)
    ListView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    View headerView;

    private MessageAdapter messageAdapter;

    /**
     * True only for the first load. Load-more sets it to false, and nothing shown sets it back, so
     * every later callback stops the load-more indicator.
     */
    boolean isRefreshing = true;
    /**
     * Shared with messageAdapter. The callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    List<MessgeListBean.DataBean> messages = new ArrayList<>();
    /**
     * The first page is 0. Each paging request increments this before sending, so the request
     * carries the new number; a failed request steps it back.
     */
    int pageNo = 0;

    /**
     * Replaced in initViews by the intent extra, which is null when the extra is absent.
     */
    String enterpriseId = "";
    private LoadingDialog loadingDialog;

    /**
     * Also used as the extra key when opening ShopSearchActivity, so that screen reads the id
     * under the same name.
     */
    public static String ENTERPRISE_ID_EXTRA = "en_id";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_details;
    }

    @Override
    protected void initViews() {
        title.setText("糖企介绍");
        findViewById(R.id.iv_back).setOnClickListener(this);
        enterpriseId = getIntent().getStringExtra(ENTERPRISE_ID_EXTRA);
        messageAdapter = new MessageAdapter(activity, messages, 1);
        loadingDialog = new LoadingDialog(activity);

        // Inflated with the ListView as the parent but not attached, so it gets list layout
        // params. It is added as a header before setAdapter, which older platform versions
        // require.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_companydetail, recyclerView, false);
        logoView = headerView.findViewById(R.id.company_head_image);
        nameView = headerView.findViewById(R.id.company_head_title);
        addressView = headerView.findViewById(R.id.company_head_company);
        phoneView = headerView.findViewById(R.id.company_head_phone);
        headerView.findViewById(R.id.company_head_about).setOnClickListener(this);
        headerView.findViewById(R.id.company_head_more).setOnClickListener(this);
        productContainer = headerView.findViewById(R.id.company_head_addlayout);
        recyclerView.addHeaderView(headerView);
        recyclerView.setAdapter(messageAdapter);

        // The three requests run independently and may finish in any order. Each one writes only
        // its own part of the screen.
        loadMessages();
        loadCompanyInfo();
        loadGoods();

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                isRefreshing = false;
                pageNo = pageNo + 1;
                loadMessages();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.company_head_about:
                Intent intent = new Intent(this, HomeWebActivity.class);
                // The intro URL is the COMPANY_INTRO prefix with the enterprise id appended
                // directly.
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.COMPANY_INTRO + enterpriseId);
                startActivity(intent);
                break;
            case R.id.company_head_more:
                Intent goodsIntent = new Intent(this, ShopSearchActivity.class);
                goodsIntent.putExtra(ENTERPRISE_ID_EXTRA, enterpriseId);
                startActivity(goodsIntent);
                break;
        }
    }

    /**
     * Sent by POST, unlike the two GET requests. The logo path is appended to BASE_URL, and
     * erro_icon is shown if loading fails.
     */
    public void loadCompanyInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        ApiClient.postData(context, ApiUrls.COMPANY_INFO, getRequestTag(), params, CompanyBean.class, new ApiClient.ResultCallback<CompanyBean>() {
            @Override
            public void onSuccess(CompanyBean data) {
                if (data == null) return;
                Glide.with(context).load(ApiUrls.BASE_URL + data.getLogo()).error(R.mipmap.erro_icon).into(logoView);
                nameView.setText(data.getEnterpriseName());
                addressView.setText("公司地址:" + data.getAddress());
                phoneView.setText("联系电话:" + data.getTelephone());
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Asks for two goods of this enterprise and adds one row per item to productContainer. The
     * loading dialog is dismissed on success, failure and error alike.
     */
    public void loadGoods() {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("eId", enterpriseId);
        params.put("pageSize", "2");
        ApiClient.getData(context, ApiUrls.GOODS_LIST, getRequestTag(), params, ShopGodsListBean.class, new ApiClient.ResultCallback<ShopGodsListBean>() {
            @Override
            public void onSuccess(final ShopGodsListBean data) {
                loadingDialog.dismiss();
                // A null bean or an empty list adds nothing.
                if (data == null || data.getGoodslist().size() == 0) return;
                for (int i = 0; i < data.getGoodslist().size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_shop_lists, productContainer, false);
                    TextView title = view.findViewById(R.id.shop_list_title);
                    TextView price = view.findViewById(R.id.shop_list_price);
                    TextView typename = view.findViewById(R.id.shop_list_typename);
                    TextView enterpriseName = view.findViewById(R.id.shop_list_companyname);
                    TextView processName = view.findViewById(R.id.shop_list_makename);
                    TextView addressName = view.findViewById(R.id.shop_list_addressname);
                    ShopGodsListBean.GoodslistBean.GoodsBean goods = data.getGoodslist().get(i).getGoods();
                    // An item whose goods is null is still added, keeping the row layout's own
                    // texts and having no click handler.
                    if (goods != null) {
                        title.setText(DataUtils.toSafeString(goods.getName()));
                        typename.setText(DataUtils.toSafeString(goods.getProductName()));
                        enterpriseName.setText(DataUtils.toSafeString(goods.getEnterpriseName()));
                        processName.setText(DataUtils.toSafeString(goods.getProcessName()));
                        addressName.setText(DataUtils.toSafeString(goods.getWarehouseName()));
                        // The loop index is copied into a final variable so the click listener can
                        // capture it.
                        final int position = i;
                        // A price that becomes empty after toSafeString shows a single space
                        // instead of "￥".
                        if (!TextUtils.isEmpty(DataUtils.toSafeString(goods.getBasePrice()))) {
                            price.setText("￥" + goods.getBasePrice());
                        } else {
                            price.setText(" ");
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, ShopDetailsActivity.class);
                                // Passes the whole list entry, not only its inner goods, to the
                                // details screen.
                                intent.putExtra(ShopDetailsActivity.EXTRA_SHOP_BEAN, (Serializable) data.getGoodslist().get(position));
                                startActivity(intent);
                            }
                        });
                    }
                    productContainer.addView(view);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Asks for ten messages of page pageNo. A result for page 0 replaces the list, and a result
     * for a later page appends to it.
     */
    public void loadMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("enterpriseId", enterpriseId);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        ApiClient.getData(context, ApiUrls.MESSAGE_LIST, getRequestTag(), params, MessgeListBean.class, new ApiClient.ResultCallback<MessgeListBean>() {
            @Override
            public void onSuccess(MessgeListBean bean) {
                // The indicator matching the current mode stops first, whatever the response
                // holds.
                if (refreshLayout != null) {
                    if (isRefreshing) refreshLayout.finishRefresh();
                    else refreshLayout.finishLoadmore();
                }
                if (bean == null || bean.getData() == null) return;
                // An empty first page returns early and leaves any earlier content in place.
                if (pageNo == 0 && bean.getData().size() == 0) return;
                if (pageNo == 0) {
                    messages.clear();
                    messages.addAll(bean.getData());
                    refreshLayout.finishRefresh();
                    messageAdapter.notifyDataSetChanged();
                } else {
                    // An empty later page only shows the end-of-data toast. pageNo is not stepped
                    // back, so after page 2 comes back empty the next load-more asks for page 3.
                    if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                        ToastUtil.showAppToast("已加载完全部数据");
                    } else {
                        messages.addAll(bean.getData());
                        messageAdapter.notifyDataSetChanged();
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
                // A failed later page is asked for again by the next load-more.
                if (pageNo > 0) pageNo = pageNo - 1;
                if (refreshLayout != null) {
                    if (isRefreshing) refreshLayout.finishRefresh();
                    else refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onError(String error) {
                // Does the same as onFailure but without the toast.
                if (pageNo > 0) pageNo = pageNo - 1;
                if (refreshLayout != null) {
                    if (isRefreshing) refreshLayout.finishRefresh();
                    else refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
