/*
 * Builds a home screen from one ListView: three header views (image banner with shortcut tabs and
 * two index cards, a line chart, a horizontal company strip) sit above a paged message list inside
 * a pull-to-refresh layout. initViews wires the views and calls loadCompanyData. On success, that
 * call fills the strip, banner and cards, stores programaId and starts loadMessages. loadMessages
 * pages through pageNo and isRefresh, and every callback ends the pending gesture through
 * endPendingLoad. The radio groups drive the chart through QuotationChartController, and onPause
 * and onResume toggle banner auto-play.
 */
package com.weltetia.fantang.project.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseFragment;
import com.weltetia.fantang.project.basic.web.HomeWebActivity;
import com.weltetia.fantang.project.beans.HomeCompanyBean;
import com.weltetia.fantang.project.beans.MessgeListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.home.adapter.HomeCompanyAdapter;
import com.weltetia.fantang.project.module.message.adapter.MessageAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.MyRecycleView;
import com.weltetia.fantang.project.views.SpaceItemDecoration;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Handles clicks through the base class listener (this is passed to setOnClickListener) and chart
 * radio changes through RadioGroup.OnCheckedChangeListener.
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.home_listview)
    ListView listView;

    @BindView(R.id.top_logo1)
    ImageView logo_one;
    @BindView(R.id.top_logo2)
    ImageView logo_two;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Copy of the last non-empty banner list from the server; the Banner view itself is handed the
     * response list directly.
     */
    List<HomeCompanyBean.BannerBean> banners = new ArrayList<>();

    Banner banner;

    RelativeLayout oneQuoteLayout;
    TextView oneDate;
    TextView oneContext;
    TextView oneNum;
    RelativeLayout twoQuoteLayout;
    TextView twoDate;
    TextView twoContext;
    TextView twoNum;

    LineChart chart;
    /**
     * Tapped-point marker overlay inside the chart header; hidden whenever a radio selection
     * changes.
     */
    RelativeLayout markerView;//marker
    TextView unitText;

    QuotationChartController tableHelper;

    private MessageAdapter messageAdapter;

    List<MessgeListBean.DataBean> messages = new ArrayList<>();
    /**
     * Tracks whether auto-play was last started or stopped, so onPause and onResume toggle it only
     * once each.
     */
    private boolean bannerPlaying = false;

    MyRecycleView companyRecycler;
    HomeCompanyAdapter companyAdapter;
    List<HomeCompanyBean.AllEnterprisesBean> enterprises = new ArrayList<>();
    /**
     * Kept from the last response that carried it; onClick needs both this and quotaIndex non-null
     * before opening the detail screen.
     */
    HomeCompanyBean.SaleIndexBean saleIndex; //出售指数
    HomeCompanyBean.QuotaIndexBean quotaIndex; //求购指数

    /**
     * Next page to request, zero-based; it only advances after a response that actually appended
     * rows.
     */
    int pageNo = 0;
    /**
     * True for a pull-to-refresh or the first load, false for load-more; it chooses which finish
     * call endPendingLoad makes.
     */
    boolean isRefresh = true;

    /**
     * Column id sent with every message request; stays null until loadCompanyData succeeds with a
     * non-empty enterprise list.
     */
    String programaId;

    public static Fragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initViews() {
        // The adapter holds the same messages list object, so later clear and addAll calls only
        // need notifyDataSetChanged.
        messageAdapter = new MessageAdapter(getActivity(), messages, 2);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reset to page 0 and the request run 2000 ms after the pull, so the refresh
                // indicator stays visible for at least that long.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        pageNo = 0;
                        loadMessages();
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current pageNo, which already points past the last page
                // received.
                isRefresh = false;
                loadMessages();
            }
        });
        logo_one.setOnClickListener(this);
        logo_two.setOnClickListener(this);


        //初始化头部1,轮播图
        View head1 = LayoutInflater.from(context).inflate(R.layout.head_home_viewpager, listView, false);
        banner = (Banner) head1.findViewById(R.id.convenientBanner);
        banner.setImageLoader(new BannerImageLoader());
        // Banner taps are accepted but do nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        // Six shortcut tabs; onClick maps the first to the offer detail screen and the other five
        // to web pages.
        head1.findViewById(R.id.header_tab_one).setOnClickListener(this);
        head1.findViewById(R.id.header_tab_two).setOnClickListener(this);
        head1.findViewById(R.id.header_tab_three).setOnClickListener(this);
        head1.findViewById(R.id.header_tab_four).setOnClickListener(this);
        head1.findViewById(R.id.header_tab_fith).setOnClickListener(this);
        head1.findViewById(R.id.header_tab_six).setOnClickListener(this);

        oneQuoteLayout = (RelativeLayout) head1.findViewById(R.id.one_quote_layout);
        oneQuoteLayout.setOnClickListener(this);
        oneDate = (TextView) head1.findViewById(R.id.one_date);
        oneContext = (TextView) head1.findViewById(R.id.one_context);
        oneNum = (TextView) head1.findViewById(R.id.one_num);
        twoQuoteLayout = (RelativeLayout) head1.findViewById(R.id.two_quote_layout);
        twoQuoteLayout.setOnClickListener(this);
        twoDate = (TextView) head1.findViewById(R.id.two_date);
        twoContext = (TextView) head1.findViewById(R.id.two_context);
        twoNum = (TextView) head1.findViewById(R.id.two_num);

        //初始化头部2,图表
        View head2 = LayoutInflater.from(context).inflate(R.layout.head_home_table, listView, false);
        chart = (LineChart) head2.findViewById(R.id.chart);

        markerView = (RelativeLayout) head2.findViewById(R.id.table_markeview);
        unitText = (TextView) head2.findViewById(R.id.unit_text);
        TextView markDateTV = (TextView) head2.findViewById(R.id.table_dete); //时间显示TextView
        TextView markNumTV = (TextView) head2.findViewById(R.id.table_nume); //数据显示TextView

        RadioGroup typeGroup = (RadioGroup) head2.findViewById(R.id.head_table_radiogroup);
        RadioGroup rangeGroup = (RadioGroup) head2.findViewById(R.id.table_timegroup);
        typeGroup.setOnCheckedChangeListener(this);
        rangeGroup.setOnCheckedChangeListener(this);

        // The chart, marker overlay and its two text views and the unit label are owned by the
        // controller from here on; initChart must run before any radio change reaches
        // refreshByRange or setChartType.
        tableHelper = new QuotationChartController(getActivity(), getTag(), chart, 1, markerView, markDateTV, markNumTV,
                unitText);
        tableHelper.initChart();

        //头部3 企业列表 横向 RecycleView
        View head3 = LayoutInflater.from(context).inflate(R.layout.head_home_company, listView, false);
        companyRecycler = (MyRecycleView) head3.findViewById(R.id.head_company_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        companyRecycler.setLayoutManager(linearLayoutManager);
        companyRecycler.addItemDecoration(new SpaceItemDecoration(30));
        //创建适配器
        companyAdapter = new HomeCompanyAdapter(getActivity());
        companyRecycler.setAdapter(companyAdapter);

        // Headers are added before setAdapter, as older ListView versions require, and in this
        // order they appear top to bottom above the messages.
        listView.addHeaderView(head1);
        listView.addHeaderView(head2);
        listView.addHeaderView(head3);
        listView.setAdapter(messageAdapter);

        // Only the company request starts here; messages follow from its success callback.
        loadCompanyData();
    }


    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.top_logo1:
                Intent intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.LOGO_ONE_PAGE);
                startActivity(intent);
                break;
            case R.id.top_logo2:
                intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.LOGO_TWO_PAGE);
                startActivity(intent);
                break;

            case R.id.header_tab_one:
                // The detail screen needs both indexes, so until a response has supplied them this
                // tab does nothing.
                if(quotaIndex==null||saleIndex==null){
                    break;
                }
                intent = new Intent(getActivity(), OfferDetailActivity.class);
                intent.putExtra(OfferDetailActivity.QUOTA_INDEX_KEY,quotaIndex);
                intent.putExtra(OfferDetailActivity.SALE_INDEX_KEY,saleIndex);
                startActivity(intent);
                break;
            case R.id.header_tab_two:
                intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.TAB_TWO_PAGE);
                startActivity(intent);
                break;
            case R.id.header_tab_three:
                intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.TAB_THREE_PAGE);
                startActivity(intent);
                break;
            case R.id.header_tab_four:
                intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.TAB_FOUR_PAGE);
                startActivity(intent);
                break;
            case R.id.header_tab_fith:
                intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.TAB_FIVE_PAGE);
                startActivity(intent);
                break;
            case R.id.header_tab_six:
                intent = new Intent(getActivity(), HomeWebActivity.class);
                intent.putExtra(HomeWebActivity.EXTRA_PATH, ApiUrls.TAB_SIX_PAGE);
                startActivity(intent);
                break;

            case R.id.one_quote_layout:
                if(quotaIndex==null||saleIndex==null){
                    break;
                }
                intent = new Intent(getActivity(), OfferDetailActivity.class);
                intent.putExtra(OfferDetailActivity.QUOTA_INDEX_KEY,quotaIndex);
                intent.putExtra(OfferDetailActivity.SALE_INDEX_KEY,saleIndex);
                startActivity(intent);
                break;

            case R.id.two_quote_layout:
                if(quotaIndex==null||saleIndex==null){
                    break;
                }
                intent = new Intent(getActivity(), OfferDetailActivity.class);
                intent.putExtra(OfferDetailActivity.QUOTA_INDEX_KEY,quotaIndex);
                intent.putExtra(OfferDetailActivity.SALE_INDEX_KEY,saleIndex);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    public void loadCompanyData() {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getData(context, ApiUrls.HOME_INDEX, generateTag(), params, HomeCompanyBean.class, new ApiClient.ResultCallback<HomeCompanyBean>() {
            @Override
            public void onSuccess(HomeCompanyBean data) {
                // A null response or an empty enterprise list returns before anything else,
                // leaving banner, messages, cards and programaId as they were.
                if (data == null) {
                    return;
                }
                if (data.getAllEnterprises() == null || data.getAllEnterprises().size() == 0) {
                    return;
                }
                // Set before loadMessages below, which sends nothing while this is empty.
                programaId=data.getProgramaId();
                enterprises.clear();
                enterprises.addAll(data.getAllEnterprises());
                companyAdapter.setNewData(enterprises);

                //判断轮播图
                if (data.getBanners() == null || data.getBanners().size() == 0) {
                } else {
                    banners.clear();
                    banners.addAll(data.getBanners());
                    banner.setImages(data.getBanners());
                    banner.start();
                    bannerPlaying = true;
                }
                //加载消息列表数据
                loadMessages();


                //判断报价模块
                //销售指数model不为空
                if (data.getSaleIndex() != null) {
                    saleIndex = data.getSaleIndex();
                    HomeCompanyBean.SaleIndexBean saleIndexBean = data.getSaleIndex();
                    // Server day text is reformatted by formatDate; when it is empty today's date
                    // is shown in the same yyyy-MM-dd form.
                    if (!TextUtils.isEmpty(DataUtils.toSafeString(saleIndexBean.getIndexDay()))) {
                        oneDate.setText(formatDate(DataUtils.toSafeString(saleIndexBean.getIndexDay())));
                    } else {
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = simpleDateFormat.format(date);
                        oneDate.setText(dateStr);
                    }
                    if (TextUtils.isEmpty(DataUtils.toSafeString(saleIndexBean.getIndexVal()))) {
                        oneContext.setText("-");
                    } else {
                        oneContext.setText(saleIndexBean.getIndexVal());
                    }
                    //变化值和百分比
                    Double rangeVal = DataUtils.toDouble(saleIndexBean.getRangeVal());
                    Double increaseVal = DataUtils.toDouble(saleIndexBean.getIncreaseVal());
                    // Sets the change text, the card background and the arrow from the two parsed
                    // numbers.
                    updateRangeView(rangeVal, increaseVal, oneQuoteLayout, oneNum);
                }

                //求购指数
                if (data.getQuotaIndex() != null) {
                    quotaIndex = data.getQuotaIndex();
                    HomeCompanyBean.QuotaIndexBean quotaIndexBean = data.getQuotaIndex();
                    if (!TextUtils.isEmpty(DataUtils.toSafeString(quotaIndexBean.getIndexDay()))) {
                        twoDate.setText(formatDate(DataUtils.toSafeString(quotaIndexBean.getIndexDay())));
                    } else {
                        Date date = new Date();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = simpleDateFormat.format(date);
                        twoDate.setText(dateStr);
                    }
                    if (TextUtils.isEmpty(DataUtils.toSafeString(quotaIndexBean.getIndexVal()))) {
                        // The purchase card shows a double dash for a missing value where the sale
                        // card shows a single one.
                        twoContext.setText("--");
                    } else {
                        twoContext.setText(quotaIndexBean.getIndexVal());
                    }
                    //变化值和百分比
                    Double rangeVal = DataUtils.toDouble(quotaIndexBean.getRangeVal());
                    Double increaseVal = DataUtils.toDouble(quotaIndexBean.getIncreaseVal());
                    updateRangeView(rangeVal, increaseVal, twoQuoteLayout, twoNum);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * 加载消息数据*/
    public void loadMessages() {
        // programaId is set only by a successful loadCompanyData, so until then both refresh and
        // load-more send no request and only end their pending state.
        if (TextUtils.isEmpty(programaId)){
            endPendingLoad();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("programaId", programaId);
        // pageNo and pageSize go as strings because the params map is String to String; 10 rows
        // per page.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", 10 + "");
        ApiClient.getData(context, ApiUrls.MESSAGE_LIST, generateTag(), params, MessgeListBean.class
                , new ApiClient.ResultCallback<MessgeListBean>() {
                    @Override
                    public void onSuccess(MessgeListBean data) {
                        // The refresh or load-more indicator is finished before the data checks,
                        // so early returns still clear it.
                        endPendingLoad();

                        if (data == null) {
                            return;
                        }
                        if (data.getData() == null) {
                            return;
                        }
                        // An empty first page keeps the old list and pageNo. Otherwise page 0
                        // replaces the list, later pages append, and pageNo advances by one, e.g.
                        // 0 to 1 after a refresh.
                        if (pageNo == 0 && data.getData().size() == 0) {
                        } else {
                            if (pageNo == 0) {
                                messages.clear();
                            }
                            messages.addAll(data.getData());
                            messageAdapter.notifyDataSetChanged();
                            pageNo++;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showAppToast(msg);
                        endPendingLoad();
                    }

                    @Override
                    public void onError(String msg) {
                        endPendingLoad();
                    }
                });
    }


    /**
     * Ends the refresh or load-more that is pending. refreshLayout is set to null by unbind, and a
     * response can still arrive after that.
     */
    private void endPendingLoad() {
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Turns yyyyMMdd text into yyyy-MM-dd; parsing is lenient by default, and unparsable text
     * yields an empty string after the stack trace is printed.
     */
    public static String formatDate(String dateText) {
        SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";
        try {
            Date date = input.parse(dateText);
            result = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Each banner item is a BannerBean; its image path is appended to IMAGE_HOST, and a
     * placeholder image is shown if loading fails.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            String imagePath = ((HomeCompanyBean.BannerBean) path).getImgURI();
            String imgUrl = ApiUrls.IMAGE_HOST + imagePath;
            // Glide is bound to the fragment's context field rather than the context parameter
            // passed in.
            Glide.with(HomeFragment.this.context).load(imgUrl).error(R.mipmap.messge_nodata).into(imageView);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Guards against radio callbacks that arrive before initViews has created the controller.
        if (tableHelper == null) {
            return;
        }
        switch (checkedId) {
            // The six time-range buttons map to range codes 1 to 6, shortest first; the type
            // buttons below map to chart types 1 and 2.
            case R.id.table_week:
                tableHelper.refreshByRange("", 1);
                break;
            case R.id.table_moth:
                tableHelper.refreshByRange("", 2);
                break;
            case R.id.table_threemoth:
                tableHelper.refreshByRange("", 3);
                break;
            case R.id.table_sixmoth:
                tableHelper.refreshByRange("", 4);
                break;
            case R.id.table_yeath:
                tableHelper.refreshByRange("", 5);
                break;
            case R.id.table_twoyeath:
                tableHelper.refreshByRange("", 6);
                break;

            case R.id.head_table_tangradio:
                tableHelper.setChartType(1);
                break;
            case R.id.head_table_priceradio:
                tableHelper.setChartType(2);
                break;

            default:
                break;
        }
        // Any selection change hides the marker, since the point it described may no longer be
        // plotted.
        if (markerView != null) {
            markerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null && bannerPlaying) {
            bannerPlaying = false;
            banner.stopAutoPlay();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts auto-play on every resume where it was not marked playing, including before any
        // banner data has loaded.
        if (banner != null && !bannerPlaying) {
            bannerPlaying = true;
            banner.startAutoPlay();
        }

    }


    /**
     * Formats "(change/percent%)" with each number rounded half-up to two places and "-" for a
     * zero part, e.g. 1.234 and 0.5678 give "(1.23/0.57%)". Zero change uses the red background
     * and sets no arrow, a positive change uses red with an up arrow, and a negative one uses
     * green with a down arrow.
     */
    public void updateRangeView(Double rangeVal, Double increaseVal, RelativeLayout layout, TextView textView) {

        if (increaseVal == 0) {
            if (rangeVal == 0) {
                textView.setText("(-/-)");
            } else {
                textView.setText("(-/" + new BigDecimal(rangeVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
                        + "%)");
            }
            layout.setBackground(getResources().getDrawable(R.mipmap.home_head_red));
        } else if (increaseVal > 0) {
            double increase = new BigDecimal(increaseVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (rangeVal == 0) {
                textView.setText("(" + increase + "/-)");
            } else {
                textView.setText("(" + increase
                        + "/" + new BigDecimal(rangeVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%)");
            }
            layout.setBackground(getResources().getDrawable(R.mipmap.home_head_red));
            Drawable imageUP = getResources().getDrawable(R.mipmap.home_headarrow_up);

            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first.
            imageUP.setBounds(0, 0, imageUP.getMinimumWidth(), imageUP.getMinimumHeight());
            //在TextView的四个个位置，单独加。drawableTop等
            textView.setCompoundDrawables(imageUP, null, null, null);//画在左边

        } else {
            double increase = new BigDecimal(increaseVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (rangeVal == 0) {
                textView.setText("(" + increase + "/-)");
            } else {
                textView.setText("(" + increase
                        + "/" + new BigDecimal(rangeVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "%)");
            }
            layout.setBackground(getResources().getDrawable(R.mipmap.home_head_green));
            Drawable imageUP = getResources().getDrawable(R.mipmap.home_headarrow_down);

            imageUP.setBounds(0, 0, imageUP.getMinimumWidth(), imageUP.getMinimumHeight());
            //在TextView的四个个位置，单独加。drawableTop等
            textView.setCompoundDrawables(imageUP, null, null, null);//画在左边
        }

    }
}
