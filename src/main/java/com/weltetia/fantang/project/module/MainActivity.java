/*
 * Hosts the four main tabs and asks the server for a newer app version at startup. initViews links
 * the RadioGroup to a ViewPagerSlide that holds the home, shop, message and my fragments in tab
 * order, builds the update dialog and then calls checkUpdate. A newer server version creates an
 * ApkUpdater, and the dialog's upgrade button, the forced-update path and a granted permission
 * result all use it through requestPermissionAndDownload. Back presses pass through the shop
 * fragment's popup first, then through a press-twice-to-exit check.
 */
package com.weltetia.fantang.project.module;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.beans.UpdataBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.dialog.UpdateDialog;
import com.weltetia.fantang.project.module.home.HomeFragment;
import com.weltetia.fantang.project.module.message.MessageFragment;
import com.weltetia.fantang.project.module.my.MyFragment;
import com.weltetia.fantang.project.module.shop.ShopFragment;
import com.weltetia.fantang.project.net.ApiClient;
import com.weltetia.fantang.project.net.ApkUpdater;
import com.weltetia.fantang.project.views.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tab_container)
    RadioGroup tabContainer;
    @BindView(R.id.content_viewpager)
    ViewPagerSlide viewPagerSlide;

    /**
     * The list order must match the page indices used in onCheckedChanged: 0 home, 1 shop, 2
     * message, 3 my.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until checkUpdate finds a newer version, which is why every caller checks it for
     * null first.
     */
    ApkUpdater apkUpdater;
    UpdateDialog updatePrompt;
    /**
     * Kept separately so onBackPressed can ask it to dismiss its popup.
     */
    private ShopFragment shopFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        tabContainer.setOnCheckedChangeListener(this);
        shopFragment = ShopFragment.newInstance();
        fragments.add(HomeFragment.newInstance());
        fragments.add(shopFragment);
        fragments.add(MessageFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        FragmentsAdapter adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments);
        viewPagerSlide.setAdapter(adapter);
        // A limit of 4 is more than the three neighbours any page can have, so none of the four
        // fragments is ever destroyed when the user switches tabs.
        viewPagerSlide.setOffscreenPageLimit(4);

        updatePrompt = new UpdateDialog(activity, new UpdateDialog.UpdateListener() {
            @Override
            public void onUpgradeClick() {
                if (apkUpdater != null)
                    apkUpdater.requestPermissionAndDownload();
            }

            @Override
            public void onDetailClick() {
            }
        });
        // Called after updatePrompt is built, so a quick response finds the dialog ready.
        checkUpdate();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here leaves the current page unchanged.
        switch (checkedId) {
            case R.id.home_tab:
                viewPagerSlide.setCurrentItem(0);
                break;

            case R.id.shop_tab:
                viewPagerSlide.setCurrentItem(1);
                break;

            case R.id.message_tab:
                viewPagerSlide.setCurrentItem(2);
                break;

            case R.id.my_tab:
                viewPagerSlide.setCurrentItem(3);
                break;
        }
    }

    /**
     * Returns the shared fragments list by index. FragmentPagerAdapter keeps created fragments in
     * the FragmentManager, so changing the list later would not replace pages already shown.
     */
    public class FragmentsAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles because navigation goes through the RadioGroup only.
            return null;
        }
    }

    /**
     * The request sends no parameters. Failures show a toast, errors are ignored, and any
     * exception inside onSuccess is caught, so the check never interrupts startup.
     */
    public void checkUpdate() {
        HashMap<String, String> params = new HashMap<>();
        ApiClient.getData(context, ApiUrls.CHECK_VERSION, getRequestTag(), params, UpdataBean.class, new ApiClient.ResultCallback<UpdataBean>() {
            @Override
            public void onSuccess(UpdataBean updataBean) {
                if (updataBean == null) return;
                String currentApp = getVersionName();
                try {
                    // Compared part by part as integers, a missing part counting as 0. For example,
                    // "1.2.10" is newer than "1.2.3" and "1.1" is newer than "1.0.0". A null version, a
                    // non-numeric part reached by the comparison, or the empty name from
                    // getVersionName, throws and lands in the catch, so no prompt appears.
                    String[] newVersion = updataBean.getVersion().split("\\.");
                    String[] currentVersion = currentApp.split("\\.");
                    int compare = 0;
                    for (int i = 0; compare == 0 && i < Math.max(newVersion.length, currentVersion.length); i++)
                        compare = Integer.compare(i < newVersion.length ? Integer.parseInt(newVersion[i]) : 0,
                                i < currentVersion.length ? Integer.parseInt(currentVersion[i]) : 0);
                    // Only a strictly newer server version acts. Equal or older versions leave
                    // apkUpdater null.
                    if (compare > 0) {
                        apkUpdater = new ApkUpdater(MainActivity.this, getRequestTag(), updataBean);
                        // Forced updates start the download without asking. Otherwise the dialog
                        // shows the new and the current version, and its upgrade click starts the
                        // same download.
                        if (updataBean.getForcedUpdate()) {
                            apkUpdater.requestPermissionAndDownload();
                        } else {
                            if (updatePrompt != null)
                                updatePrompt.showUpdateDialog(updataBean.getVersion(), currentApp);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showAppToast(msg);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Returns the installed versionName, or "" when the lookup throws. An empty name then makes
     * the version comparison in checkUpdate throw.
     */
    public String getVersionName() {
        PackageInfo packInfo;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = activity.getPackageManager();
            packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            return packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Starts at 0, so the first back press always exceeds the two-second window and shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ApkUpdater asked for the storage permission; once granted, its download goes on.
        if (apkUpdater != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            apkUpdater.requestPermissionAndDownload();
    }


    /**
     * On the shop page the exit check runs only when dismissPopup returns true. When it returns
     * false, the press is consumed.
     */
    @Override
    public void onBackPressed() {
        if (viewPagerSlide.getCurrentItem() == 1) {
            if (shopFragment != null) {
                if (shopFragment.dismissPopup()) exitApp();
            } else {
                exitApp();
            }
        } else {
            exitApp();
        }
    }

    /**
     * Exits on a second press within two seconds. Example: a press at 10000 ms shows the toast; a
     * press at 11500 ms gives 1500 ≤ 2000 and exits, while a press at 12500 ms gives 2500 and
     * shows the toast again, resetting the timer.
     */
    public void exitApp() {
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            ToastUtil.showAppToast("再按一次退出APP");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process after finishing the activity, not just the activity.
            System.exit(0);
        }
    }
}
