/*
 * Fills each item_home_news row with a news entry's summary, publish time and main picture, the
 * picture URL being the API base URL followed by the entry's picture ID.
 */
package com.weltetia.fantang.project.module.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.MessgeListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.views.ScalableImageView;
import com.bumptech.glide.Glide;

/**
 * 首页资讯列表适配器
 */


public class NewsAdapter extends BaseQuickAdapter<MessgeListBean.DataBean, BaseViewHolder> {


    Context context;

    public NewsAdapter(Context context) {
        super(R.layout.item_home_news);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessgeListBean.DataBean item) {
        helper.setText(R.id.lmi_title, item.getNewsSummary()).setText(R.id.lmi_actor, item.getPublishTime());

        // Loads through the application context, and a failed load shows new_erro in the avatar
        // view.
        Glide.with(context.getApplicationContext()).load(ApiUrls.BASE_URL + item.getMainPicFsid())
                .error(R.mipmap.new_erro)
                .into((ScalableImageView) helper.getView(R.id.lmi_avatar));
    }
}
