/*
 * Binds each home-page enterprise entry to an item_head_image row. The logo is loaded by Glide
 * from the API base URL plus the entry's logo path, and tapping the image opens
 * CompanyDetailActivity with the entry's enterprise ID as an extra.
 */
package com.weltetia.fantang.project.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.beans.HomeCompanyBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.module.home.CompanyDetailActivity;
import com.weltetia.fantang.project.views.ScalableImageView;
import com.bumptech.glide.Glide;

/**
 * 首页企业Logo列表适配器，点击进入企业详情
 */


public class HomeCompanyAdapter extends BaseQuickAdapter<HomeCompanyBean.AllEnterprisesBean, BaseViewHolder> {

    Context context;

    public HomeCompanyAdapter(Context context) {
        super(R.layout.item_head_image);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeCompanyBean.AllEnterprisesBean bean) {
        // Glide is given the application context, so the load is not tied to the hosting screen's
        // lifecycle; if the load fails, erro_icon is shown instead.
        Glide.with(context.getApplicationContext()).load(ApiUrls.BASE_URL + bean.getLogo()).error(R.mipmap.erro_icon).into((ScalableImageView) helper.getView(R.id.head_company_image));
        helper.getView(R.id.head_company_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyDetailActivity.class);
                // The bean is final so the listener can read it. Each bind sets a new listener, so
                // a recycled row opens the entry most recently bound to it.
                intent.putExtra(CompanyDetailActivity.ENTERPRISE_ID_EXTRA, bean.getEnterpriseId());
                context.startActivity(intent);
            }
        });
    }
}
