/*
 * Shows the signed-in user's verification details as a list of label and value rows. initViews
 * attaches MyInfoAdapter to the shared infos list and then calls loadInfo, which posts to
 * ApiUrls.APPROVE_INFO with an empty parameter map. On success, the response fields are paired by
 * index with the titles array and turned into InfoBean rows. Those rows are appended to infos and
 * the adapter is told to redraw; a failure shows the message as a toast.
 */
package com.weltetia.fantang.project.module.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.ApproveBean;
import com.weltetia.fantang.project.beans.InfoBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.my.adapter.MyInfoAdapter;
import com.weltetia.fantang.project.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info_list)
    ListView infoList;

    MyInfoAdapter adapter;
    /**
     * Backing list shared with the adapter. loadInfo only appends to it and never clears it.
     */
    List<InfoBean> infos = new ArrayList<>();

    /**
     * Row labels in display order. Entry i is paired with value i in loadInfo, so the 18 labels
     * here and the 18 values added there must keep the same order and count. Entries 0 and 4 act
     * as section headers and always get an empty value.
     */
    String[] titles ={
            "基本信息","用户名:","手机号:","邮 箱:",
            "用户认证信息:","联系人姓名:","联系人电话:",
            "联系人身份证:","邮 箱:","公司名称:",
            "公司简称:","法人姓名:","法人身份证号:",
            "办公电话:","传真:","地址:",
            "统一社会信用代码:","企业营业执照编码:"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    protected void initViews() {
        title.setText("我的认证信息");
        // The adapter is created before loadInfo runs, so the callback's notifyDataSetChanged has
        // an adapter to refresh.
        adapter = new MyInfoAdapter(context,infos);
        infoList.setAdapter(adapter);
        loadInfo();
    }

    public void loadInfo(){
        HashMap<String,String> params = new HashMap<>();
        ApiClient.postData(context, ApiUrls.APPROVE_INFO, getRequestTag(), params,
                ApproveBean.class, new ApiClient.ResultCallback<ApproveBean>() {
            @Override
            public void onSuccess(ApproveBean data) {
                if (data == null)return;

                // Values are added in the same order as titles. orEmpty turns a null field into
                // "", so every row gets a string.
                List<String> details = new ArrayList<>();
                details.add("");
                details.add(orEmpty(data.getUserName()));
                details.add(orEmpty(data.getMobile()));
                details.add(orEmpty(data.getBaseEmail()));
                details.add("");
                details.add(orEmpty(data.getContactName()));
                details.add(orEmpty(data.getContactMobile()));
                details.add(orEmpty(data.getContactId()));
                details.add(orEmpty(data.getEmail()));
                details.add(orEmpty(data.getEnterpriseName()));
                details.add(orEmpty(data.getEnterpriseNameAbbr()));
                details.add(orEmpty(data.getCorporationName()));
                details.add(orEmpty(data.getCorporationId()));
                details.add(orEmpty(data.getBusinessMobile()));
                details.add(orEmpty(data.getFax()));
                details.add(orEmpty(data.getEnterpriseAddr()));
                details.add(orEmpty(data.getCreditCode()));
                details.add(orEmpty(data.getBusinessLicenseId()));

                // The size check protects the index pairing: if a label or value is added on only
                // one side, no rows are added rather than rows with shifted values. For example,
                // 18 labels and 18 values give 18 rows. Rows are appended, so a second successful
                // load would add another full set.
                if (titles.length==details.size()){
                    for (int i = 0; i < titles.length; i++) {
                        InfoBean bean = new InfoBean();
                        bean.setTitle(titles[i]);
                        bean.setName(details.get(i));
                        infos.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Returns str unchanged when it has at least one character, otherwise "". A null field from
     * the response therefore shows as a blank value.
     */
    public String orEmpty(String str){
        if (!TextUtils.isEmpty(str)){
            return str;
        }else {
            return "";
        }
    }
}
