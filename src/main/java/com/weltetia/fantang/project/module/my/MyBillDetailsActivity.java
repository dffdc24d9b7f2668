/*
 * Shows one electronic account: its name, number, bank, frozen and usable amounts, and a pie chart
 * that splits the total into frozen and usable parts. initViews reads the account number from
 * EAC_NO_EXTRA, styles the hidden chart and calls loadDetails, which GETs ApiUrls.PAY_INFO_DETAILS
 * with that number as "eacNo". On success, the response is kept in billDetails and the text views
 * are filled. Slice values are then computed and drawn by showPieChart, and the chart is shown
 * with an animation. onClick toggles the company section and opens the password, phone, withdrawal
 * and top-up screens; the top-up screen opens only once billDetails is set.
 */
package com.weltetia.fantang.project.module.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.PayInfoDetailsBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.LoadingDialog;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.animation.Easing;

import java.util.ArrayList;
import java.util.HashMap;

public class MyBillDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.billde_company_line)
    View billdeCompanyLine;
    @BindView(R.id.billde_company_layout)
    LinearLayout billdeCompanyLayout;
    @BindView(R.id.billde_change_image)
    ImageView changeImage;
    @BindView(R.id.billde_mPieChart)
    PieChart mPieChart;
    @BindView(R.id.bill_internet_account)
    TextView billInternetAccount;
    @BindView(R.id.bill_entity_account)
    TextView billEntityAccount;
    @BindView(R.id.bill_close_brank)
    TextView billCloseBrank;
    @BindView(R.id.bill_closebrank_num)
    TextView billClosebrankNum;
    @BindView(R.id.bill_frost_money)
    TextView billFrostMoney;
    @BindView(R.id.bill_free_money)
    TextView billFreeMoney;
    @BindView(R.id.billde_company)
    TextView billdeCompany;

    private LoadingDialog loadingDialog;
    PayInfoDetailsBean billDetails;

    /**
     * Intent key for the account number; MyBillActivity puts the tapped bill's eacNo under it.
     */
    public static String EAC_NO_EXTRA = "eacno";
    /**
     * Slice colors by entry index: the first color goes to the frozen slice and the second to the
     * usable one, matching the order in which loadDetails adds entries.
     */
    private static int[] activeColors = {
            Color.parseColor("#0298de"), Color.parseColor("#ff9800")};
    /**
     * Both grey. They are used when the total is zero, so the placeholder full slice shows as an
     * empty ring.
     */
    private static int[] inactiveColors = {
            Color.parseColor("#e7e7e7"), Color.parseColor("#e7e7e7")};


    /**
     * Stays "" when the intent lacks the extra, and that empty string is then sent as the eacNo
     * parameter.
     */
    String eacNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(activity);
        title.setText("我的电子账户");
        // The hasExtra check keeps the "" default instead of a null when the extra is missing.
        if (getIntent().hasExtra(EAC_NO_EXTRA)){
            eacNo = getIntent().getStringExtra(EAC_NO_EXTRA);
        }

        //饼图部分
        mPieChart.setVisibility(View.INVISIBLE);
        // The chart is hidden until loadDetails has data. Values are not turned into percentages
        // because loadDetails already passes fractions of the total.
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setEnabled(false);

        //饼图中心的圆形
        mPieChart.setDrawHoleEnabled(true);
        //设置为true表示可以在圆形上显示文字
        mPieChart.setDrawCenterText(true);
        //圆形上的文字大小
        mPieChart.setCenterTextSize(13f);
        //圆形上的文字颜色
        mPieChart.setCenterTextColor(R.color.context_color);
        //饼图中心圆的半径
        mPieChart.setHoleRadius(68);
        //透明圆的半径
        mPieChart.setTransparentCircleRadius(61f);
        //中心圆的底色、透明圆的颜色、透明度
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(50);
        //设置初始旋转角
        mPieChart.setRotationAngle(0f);
        //禁止手动转动饼图
        mPieChart.setRotationEnabled(false);
        //设置是否可以通过点击高亮显示选中内容
        mPieChart.setHighlightPerTapEnabled(false);

        // Called last, so all chart styling is in place before any data arrives.
        loadDetails();
    }

    /**
     * Builds one data set from the two entries. It picks the grey colors when total is zero and
     * the active colors otherwise, and hides value labels so only the colored ring and center text
     * show. total must be non-null because the comparison unboxes it.
     */
    private void showPieChart(ArrayList<PieEntry> pieEntryList, Double total) {
        PieDataSet pieDataSet = new PieDataSet(pieEntryList, "");
        // No gap between slices and no outward shift on selection; tap highlighting is also turned
        // off in initViews.
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(0f);
        //设置饼状图的显示颜色
        if (total == 0){
            pieDataSet.setColors(inactiveColors);
        }else {
            pieDataSet.setColors(activeColors);
        }
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setDrawValues(false);
        mPieChart.setData(pieData);

        // Clears any highlight before invalidate redraws the chart with the new data.
        mPieChart.highlightValues(null);
        mPieChart.invalidate();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.billde_change_layout, R.id.billde_psw_layout,
            R.id.billde_phone_layout, R.id.billde_getmoney_layout, R.id.billde_setmoney_layout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.billde_change_layout:
                // When the company section is hidden, it is shown, the divider line is hidden and
                // the arrow points up. Otherwise all three are reversed.
                if (billdeCompanyLayout.getVisibility() == View.GONE) {
                    billdeCompanyLayout.setVisibility(View.VISIBLE);
                    billdeCompanyLine.setVisibility(View.GONE);
                    changeImage.setImageResource(R.mipmap.bill_arrow_up);
                } else {
                    billdeCompanyLayout.setVisibility(View.GONE);
                    billdeCompanyLine.setVisibility(View.VISIBLE);
                    changeImage.setImageResource(R.mipmap.bill_arrow_down);
                }
                break;
            case R.id.billde_psw_layout:
                Intent intent = new Intent(this, SetPswActivity.class);
                // Type 2 is passed under SetPswActivity's key to both the password screen and the
                // phone screen.
                intent.putExtra(SetPswActivity.EXTRA_SET_TYPE, 2);
                startActivity(intent);
                break;
            case R.id.billde_phone_layout:
                Intent phoneIntent = new Intent(this, ChangePhoneActivity.class);
                phoneIntent.putExtra(SetPswActivity.EXTRA_SET_TYPE, 2);
                startActivity(phoneIntent);
                break;
            case R.id.billde_getmoney_layout:
                startActivity(new Intent(this, MyBillGetMoneyActivity.class));
                break;
            case R.id.billde_setmoney_layout:
                // billDetails stays null until loadDetails succeeds, so taps before then do
                // nothing.
                if (billDetails!=null){
                    Intent setMoneyIntent = new Intent(this, BillSetMoneyActivity.class);
                    setMoneyIntent.putExtra(BillSetMoneyActivity.EXTRA_BEAN, billDetails);
                    startActivity(setMoneyIntent);
                }
                break;
        }
    }
    public void loadDetails(){
        // Every callback below dismisses the dialog.
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("eacNo",eacNo);
        ApiClient.getData(context,ApiUrls.PAY_INFO_DETAILS,getRequestTag(),params,
                PayInfoDetailsBean.class, new ApiClient.ResultCallback<PayInfoDetailsBean>() {
            @Override
            public void onSuccess(PayInfoDetailsBean data) {
                loadingDialog.dismiss();
                // The dialog is already closed, so a null response leaves the page unfilled and
                // billDetails null.
                if (data == null)return;
                billDetails = data;

                billdeCompany.setText(data.getEacName());
                billInternetAccount.setText(data.getEacNo());
                billEntityAccount.setText(data.getEacName());
                billCloseBrank.setText(data.getAccountBank());
                billClosebrankNum.setText(data.getAccountId());
                // The amount strings are shown as received; the same strings are converted to
                // numbers below for the chart.
                billFrostMoney.setText(data.getFreezeAmount());
                billFreeMoney.setText(data.getUsableAmount());

                //////饼图显示
                mPieChart.setCenterTextSize(16f);
                Double total = DataUtils.toDouble(data.getTotalAmount()),
                        usable = DataUtils.toDouble(data.getUsableAmount()),
                        frozen = DataUtils.toDouble(data.getFreezeAmount());
                mPieChart.setCenterTextColor(Color.parseColor("#666666"));
                SpannableString centerText = new SpannableString("总金额\n " +
                        DataUtils.formatAmount(data.getTotalAmount()));
                mPieChart.setCenterText(centerText);
                ArrayList<PieEntry> pieEntryList = new ArrayList<>();
                // A ratio cannot be taken with a zero total, so a full grey placeholder slice and
                // an empty slice are drawn instead. Otherwise each slice is its share of the
                // total: total 200, frozen 50 and usable 150 give 0.25 and 0.75.
                if (total == 0){
                    pieEntryList.add(new PieEntry(100, ""));
                    pieEntryList.add(new PieEntry(0, ""));
                }else {
                    pieEntryList.add(new PieEntry((float) (frozen / total), ""));
                    pieEntryList.add(new PieEntry((float) (usable / total), ""));
                }

                // Passing total lets showPieChart choose grey or active colors with the same zero
                // test.
                showPieChart(pieEntryList,total);

                mPieChart.getLegend().setEnabled(false);

                // Made visible only now that data is set, then animated along Y over 1400 ms.
                mPieChart.setVisibility(View.VISIBLE);
                mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String s) {
                loadingDialog.dismiss();
            }
        });
    }
}
