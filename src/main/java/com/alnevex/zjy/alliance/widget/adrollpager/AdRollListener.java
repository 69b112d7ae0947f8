package com.alnevex.zjy.alliance.widget.adrollpager;

/**
 * 广告滚动状态监听
 */
public interface AdRollListener {
    /**
     * 跳转广告title
     *
     * @param toPage        跳转到的page
     * @param totolPageSize 广告总个数
     * @param position      在list中的位置
     * @param title         跳转的新闻title
     */
    void onItemTitle(int toPage, int totolPageSize, int position, String title);

    /**
     * Receives the list position and title of the selected ad.
     */
    void onItemSelected(int position, String title);
}
