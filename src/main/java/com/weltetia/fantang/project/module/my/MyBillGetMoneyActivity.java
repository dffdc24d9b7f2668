/*
 * Withdrawal screen that only sets its title and closes on the back button. It reads no intent
 * data and makes no requests.
 */
package com.weltetia.fantang.project.module.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;

public class MyBillGetMoneyActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billgetmoney;
    }

    @Override
    protected void initViews() {
        title.setText("提现");
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // super.onClick runs first, then the back id finishes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
