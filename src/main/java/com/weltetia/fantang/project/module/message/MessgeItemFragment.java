/*
 * Shows one news column as a pull-to-refresh list, fetched ten items per page for the column id
 * given in the fragment arguments. initViews reads the arguments, adds a banner header when the
 * headline flag is 1, sets up the adapter and listeners, and starts the first load. The refresh
 * and load-more listeners set the shared pageNo and isRefresh fields before calling loadMessages.
 * Its callbacks use those fields to close the matching indicator and to fill newsList and
 * headNewsList. Tapping a row or a banner slide opens the detail web page, and onPause and
 * onResume stop and restart the banner's auto play.
 */
package com.weltetia.fantang.project.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseFragment;
import com.weltetia.fantang.project.beans.MessgeListBean;
import com.weltetia.fantang.project.date.ApiUrls;
import com.weltetia.fantang.project.date.ToastUtil;
import com.weltetia.fantang.project.module.message.adapter.MessageAdapter;
import com.weltetia.fantang.project.net.ApiClient;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态资讯item页面
 */
public class MessgeItemFragment extends BaseFragment {
    /**
     * Argument keys read in initViews: an int where 1 turns on the banner header, and the column
     * id that is sent as programaId.
     */
    public static String IS_HEAD_KEY = "ishead";
    public static String ID_KEY = "id";
    int viewType = 0;
    @BindView(R.id.message_listview)
    ListView recyclerView;
    /**
     * Rows shown under the banner; the adapter keeps this same list object, so the list is changed
     * in place and never reassigned.
     */
    List<MessgeListBean.DataBean> newsList  = new ArrayList<>();
    /**
     * Headline items shown as banner slides; a banner click position indexes straight into this
     * list.
     */
    List<MessgeListBean.DataBean> headNewsList  =new ArrayList<>();
    private MessageAdapter adapter;
    Banner banner;
    /**
     * Pages start at 0. A pull refresh resets to 0, each load-more adds 1 and its failure takes
     * the 1 back.
     */
    int pageNo = 0;
    /**
     * Chooses which indicator the callbacks close: true after a pull refresh closes the header,
     * false closes the load-more footer.
     */
    boolean isRefresh = false;
    String programId;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tracks whether auto play is running, so the start and stop calls in onResume and onPause are
     * not repeated.
     */
    private boolean bannerPlaying = false;
    public static MessgeItemFragment newInstance() {
        return new MessgeItemFragment();
    }

    /**
     * Goes from 1 to 2 once the header is added, so a later initViews on the same instance does
     * not add a second banner header.
     */
    int headerAddCount = 1;
    @Override
    protected void initViews() {
        pageNo = 0;
        Bundle bundle = getArguments();
        if(bundle!=null){
            viewType = bundle.getInt(IS_HEAD_KEY,0);
            programId = bundle.getString(ID_KEY);
        }
        // The banner exists only in headline mode, so banner-related code elsewhere checks banner
        // for null or runs only when viewType is 1.
        if(viewType==1&&headerAddCount ==1){
            View messHeaderView = LayoutInflater.from(context).inflate(R.layout.head_messge_viewpager, recyclerView, false);
            banner = (Banner) messHeaderView.findViewById(R.id.viewflow);
            banner.releaseBanner();
            banner.setBannerStyle(5);
            banner.setImageLoader(new BannerImageLoader());
            recyclerView.addHeaderView(messHeaderView);
            headerAddCount ++;
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(context, MessgeDetialsWebActivity.class);
                    intent.putExtra(MessgeDetialsWebActivity.EXTRA_PATH, ApiUrls.NEWS_DETAIL_URL+headNewsList.get(position).getNewsId());
                    intent.putExtra(MessgeDetialsWebActivity.EXTRA_IMAGE, headNewsList.get(position).getMainPicURI());
                    intent.putExtra(MessgeDetialsWebActivity.EXTRA_CONTEXT, headNewsList.get(position).getNewsSummary());
                    intent.putExtra(MessgeDetialsWebActivity.EXTRA_TITLE, headNewsList.get(position).getNewsTitle());
                    startActivity(intent);
                }
            });
        }

        // Tag 2 is appended by the adapter to the detail URL as "&tag=2" when a row's layout is
        // clicked.
        adapter = new MessageAdapter(getActivity(), newsList,2);
        recyclerView.setAdapter(adapter);
        loadMessages();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload starts 2000 ms after the pull, and the page and mode fields are set
                // only when it runs.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        pageNo = 0;
                        loadMessages();

                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageNo++;
                loadMessages();
            }
        });
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // List positions count the banner header.
                position -= recyclerView.getHeaderViewsCount();
                // With the banner header, the first news row arrives as position 1 and reads
                // newsList index 0; without the header nothing is subtracted.
                Intent intent = new Intent(getActivity(), MessgeDetialsWebActivity.class);
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_PATH, ApiUrls.NEWS_DETAIL_URL+newsList.get(position).getNewsId());
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_IMAGE, newsList.get(position).getMainPicURI());
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_CONTEXT, newsList.get(position).getNewsSummary());
                intent.putExtra(MessgeDetialsWebActivity.EXTRA_TITLE, newsList.get(position).getNewsTitle());
                startActivity(intent);
            }
        });

    }

    public void loadMessages() {
        // Each request asks for ten items of the current page; for example, pageNo 2 requests the
        // third page.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programaId", programId);
        params.put("pageNo", pageNo+"");
        params.put("pageSize", "10");
        ApiClient.getData(context, ApiUrls.MESSAGE_LIST_URL, generateTag(), params, MessgeListBean.class, new ApiClient.ResultCallback<MessgeListBean>() {
            @Override
            public void onSuccess(MessgeListBean data) {
                // The view binding sets refreshLayout to null on unbind, so a reply that arrives
                // afterwards skips the indicators.
                if(refreshLayout!=null){
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadmore();
                    }
                }
                if(data != null && data.getData() != null){
                    // An empty second page returns here without the "all loaded" toast, while an
                    // empty later page shows that toast below.
                    if(pageNo==1&&data.getData().size()==0){
                        return;
                    }
                    // Page 0 replaces the contents, so both lists are cleared before the new items
                    // go in.
                    if(pageNo==0){
                        newsList.clear();
                        if(viewType==1){
                            headNewsList.clear();
                            // the first three items go to the banner, the rest to the list
                            for(int i=0;i<data.getData().size();i++){
                                switch (i){
                                    case 0:
                                    case 1:
                                    case 2:
                                        headNewsList.add(data.getData().get(i));
                                        break;
                                    default:
                                        newsList.add(data.getData().get(i));
                                        break;
                                }
                            }
                            List<String> titles = new ArrayList<String>();
                            for(int i=0;i<headNewsList.size();i++){
                                titles.add(headNewsList.get(i).getNewsTitle());
                            }
                            // Slide titles are built in the same order as headNewsList, so each
                            // title matches its slide.
                            banner.update(headNewsList, titles);
                            banner.start();
                            bannerPlaying = true;
                        }else{
                            newsList.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // Later pages are appended; an empty page means no more data.
                        if(data!=null&&data.getData()!=null&&data.getData().size()!=0){
                            newsList.addAll(data.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showAppToast("已加载完全部数据");
                        }
                    }

                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed load-more page is asked for again by the next load-more.
                if(pageNo>0) pageNo--;
                if(refreshLayout!=null){
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadmore();
                    }
                }
                ToastUtil.showAppToast(msg);
            }

            @Override
            public void onError(String msg) {
                // Rolls back the page and closes the indicator like onFailure, but shows no toast.
                if(pageNo>0) pageNo--;
                if(refreshLayout!=null){
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The banner passes back each object given to banner.update, so path is a headline
            // DataBean; its picture path is appended to the image base URL.
            String url = ApiUrls.IMAGE_BASE_URL + ((MessgeListBean.DataBean) path).getMainPicURI();
            // The application context is used for Glide loads; a failed load shows the
            // messge_nodata image.
            Glide.with(MessgeItemFragment.this.context.getApplicationContext()).load(url)
                    .error(R.mipmap.messge_nodata)
                    .into(imageView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only headline mode has a banner, so both lifecycle hooks do nothing in other columns.
        if(banner != null && bannerPlaying){
            bannerPlaying = false;
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(banner !=null && !bannerPlaying){
            bannerPlaying = true;
            banner.startAutoPlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_itme;
    }
}
