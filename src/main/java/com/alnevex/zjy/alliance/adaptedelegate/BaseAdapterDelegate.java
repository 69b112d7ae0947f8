/*
 * Holds the view type a delegate was built with and returns it unchanged from getItemViewType.
 */
package com.alnevex.zjy.alliance.adaptedelegate;

/**
 * 默认的 item view type
 */
public abstract class BaseAdapterDelegate<T> implements AdapterDelegate<T> {

	protected int viewType;

	public BaseAdapterDelegate(int viewType) {
		this.viewType = viewType;
	}

	@Override
	public int getItemViewType() {
		return viewType;
	}
}
