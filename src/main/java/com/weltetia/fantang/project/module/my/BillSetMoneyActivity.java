/*
 * Shows the receiving account details for a top-up, taken from a PayInfoDetailsBean passed in the
 * launching Intent, and lets the user copy each one. initViews reads the bean stored under
 * EXTRA_BEAN, fills the three text views and keeps an account number with its hyphens stripped.
 * onClick maps each tapped view to its value and hands that value to copyToClipboard.
 * copyToClipboard writes to the clipboard only after the user confirms in a CopyDialog.
 */
package com.weltetia.fantang.project.module.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.PayInfoDetailsBean;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.views.CopyDialog;

public class BillSetMoneyActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller must put a Serializable PayInfoDetailsBean.
     */
    public static String EXTRA_BEAN = "bean";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.billset_accountname)
    TextView billsetBanke;
    @BindView(R.id.billset_bankename)
    TextView billsetBankename;
    @BindView(R.id.billset_accountnum)
    TextView billsetAccountnum;

    /**
     * Account number with every "-" removed, so "6222-0200-1234" becomes "622202001234". This
     * cleaned form is the one shown on screen and the one copied.
     */
    String accountNumber;
    PayInfoDetailsBean payInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_billsetmoney;
    }

    @Override
    protected void initViews() {
        title.setText("充值");
        if (getIntent().hasExtra(EXTRA_BEAN)) {
            payInfo = (PayInfoDetailsBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        }
        // Without the extra, payInfo stays null and the text views keep whatever the layout gives
        // them.
        if (payInfo != null) {
            billsetBankename.setText(payInfo.getAccountBank());
            billsetBanke.setText(payInfo.getEacName());
            accountNumber = payInfo.getEacNo().replace("-","");
            billsetAccountnum.setText(accountNumber);
        }

    }

    @Override
    @OnClick({R.id.iv_back,R.id.billset_accountname,R.id.billset_bankename,R.id.billset_accountnum})
    public void onClick(View view) {
        super.onClick(view);
        if (payInfo != null) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.billset_accountname:
                    copyToClipboard(payInfo.getEacName());
                    break;
                case R.id.billset_bankename:
                    copyToClipboard(payInfo.getAccountBank());
                    break;
                case R.id.billset_accountnum:
                    copyToClipboard(accountNumber);
                    break;
            }
        }
    }

    /**
     * Nothing is copied until the dialog's confirm callback runs. That callback puts the text on
     * the system clipboard and shows a success toast. The same text is also passed to
     * showCopyDialog.
     */
    public void copyToClipboard(final String text) {
        CopyDialog dialog = new CopyDialog(this, new CopyDialog.OnSureListener() {
            @Override
            public void onSure() {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                ToastUtil.showAppToast("复制成功");
            }
        });
        dialog.showCopyDialog(text);
    }

}
