/*
 * Turns the fragment's news list into rows showing title, publish time and picture, and opens the
 * detail web page when a row's layout is clicked. It reads the caller's list object directly, so
 * changes made by the caller show after notifyDataSetChanged. Views are recycled through a holder
 * kept in each row's tag.
 */
package com.weltetia.fantang.project.module.message.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.weltetia.fantang.project.beans.MessgeListBean;
import com.weltetia.fantang.project.module.message.MessgeDetialsWebActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    Context context;
    List<MessgeListBean.DataBean> data;
    int tag;
    /**
     * The tag is appended to the detail URL with "&tag=" on click.
     */
    public MessageAdapter(Context context, List<MessgeListBean.DataBean> data, int tag) {
        this.context = context;
        this.data = data;
        this.tag = tag;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row finds its views once and stores them in the holder; a recycled row takes the
        // holder back from its tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_home_news, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.lmi_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.lmi_actor);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.lmi_avatar);
            holder.newsLayout = (RelativeLayout) convertView.findViewById(R.id.news_layout);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // A null item leaves a recycled row showing whatever it showed before.
        final MessgeListBean.DataBean item = data.get(position);
        if(item == null){
            return convertView;
        }

        // Empty text is set explicitly because a recycled row may still hold another item's title
        // or time.
        if(!TextUtils.isEmpty(item.getNewsTitle())){
            holder.titleView.setText(item.getNewsTitle());
        }else{
            holder.titleView.setText("");
        }

        if(!TextUtils.isEmpty(item.getPublishTime())){
            holder.timeView.setText(item.getPublishTime());
        }else{
            holder.timeView.setText("");
        }
        String imageUrl = ApiUrls.IMAGE_BASE_URL + item.getMainPicURI();
        // The application context is used for Glide loads; a failed load shows the erro_icon
        // image.
        Glide.with(context.getApplicationContext()).load(imageUrl)
                .error(R.mipmap.erro_icon)
                .into(holder.avatarView);
        // The listener is set on every bind so that it captures the current item rather than the
        // one this recycled row showed before.
        holder.newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MessgeDetialsWebActivity.class);
                // For example, tag 2 gives the detail URL plus the news id followed by "&tag=2".
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_PATH, ApiUrls.NEWS_DETAIL_URL+item.getNewsId()+"&tag="+tag);
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_IMAGE, item.getMainPicURI());
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_CONTEXT, item.getNewsSummary());
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_TITLE, item.getNewsTitle());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView titleView;
        TextView timeView;
        ImageView avatarView;
        RelativeLayout newsLayout;
    }
}
