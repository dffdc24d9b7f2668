/*
 * Draws a line chart of one of two series, the index series when chartType is 1 and the quotation
 * series otherwise, over a selectable period ending today. initChart creates the ChartHelper and
 * sends the first request; drawChart depends on that helper, so initChart must run before a
 * response is drawn. initChart, refreshByRange and setChartType each turn rangeType into a begin
 * date and call requestQuotation. Its success callback refills the shared dateLabels, values,
 * minValue and maxValue before calling drawChart, and onMarkerSelected later reads the same lists
 * to fill the marker texts for a tapped point.
 */
package com.weltetia.fantang.project.module.home;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.fantang.project.beans.HomeQuotationBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ChartHelper;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 折线图
 */
public class QuotationChartController implements MyMarkerView.MarkerValueListener {
    LineChart chart;
    RelativeLayout markerLayout;
    TextView dateText,valueText,emptyView;
    Activity activity;

    protected String requestTag;
    /**
     * dateLabels and values are parallel lists: index i in both describes one point, and both are
     * cleared and refilled together in the success callback.
     */
    ArrayList<String> dateLabels = new ArrayList<>();//日期
    int chartType = 0;//折线种类 1，指数折线；2，报价折线
    int rangeType = 1;//时间范围 1，近一周；2，近一月；3，近3月；4,近6月；5，近1年；6，近2年
    ArrayList<Double> values = new ArrayList<>();//指数值
    /**
     * Range of the last drawn series, handed to the chart helper; a response with no data leaves
     * these and both lists unchanged.
     */
    float minValue,maxValue;
    ChartHelper chartHelper;


    public QuotationChartController(Activity activity, String requestTag, LineChart chart, int chartType, RelativeLayout markerLayout, TextView dateText, TextView valueText, TextView emptyView) {
        this.activity = activity;
        this.requestTag = requestTag;
        this.chart = chart;
        this.chartType = chartType;
        this.markerLayout = markerLayout;
        this.dateText = dateText;
        this.valueText = valueText;
        this.emptyView=emptyView;
    }

    /**
     * Resets the period to the last seven days before the first request.
     */
    public void initChart() {
        //默认
        rangeType=1;
        chartHelper = new ChartHelper(chart, activity, this);
        requestQuotation(computeBeginDate());
    }


    /**
     * The tag argument is not used; the request goes out under the requestTag given at
     * construction.
     */
    public void refreshByRange(String tag, int rangeType) {
        this.rangeType = rangeType;
        requestQuotation(computeBeginDate());
    }

    /**
     * 切换另一折线
     *
     * @param chartType
     */
    public void setChartType(int chartType) {
        this.chartType = chartType;
        requestQuotation(computeBeginDate());
    }

    /**
     * For the index series the empty view is hidden when there are no labels or when the chart is
     * visible; for any other series it is always shown.
     */
    public void drawChart(ArrayList<Float> values) {
        chartHelper.showLineChart(values, dateLabels, minValue, maxValue);
        if (chartType == 1){
            if (dateLabels.size()==0){
                emptyView.setVisibility(View.GONE);
            }else{
                if (chart.getVisibility()==View.VISIBLE){
                    emptyView.setVisibility(View.GONE);
                }
            }
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * endTime is today in yyyyMMdd, matching the format computeBeginDate produces; chartType picks
     * the URL.
     */
    public void requestQuotation(String beginTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String endTime = simpleDateFormat.format(new Date());

        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        String url;
        if (chartType == 1) {
            url = ApiUrls.INDEX_CHART;//指数折线
        } else {
            url = ApiUrls.QUOTATION_CHART;//报价折线
        }
        // The guard compares only the series type, so two replies for the same type but different
        // periods are both applied, and whichever arrives last is drawn.
        final int requestType = chartType;
        ApiClient.postData(activity, url, requestTag, map, HomeQuotationBean.class, new ApiClient.ResultCallback<HomeQuotationBean>() {
            @Override
            public void onSuccess(HomeQuotationBean homeQuotationBean) {
                // An answer for the series shown before a type switch is no longer wanted.
                if (requestType != chartType) return;
                if (chartType == 1) {
                    // An empty reply hides both the chart and the empty view, and it returns
                    // before the shared lists are cleared.
                    if (homeQuotationBean == null || homeQuotationBean.getSaleCompreIndex() == null || homeQuotationBean.getSaleCompreIndex().size()==0) {
                        chart.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    if (homeQuotationBean == null || homeQuotationBean.getQuotationCompreIndex() == null || homeQuotationBean.getQuotationCompreIndex().size() == 0) {
                        chart.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        return;
                    }
                }
                chart.setVisibility(View.VISIBLE);
                dateLabels.clear();
                values.clear();
                // This local Float list shadows the field; it feeds drawChart, while the field,
                // reached through QuotationChartController.this, keeps Double copies for
                // onMarkerSelected.
                ArrayList<Float> values = new ArrayList<>();

                List<HomeQuotationBean.QuotationCompreIndexBean> lists;
                if (chartType == 1) {
                    lists = homeQuotationBean.getSaleCompreIndex();
                } else {
                    lists = homeQuotationBean.getQuotationCompreIndex();
                }

                if (lists.size()==0){
                    return;
                }

                // Both extremes start at the first point and the loop widens them; for values 3.2,
                // 5.1 and 4.0 the result is min 3.2 and max 5.1.
                maxValue = (float) lists.get(0).getIndexValue();
                minValue = (float) lists.get(0).getIndexValue();
                for (int i = 0; i < lists.size(); i++) {
                    if (minValue > lists.get(i).getIndexValue()) {//最小值
                        minValue = (float) lists.get(i).getIndexValue();
                    }
                    if (maxValue < lists.get(i).getIndexValue()) {//最大值
                        maxValue = (float) lists.get(i).getIndexValue();
                    }
                    // Each timestamp is cut to its date part for the axis label; an unparseable
                    // one becomes "".
                    dateLabels.add(formatDate(DataUtils.toSafeString(lists.get(i).getIndexDate())));
                    values.add((float) lists.get(i).getIndexValue());
                    QuotationChartController.this.values.add(lists.get(i).getIndexValue());
                }
                drawChart(values);
            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showAppToast(reason);
                chart.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error) {
                chart.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 时间格式化
     *
     * @return
     */
    public static String formatDate(String sendtime) {
        // Example: "2018-11-11 08:30:00" becomes "2018-11-11". On a ParseException it prints the
        // stack trace and returns "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat newformat = new SimpleDateFormat("yyyy-MM-dd");
        String createTime = "";
        Date datetime1;
        try {
            datetime1 = simpleDateFormat.parse(sendtime);
            createTime = newformat.format(datetime1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return createTime;
    }

    /**
     * 显示折线图数据
     *
     * @param position
     */
    @Override
    public void onMarkerSelected(int position) {
        // When either text view is missing, nothing is shown, not even the marker layout.
        if (dateText == null || valueText == null) {
            return;
        }
        // The position is checked against dateLabels; values has the same length, so the same
        // check covers both lookups.
        if (dateLabels.size()-1>=position){
            dateText.setText("日期: " + dateLabels.get(position));
        }
        // A chartType other than 1 or 2 leaves the value text as it was, but the marker layout is
        // still shown.
        switch (chartType) {
            case 1:
                if (dateLabels.size()-1>=position){
                    valueText.setText("广西糖发指数: " + String.valueOf(values.get(position)));
                }
                break;
            case 2:
                if (dateLabels.size()-1>=position){
                    valueText.setText("南宁报价: " + String.valueOf(values.get(position)));
                }
                break;
        }
        if (null != markerLayout) {
            markerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据时间标志，计算起始时间
     *
     * @return
     */
    public String computeBeginDate() {
        // Subtracts the period for rangeType from today through Calendar, which clamps the day of
        // month: one month back from the 31st lands on the last day of a shorter month. An unknown
        // rangeType returns "" as the begin date.
        String beginDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        switch (rangeType) {
            case 1:
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -7);
                beginDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 2:
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -1);
                beginDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 3:
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -3);
                beginDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 4:
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -6);
                beginDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 5:
                calendar.setTime(new Date());
                calendar.add(Calendar.YEAR, -1);
                beginDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 6:
                calendar.setTime(new Date());
                calendar.add(Calendar.YEAR, -2);
                beginDate = simpleDateFormat.format(calendar.getTime());
                break;
            default:
                break;
        }
        return beginDate;
    }
}
