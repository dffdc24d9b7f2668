/*
 * Binds a list of PayInfoListBean.DataBean records into account-card rows of item_bill for a
 * ListView. getView inflates a row once and keeps its child views in a ViewHolder stored as the
 * view's tag. On every call, for a fresh or a recycled row, it sets the card background from the
 * row position, the bank name, a masked account number from formatCardNumber, the entity name and
 * three amounts, then loads the bank icon through Glide. The list given to the constructor is held
 * by reference, so rows show whatever it holds when getView runs.
 */
package com.weltetia.fantang.project.module.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.DataUtils;
import com.weltetia.fantang.project.beans.PayInfoListBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class BillAdapter extends BaseAdapter {
    Context context;
    /**
     * Held as given; getCount and getItem treat a null list as empty.
     */
    List<PayInfoListBean.DataBean> bills;

    public BillAdapter(Context context, List<PayInfoListBean.DataBean> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills == null ? null : bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and the findViewById lookups; a recycled row reuses
        // the holder from its tag, so every field below must be set on each call or the previous
        // row's values stay visible.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.item_bill_relayout);

            holder.bankName = (TextView) convertView.findViewById(R.id.item_bill_bank);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.item_bill_cardnum);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_bill_title);
            holder.allMoney = (TextView) convertView.findViewById(R.id.itme_bill_allmoney);
            holder.balance = (TextView) convertView.findViewById(R.id.itme_bill_balance);
            holder.frozenMoney = (TextView) convertView.findViewById(R.id.itme_bill_unmoney);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.item_bill_image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Backgrounds cycle through four images by position; for example position 5 gives 5 % 4 =
        // 1, the blue card, and position 8 starts again at pink.
        switch (position % 4) {
            case 0:
                holder.layout.setBackgroundResource(R.mipmap.bill_pink);
                break;
            case 1:
                holder.layout.setBackgroundResource(R.mipmap.bill_blue);
                break;
            case 2:
                holder.layout.setBackgroundResource(R.mipmap.bill_red);
                break;
            case 3:
                holder.layout.setBackgroundResource(R.mipmap.bill_green);
                break;
        }

        PayInfoListBean.DataBean bill = bills.get(position);
        holder.bankName.setText(bill.getAccountBank());
        holder.cardNumber.setText(formatCardNumber(bill.getAccountId()));
        holder.titleText.setText(bill.getEntityName());

        holder.allMoney.setText(DataUtils.toSafeString(bill.getTotalAmount()));
        holder.balance.setText(DataUtils.toSafeString(bill.getUsableAm()));
        holder.frozenMoney.setText(DataUtils.toSafeString(bill.getFreezeAmount()));
        // The icon path from the bean is appended to ApiUrls.BASE_URL; the application context
        // ties the Glide request to the application rather than the activity, and my_approve is
        // shown if loading fails.
        String url = ApiUrls.BASE_URL + bill.getBankIconURI();
        Glide.with(context.getApplicationContext())
                .load(url)
                .error(R.mipmap.my_approve)
                .into(holder.bankIcon);
        return convertView;
    }


    /**
     * Masks all but the last four characters. A null, empty or 4-or-fewer character input returns
     * "". Leading stars pad the masked part to whole groups of four, and four spaces follow each
     * group. For example, "1234567890123456" gives "****    ****    ****    3456".
     */
    public String formatCardNumber(String cardNum) {
        String formattedCardNum = "";
        if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4) {
            String cardNumWithoutLastFour = cardNum.substring(0, cardNum.length() - 4);
            String cardNumLastFour = cardNum.substring(cardNum.length() - 4, cardNum.length());
            // pad is the number of leading stars that fill the masked part to a multiple of four:
            // 9 masked characters give (4 - 1) % 4 = 3, and 12 give 0.
            int pad = (4 - cardNumWithoutLastFour.length() % 4) % 4;
            formattedCardNum = "***".substring(0, pad);
            for (int i = 0; i < cardNumWithoutLastFour.length(); i++) {
                // A group closes when pad + i lands on the fourth slot, or at the last masked
                // character. For a 13-character input pad is 3, groups close at i = 0, 4 and 8,
                // and the result is "****    ****    ****    " followed by the last four.
                if ((pad + i) % 4 == 3 || i == cardNumWithoutLastFour.length() - 1) {
                    formattedCardNum += "*" + "    ";
                } else {
                    formattedCardNum += "*";
                }
            }
            formattedCardNum += cardNumLastFour;
        }

        return formattedCardNum;
    }

    /**
     * Row child views, found once at inflation and kept in the row's tag.
     */
    private class ViewHolder {
        RelativeLayout layout;

        TextView bankName;        // 银行名称
        TextView cardNumber;      // 银行卡号
        TextView titleText;
        TextView allMoney;        // 账号账目总额度
        TextView balance;         // 账号可用额度
        TextView frozenMoney;     // 账号冻结账目额度
        ImageView bankIcon;
    }
}
