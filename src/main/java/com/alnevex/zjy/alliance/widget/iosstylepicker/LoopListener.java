/*
 * Callback from LoopView when a drag, fling or tap settles on a different item index.
 */
package com.alnevex.zjy.alliance.widget.iosstylepicker;

/**
 * 滚轮停在新的一项时回调
 */
public interface LoopListener {
    void onItemSelect(int item);
}
