/*
 * Runs the account tab. It reads the login saved as JSON under "userinfo", shows either the user
 * panels or the login entry, and sends each row tap to its screen. The stored login is read again
 * on every resume and whenever a screen returns RESULT_OK. A successful password or phone change,
 * or a confirmed logout, removes both "userinfo" and "token" instead. initViews must run before
 * showUser, because showUser uses the views it looks up.
 */
package com.weltetia.fantang.project.module.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseFragment;
import com.weltetia.fantang.project.basic.PreferenceHelper;
import com.weltetia.fantang.project.beans.LoginBean;
import com.weltetia.fantang.project.module.login.LoginActivity;
import com.weltetia.fantang.project.views.ExitDialog;
import com.google.gson.Gson;

/**
 * The "my" tab: the logged-in user or a login entry, the rows that open the account screens, and
 * log out.
 */
public class MyFragment extends BaseFragment {

    /**
     * Request code for the login password and login phone screens; their RESULT_OK means the stored
     * login no longer holds.
     */
    private static final int CHANGE_CODE = 10002;

    /**
     * showUser switches userLayout and accountLayout together, and loginEntry the opposite way.
     */
    View userLayout;
    TextView userName;
    TextView userMobile;
    View loginEntry;
    View accountLayout;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        userLayout = rootView.findViewById(R.id.my_user_layout);
        userName = (TextView) rootView.findViewById(R.id.my_username);
        userMobile = (TextView) rootView.findViewById(R.id.my_mobile);
        loginEntry = rootView.findViewById(R.id.my_login);
        accountLayout = rootView.findViewById(R.id.my_account_layout);
        // Every row shares this fragment as its listener, and onClick tells them apart by id, so a
        // row added here needs a case there.
        int[] rows = {R.id.my_login, R.id.my_info, R.id.my_bill, R.id.my_login_psw,
                R.id.my_login_phone, R.id.my_logout};
        for (int id : rows) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    /** Shows the stored login, or the login entry when there is none. */
    private void showUser() {
        // Gson.fromJson gives null for a null or empty string, and a null bean shows the login
        // entry and hides both user panels.
        LoginBean user = new Gson().fromJson(PreferenceHelper.getInstance().getString("userinfo"), LoginBean.class);
        userLayout.setVisibility(user != null ? View.VISIBLE : View.GONE);
        accountLayout.setVisibility(user != null ? View.VISIBLE : View.GONE);
        loginEntry.setVisibility(user != null ? View.GONE : View.VISIBLE);
        if (user != null) {
            userName.setText(user.getUsername());
            // An empty or null mobile shows nothing; any other value is shown through
            // ChangePhoneActivity.maskPhone.
            userMobile.setText(TextUtils.isEmpty(user.getMobile()) ? "" : ChangePhoneActivity.maskPhone(user.getMobile()));
        }
    }

    /**
     * With both keys gone, HttpHelper builds later requests without an Authorization header; the
     * panels are refreshed at once.
     */
    private void clearLogin() {
        PreferenceHelper.getInstance().remove("userinfo");
        PreferenceHelper.getInstance().remove("token");
        showUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_login:
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), LoginActivity.REQUEST_CODE);
                break;
            case R.id.my_info:
                startActivity(new Intent(getActivity(), InfoActivity.class));
                break;
            case R.id.my_bill:
                startActivity(new Intent(getActivity(), MyBillActivity.class));
                break;
            case R.id.my_login_psw:
                // The password screen and the phone screen share CHANGE_CODE and the same
                // EXTRA_SET_TYPE value 1, so RESULT_OK from either one logs the user out.
                startActivityForResult(new Intent(getActivity(), SetPswActivity.class)
                        .putExtra(SetPswActivity.EXTRA_SET_TYPE, 1), CHANGE_CODE);
                break;
            case R.id.my_login_phone:
                startActivityForResult(new Intent(getActivity(), ChangePhoneActivity.class)
                        .putExtra(SetPswActivity.EXTRA_SET_TYPE, 1), CHANGE_CODE);
                break;
            case R.id.my_logout:
                // clearLogin runs only when the dialog is confirmed; cancelling leaves the login
                // in place.
                new ExitDialog(getActivity(), new ExitDialog.OnExitListener() {
                    @Override
                    public void onSure() {
                        clearLogin();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).showExitDialog("确定退出登录吗？", true, 1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each view creation is followed by a resume; the login may also come from a screen that
        // returns no result here (e.g. one the "302" answer opened).
        showUser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For example, a successful password change returns CHANGE_CODE with RESULT_OK and clears
        // the login. A successful login returns LoginActivity.REQUEST_CODE and only reads the
        // stored login again.
        if (requestCode == CHANGE_CODE) {
            clearLogin();
        } else {
            showUser();
        }
    }
}
