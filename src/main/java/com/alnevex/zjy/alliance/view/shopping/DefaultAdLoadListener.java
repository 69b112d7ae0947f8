/*
 * Holds one shared AdLoadListener in instance; the private constructor stops other classes from
 * creating more.
 */
package com.alnevex.zjy.alliance.view.shopping;

import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdLoadAdapter;

/**
 * AdLoadListener 的默认实现，通过静态变量 instance 获取
 */
final class DefaultAdLoadListener implements AdLoadAdapter.AdLoadListener
{
  static final AdLoadAdapter.AdLoadListener instance = new DefaultAdLoadListener();

  private DefaultAdLoadListener()
  {
    super();
  }
}
