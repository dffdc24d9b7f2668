/*
 * Shows a quotation-query screen: a list of offers loaded from the server under a header that
 * summarizes a sale index and a quota index passed in through the launching Intent. initViews
 * reads both extras, inflates the header, fills its two sections through fillSaleHead and
 * fillQuotaHead, attaches it to the adapter and then starts loadOfferData, whose success callback
 * replaces the adapter's data. Both fill methods hand their change figures to showChangeIndicator,
 * which sets the text, arrow and background of one section. initViews dereferences title,
 * recyclerView and refreshLayout, which the ViewBinding class assigns, so binding has to happen
 * before it runs.
 */
package com.weltetia.fantang.project.module.home;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.HomeCompanyBean;
import com.weltetia.fantang.project.beans.OfferDetailBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.home.adapter.OfferAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 报价查询
 */
public class OfferDetailActivity extends BaseActivity {
    /**
     * Intent extra keys under which a launcher puts a HomeCompanyBean.SaleIndexBean and a
     * QuotaIndexBean; a missing extra leaves the matching field null and that header section
     * unfilled. They are non-final, so any code can reassign them.
     */
    public static String SALE_INDEX_KEY = "SaleIndexBean";
    public static String QUOTA_INDEX_KEY = "QuotaIndexBean";
    private OfferAdapter adapter;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.company_listview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    //销售指数 one
    RelativeLayout oneQuoteLayout;
    /**
     * Header views are looked up by hand in initViews rather than bound by ButterKnife, so they
     * stay null until the head_offer layout has been inflated.
     */
    TextView oneDateText,oneContextText,oneNumText;

    //报价指数 two
    RelativeLayout twoQuoteLayout;
    TextView twoDateText,twoContextText,twoNumText;

    /**
     * Only fillSaleHead writes this, so without a sale index it keeps the layout's own text.
     */
    TextView offerTimeText;

    @Override
    protected void initViews() {
        title.setText("报价查询");
        // An absent extra yields null here; an extra of another type would throw
        // ClassCastException at the cast.
        saleIndex = (HomeCompanyBean.SaleIndexBean) getIntent().getSerializableExtra(SALE_INDEX_KEY);
        quotaIndex = (HomeCompanyBean.QuotaIndexBean) getIntent().getSerializableExtra(QUOTA_INDEX_KEY);

        adapter = new OfferAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // There is no paging: loadOfferData fetches the whole list at once, so load-more finishes
        // immediately and toasts "no more".
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();
                ToastUtil.showAppToast("没有更多");
            }
        });

        // Inflated against recyclerView with attachToRoot false, so it gets RecyclerView layout
        // params while the adapter, not the RecyclerView, adds it as a header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.head_offer, recyclerView, false);

        oneQuoteLayout = headerView.findViewById(R.id.one_quote_layout);
        oneDateText = (TextView) headerView.findViewById(R.id.one_date);
        oneContextText = (TextView) headerView.findViewById(R.id.one_context);
        oneNumText= (TextView) headerView.findViewById(R.id.one_num);

        twoQuoteLayout = headerView.findViewById(R.id.two_quote_layout);
        twoDateText = (TextView) headerView.findViewById(R.id.two_date);
        twoContextText = (TextView) headerView.findViewById(R.id.two_context);
        twoNumText= (TextView) headerView.findViewById(R.id.two_num);

        offerTimeText = headerView.findViewById(R.id.offer_time);

        // The fill methods write into the header views found just above, so they must run after
        // those lookups.
        fillSaleHead();
        fillQuotaHead();

        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();

        // Sent last so the success callback's setNewData acts on an adapter that is already
        // attached.
        loadOfferData();
    }

    /**
     * Takes the date from indexDay (yyyyMMdd shown as yyyy-MM-dd) or, when that is empty, from
     * today, and writes it to both the section and offerTimeText. A missing index value shows "-".
     */
    public void fillSaleHead(){
        if (saleIndex != null) {
            if (!TextUtils.isEmpty(DataUtils.toSafeString(saleIndex.getIndexDay()))){
                oneDateText.setText(formatIndexDay(DataUtils.toSafeString(saleIndex.getIndexDay())));
                offerTimeText.setText(formatIndexDay(DataUtils.toSafeString(saleIndex.getIndexDay())));
            }else {
                //若saleIndex.getIndexDay()为空，取当前日期
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String formatDate = sdf.format(date);
                oneDateText.setText(formatDate);
                offerTimeText.setText(formatDate);
            }
            //指数值
            if (TextUtils.isEmpty(DataUtils.toSafeString(saleIndex.getIndexVal()))){
                oneContextText.setText("-");
            }else {
                oneContextText.setText(saleIndex.getIndexVal());
            }
            //涨跌标志
            showChangeIndicator(DataUtils.toDouble(saleIndex.getRangeVal()),DataUtils.toDouble(saleIndex.getIncreaseVal()),oneQuoteLayout,oneNumText);
        }
    }

    /**
     * Works like fillSaleHead on the second header section, but it leaves offerTimeText alone and
     * shows "--" for a missing value.
     */
    public void fillQuotaHead(){
        if (quotaIndex != null) {
            if (!TextUtils.isEmpty(DataUtils.toSafeString(quotaIndex.getIndexDay()))){
                twoDateText.setText(formatIndexDay(DataUtils.toSafeString(quotaIndex.getIndexDay())));
            }else {
                //若indexDay为空，取当前日期
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String formatDate = sdf.format(date);
                twoDateText.setText(formatDate);
            }
            if (TextUtils.isEmpty(DataUtils.toSafeString(quotaIndex.getIndexVal()))){
                twoContextText.setText("--");
            }else {
                twoContextText.setText(quotaIndex.getIndexVal());
            }
            showChangeIndicator(DataUtils.toDouble(quotaIndex.getRangeVal()),DataUtils.toDouble(quotaIndex.getIncreaseVal()),twoQuoteLayout,twoNumText);
        }
    }
    /**
     *加载报价查询列表
     */
    public void loadOfferData(){
        // The only parameter is a fixed productId; getRequestTag ties the request to this
        // activity.
        HashMap<String, String> map=new HashMap<>();
        map.put("productId", "10001");
        ApiClient.postData(context, ApiUrls.OFFER_LIST, getRequestTag(), map, OfferDetailBean.class, new ApiClient.ResultCallback<OfferDetailBean>() {
            @Override
            public void onSuccess(OfferDetailBean offerDetailBean) {
                // A null body or list returns without changing the adapter, so the list keeps
                // whatever it showed.
                if (offerDetailBean==null||offerDetailBean.getDataList()==null){
                    return;
                }
                adapter.setNewData(offerDetailBean.getDataList());
            }

            @Override
            public void onFailure(String reason) {
                // Only onFailure tells the user; onError is ignored and the list stays as it was.
                ToastUtil.showAppToast(reason);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Set once in initViews from the Intent extras; null means the matching fill method does
     * nothing.
     */
    HomeCompanyBean.SaleIndexBean saleIndex;
    HomeCompanyBean.QuotaIndexBean quotaIndex;

    /**
     * @param indexDay 20181111
     * @return 2018-11-11
     */
    public static String formatIndexDay(String indexDay) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat newformat = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = "";
        Date datetime1;
        try {
            datetime1 = simpleDateFormat.parse(indexDay);
            dateTime = newformat.format(datetime1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * 是否显示上升/下降标志
     *
     * @param valueR  指数涨跌幅(%)
     * @param valueI  指数涨跌值
     */
    public void showChangeIndicator(Double valueR , Double valueI, RelativeLayout layout, TextView view) {
        // Branches on the sign of valueI; each shown number is rounded half-up to two places
        // through BigDecimal, and doubleValue drops trailing zeros. Example: valueI -2.5 and
        // valueR -1.125 give "(-2.5/-1.13%)" on a green background with a down arrow, because
        // half-up rounds away from zero. A zero valueR prints "-" in its slot. A null argument
        // throws NullPointerException when the comparison unboxes it.
        if (valueI==0){
            if (valueR==0){
                view.setText("(-/-)");
            }else {
                view.setText("(-/" + new BigDecimal(valueR).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%)");
            }
            // A zero change still uses the red background and sets no arrow drawable.
            layout.setBackground(getResources().getDrawable(R.mipmap.home_head_red));
        }else if (valueI>0){
            double increase=new BigDecimal(valueI).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (valueR==0){
                view.setText("(" + increase + "/-)");
            }else {
                view.setText("(" + increase +"/"+ new BigDecimal(valueR).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%)");
            }
            layout.setBackground(getResources().getDrawable(R.mipmap.home_head_red));
            Drawable drawable = getResources().getDrawable(R.mipmap.home_headarrow_up);
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // to its intrinsic minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        }else {
            double increase=new BigDecimal(valueI).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (valueR==0){
                view.setText("(" + increase + "/-)");
            }else {
                view.setText("(" + increase +"/"+ new BigDecimal(valueR).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%)");
            }
            layout.setBackground(getResources().getDrawable(R.mipmap.home_head_green));
            Drawable drawable = getResources().getDrawable(R.mipmap.home_headarrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Wired to iv_back by the binding class; the base handler runs first, then the screen closes.
     */
    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        super.onClick(view);
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_details;
    }
}
