/*
 * Lists the user's bills and opens a detail screen for the one tapped. initViews sets up
 * BillAdapter over the shared bills list and creates the loading dialog, then calls loadBills.
 * loadBills GETs ApiUrls.PAY_INFO_LIST with no parameters while the dialog is shown. Results are
 * appended to bills and the adapter is refreshed. A row tap passes that bill's eacNo to
 * MyBillDetailsActivity under its EAC_NO_EXTRA key.
 */
package com.weltetia.fantang.project.module.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.PayInfoListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.my.adapter.BillAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.views.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBillActivity extends BaseActivity {
    
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bill_listview)
    ListView billListview;

    BillAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Shared with the adapter, so a list view position indexes straight into this list.
     */
    List<PayInfoListBean.DataBean> bills = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initViews() {

        adapter = new BillAdapter(context,bills);
        // Created before loadBills, which shows it immediately.
        loadingDialog = new LoadingDialog(activity);
        billListview.setAdapter(adapter);
        billListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context,MyBillDetailsActivity.class);
                // Position i comes from the same bills list the adapter draws, so the tapped row
                // and the eacNo sent match.
                intent.putExtra(MyBillDetailsActivity.EAC_NO_EXTRA,bills.get(i).getEacNo());
                startActivity(intent);
            }
        });
        loadBills();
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
    public void loadBills(){
        // onSuccess, onFailure and onError all dismiss the dialog, so it closes after any outcome.
        loadingDialog.show();
        HashMap<String,String> params = new HashMap<>();
        ApiClient.getData(context,ApiUrls.PAY_INFO_LIST, getRequestTag(), params,
                PayInfoListBean.class, new ApiClient.ResultCallback<PayInfoListBean>() {


            @Override
            public void onSuccess(PayInfoListBean payInfoListBean) {
                loadingDialog.dismiss();
                // The dialog is closed before this early return, so a null response or a null data
                // list leaves the list as it was.
                if (payInfoListBean == null || payInfoListBean.getData() == null)return;

                // Appended rather than replaced, so calling loadBills again would add the same
                // bills a second time.
                bills.addAll(payInfoListBean.getData());
                adapter.notifyDataSetChanged();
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
