/*
 * Binds price-quote rows. Each row shows an enterprise name, a price range built by
 * formatPriceRange, and day, week and month change values colored by sign through bindChangeText;
 * the year column shows the average value. onBindViewHolder records the row position before the
 * base class calls convert, and convert reads it to give alternate rows different backgrounds.
 */
package com.weltetia.fantang.project.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.OfferDetailBean;
import com.weltetia.fantang.project.date.DataUtils;

public class OfferAdapter extends BaseQuickAdapter<OfferDetailBean.DataListBean, BaseViewHolder> {
    Context context;

    public OfferAdapter(Context context) {
        super(R.layout.item_offer_price);
        this.context = context;
    }

    /**
     * Last position passed to onBindViewHolder. It stays -1 until that runs, and since -1 % 2 is -1
     * in Java, such a row gets the white background.
     */
    int position = -1;


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // This must be set before super, because super is what calls convert, which reads this
        // field for the row color.
        this.position = position;
        super.onBindViewHolder(helper, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferDetailBean.DataListBean item) {

        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.offer_layout);
        TextView name = (TextView) helper.getView(R.id.offer_company_name);
        TextView offer_max_min = (TextView) helper.getView(R.id.offer_max_min);
        TextView offer_day_change = (TextView) helper.getView(R.id.offer_day_change);
        TextView offer_week_change = (TextView) helper.getView(R.id.offer_week_change);
        TextView offer_moth_change = (TextView) helper.getView(R.id.offer_moth_change);
        TextView offer_year_change = (TextView) helper.getView(R.id.offer_year_change);

        name.setText(DataUtils.toSafeString(item.getEnterpriseName()));
        offer_max_min.setText(formatPriceRange(item.getPriceMax(), item.getPriceMin()));

        bindChangeText(item.getFluctuatDate(), offer_day_change);
        bindChangeText(item.getFluctuateWeek(), offer_week_change);
        bindChangeText(item.getFluctuateMonth(), offer_moth_change);

        // An empty value shows the same padded dash that bindChangeText uses for a missing change
        // value.
        if (TextUtils.isEmpty(item.getAvgMonth()))
            offer_year_change.setText("   -     ");
        else
            offer_year_change.setText(item.getAvgMonth());

        // Even positions get light gray and odd ones white, so rows 0, 1 and 2 come out gray,
        // white, gray.
        if (position % 2 == 0) {
            linearLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Joins min and max as min-max, so max 12 and min 10 give 10-12. With one side empty only the
     * other side is shown, and with both empty the result is a single dash.
     */
    public String formatPriceRange(String max, String min) {
        String price;
        if (TextUtils.isEmpty(max) && TextUtils.isEmpty(min)) {
            price = "-";
        } else if (TextUtils.isEmpty(max) && !TextUtils.isEmpty(min)) {
            price = min;
        } else if (TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
            price = max;
        } else {
            price = min + "-" + max;
        }

        return price;
    }

    public void bindChangeText(String change, TextView tv) {
        // A result of -99999 is treated as no value and shown as a dark gray dash. Zero and above
        // get a plus sign and red text, so 1.5 shows +1.5 and 0 shows +0.0; negative values keep
        // their own minus sign and turn green.
        double value = DataUtils.parseChangeValue(change);
        if (value == -99999) {
            tv.setText("   -     ");
            tv.setTextColor(Color.parseColor("#333333"));
        } else if (value >= 0) {
            tv.setText("+" + value);
            tv.setTextColor(Color.parseColor("#ff6969"));

        } else {
            tv.setText(value + "");
            tv.setTextColor(Color.parseColor("#6aba2d"));

        }

    }
}
