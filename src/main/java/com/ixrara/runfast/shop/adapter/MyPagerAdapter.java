/*
 * Pages through a list of media entries, giving each page a MediaFragment built from the entry's
 * type and url. As a FragmentStatePagerAdapter, it creates a page's fragment on demand and may
 * destroy off-screen ones while saving their state. The page count is the list's current size.
 */
package com.ixrara.runfast.shop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixrara.runfast.shop.fragment.MediaFragment;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference; the pager reads it on each getItem and getCount call.
     */
    private List<MediaItemData> mediaItems;

    // 构造函数，接收Fragment的管理器和媒体数据列表
    public MyPagerAdapter(FragmentManager fm, List<MediaItemData> mediaItems) {
        super(fm);
        this.mediaItems = mediaItems;
    }

    // 返回指定位置的Fragment
    @Override
    public Fragment getItem(int position) {
        MediaItemData mediaItem = mediaItems.get(position);
        return new MediaFragment().newInstance(mediaItem.getType(), mediaItem.getUrl());
    }

    // 返回媒体项的总数量
    @Override
    public int getCount() {
        return mediaItems.size();
    }

    // 定义一个内部类，用于存储每个媒体项的数据
    public static class MediaItemData {
        private String type; // 媒体类型
        private String url; // 媒体资源的URL

        // 构造函数，初始化类型和URL
        public MediaItemData(String type, String url) {
            this.type = type;
            this.url = url;
        }

        // 获取媒体类型的getter方法
        public String getType() {
            return type;
        }

        // 获取媒体URL的getter方法
        public String getUrl() {
            return url;
        }
    }
}
