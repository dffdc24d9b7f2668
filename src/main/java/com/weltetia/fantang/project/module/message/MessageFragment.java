/*
 * Builds the news tab as a pager with one MessgeItemFragment per channel. Each page is told its
 * channel id and whether it is the first page, and the channel names serve as page titles. The
 * names and ids come from two string arrays that are read by the same index, so they must stay in
 * the same order.
 */
package com.weltetia.fantang.project.module.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.weltetia.fantang.project.R;
import com.weltetia.fantang.project.basic.BaseFragment;

/**
 * 资讯页面：每个资讯栏目一页（MessgeItemFragment），第一个栏目带轮播图
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.message_viewpager)
    ViewPager viewPager;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected void initViews() {
        // 没有接口列出栏目，栏目名称和栏目id写在资源里（res/values/message.xml）
        final String[] names = getResources().getStringArray(R.array.message_channel_names);
        final String[] ids = getResources().getStringArray(R.array.message_channel_ids);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MessgeItemFragment fragment = MessgeItemFragment.newInstance();
                Bundle bundle = new Bundle();
                // getItem runs only when the pager has no fragment for that position yet, so each
                // page's arguments are set once before it is attached.
                bundle.putInt(MessgeItemFragment.IS_HEAD_KEY, position == 0 ? 1 : 0);
                bundle.putString(MessgeItemFragment.ID_KEY, ids[position]);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count follows ids, so names must hold at least as many entries or
                // getPageTitle throws for the last pages.
                return ids.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return names[position];
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }
}
