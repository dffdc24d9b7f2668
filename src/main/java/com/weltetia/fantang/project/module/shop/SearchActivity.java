/*
 * Lets the user enter or pick a search keyword, keeps a most-recent-first history of up to ten
 * keywords in the AppInitHelper cache, and returns the chosen keyword to the caller. initViews
 * reads the cached SearchBean, adds a header row with a clear icon, and shows the history when it
 * is non-empty. The search button, the keyboard search or Enter action and a tap on a history row
 * all go through search, which updates the cached bean, sets RESULT_OK with the keyword under
 * EXTRA_KEY and finishes. The clear icon empties the list and writes null to the cache.
 */
package com.weltetia.fantang.project.module.shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseActivity;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.date.cache.AppInitHelper;
import com.weltetia.fantang.project.module.shop.adapter.SearchListAdapter;
import com.weltetia.fantang.project.beans.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Extra name under which the chosen keyword is returned in the result intent.
     */
    public static String EXTRA_KEY = "key";

    @BindView(R.id.search_editext)
    EditText searchEditext;
    @BindView(R.id.search_list)
    ListView listView;
    List<String> historyList = new ArrayList<>();
    SearchListAdapter searchAdapter;

    AppInitHelper cacheManager;
    /**
     * Cached history; search edits its list in place and writes it back, and null sends the next
     * search to saveSearch to start a new one-entry history.
     */
    SearchBean searchBean;
    /**
     * Appended to "search_editext" to form the cache key, so history is read and written under
     * "search_editext101".
     */
    int cacheKeyId = 101;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        cacheManager = AppInitHelper.getInstance(this);
        searchBean = (SearchBean) cacheManager.getObject("search_editext" + cacheKeyId, SearchBean.class);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_search_list, listView, false);
        TextView textView = (TextView) headerView.findViewById(R.id.item_search_title);
        textView.setTextColor(Color.parseColor("#333333"));
        ImageView image = (ImageView) headerView.findViewById(R.id.item_search_image);
        image.setVisibility(View.VISIBLE);
        // The header icon's clicks reach this activity's onClick, which clears the history in the
        // item_search_image case.
        image.setOnClickListener(this);
        listView.addHeaderView(headerView);
        // historyList is a copy of the cached entries for display, and the adapter exists only
        // when there was history, so the clear case checks it for null.
        if (searchBean != null && searchBean.getData() != null && searchBean.getData().size() != 0) {
            historyList.addAll(searchBean.getData());
            searchAdapter = new SearchListAdapter(mContext, historyList);
            listView.setAdapter(searchAdapter);
        }

        listView.setOnItemClickListener(this);
        searchEditext.setOnEditorActionListener(this);
    }

    @Override
    @OnClick(R.id.search_go)
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.search_go:
                if (!TextUtils.isEmpty(searchEditext.getText().toString())) {
                    search(searchEditext.getText().toString());
                } else {
                    ToastUtil.showAppToast("请输入关键词");
                }
                break;
            case R.id.item_search_image:
                if (historyList.size() != 0 && searchAdapter != null) {
                    historyList.clear();
                    searchAdapter.notifyDataSetChanged();
                    // forget the cleared history so a later search does not write it back
                    searchBean = null;
                    cacheManager.putObject("search_editext" + cacheKeyId, SearchBean.class, null);
                }
                break;
        }
    }

    public void search(String keyword) {
        // No cached bean or an empty list: the keyword starts a new history of one entry.
        if (searchBean == null) {
            saveSearch(keyword);
        } else {
            if (searchBean.getData() == null || searchBean.getData().size() == 0) {
                saveSearch(keyword);
            } else {
                // isNew stays true only when keyword is not yet in the list.
                boolean isNew = true;
                int position = -1;
                for (int i = 0; i < searchBean.getData().size(); i++) {
                    if (searchBean.getData().get(i).equals(keyword)) {
                        isNew = false;
                        position = i;
                        break;
                    }
                }
                // A new keyword goes to the front; at ten entries the oldest, index 9, is dropped
                // first. For example, ten entries a to j plus k give k, a, ..., i.
                if (isNew) {
                    if (searchBean.getData().size() < 10 && searchBean.getData().size() != 10) {
                        searchBean.getData().add(0, keyword);
                        cacheManager.putObject("search_editext" + cacheKeyId, SearchBean.class, searchBean);
                    } else if (searchBean.getData().size() == 10) {
                        searchBean.getData().remove(9);
                        searchBean.getData().add(0, keyword);
                        cacheManager.putObject("search_editext" + cacheKeyId, SearchBean.class, searchBean);
                    }
                } else {
                    if (position != -1) {
                        searchBean.getData().remove(position);
                        searchBean.getData().add(0, keyword);
                        cacheManager.putObject("search_editext" + cacheKeyId, SearchBean.class, searchBean);
                    }
                }
            }
        }
        // Every path ends by handing the keyword back to the caller and closing the screen.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY, keyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void saveSearch(String keyword) {
        // This local bean shadows the field, so only the cache gets the new one-entry list,
        // replacing what was stored.
        SearchBean searchBean = new SearchBean();
        List<String> mDatas = new ArrayList<>();
        mDatas.add(keyword);
        searchBean.setData(mDatas);
        cacheManager.putObject("search_editext" + cacheKeyId, SearchBean.class, searchBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions include the header view
        int index = position - listView.getHeaderViewsCount();
        // Tapping the header gives position 0, so index -1, and does nothing.
        if (index < 0 || index >= historyList.size()) {
            return;
        }
        search(historyList.get(index));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Covers both the IME search action and a hardware Enter key; event is null when an IME
        // action triggers the call, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (!TextUtils.isEmpty(searchEditext.getText().toString())) {
                search(searchEditext.getText().toString());
            } else {
                ToastUtil.showAppToast("请输入关键词");
            }
            return false;
        }
        return false;
    }
}
