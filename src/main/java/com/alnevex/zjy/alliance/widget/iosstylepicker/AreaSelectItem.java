/*
 * An item that supplies its selection text through getSelectData.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

public interface AreaSelectItem {
    String getSelectData();
}
