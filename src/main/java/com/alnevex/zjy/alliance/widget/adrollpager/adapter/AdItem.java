/*
 * Plain public data holder for one ad entry in the rolling pager.
 */
package com.alnevex.zjy.alliance.widget.adrollpager.adapter;

public class AdItem {

    public String id;
    public String url;
    public String imageUrl;
    public String title;
    public String picUrl;

}
