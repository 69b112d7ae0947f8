package com.alnevex.zjy.alliance.widget.adrollpager;

/**
 * 广告滚动状态监听
 */
public interface AdRollListener {
    /**
     * 跳转广告title
     *
     * @param position 在list中的位置
     * @param title    跳转的新闻title
     */
    void onItemTitle(int position, String title);

    /**
     * Receives the ad count, the pager position, the alignment (0 left, 1 centre, 2 right) and the
     * title, and rebuilds the hint.
     */
    void onItemSelected(int totolPageSize, int position, int align, String title);
}
