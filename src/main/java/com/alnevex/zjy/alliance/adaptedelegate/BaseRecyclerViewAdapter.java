/*
 * Sends each RecyclerView callback for one shared item list through a single DelegatesManager.
 * getItemViewType and onBindViewHolder pass the whole list and the position to the manager, and
 * onCreateViewHolder passes the type. Delegates are registered with addDelegate and the list is
 * swapped with setItems. The count comes from the list itself, and each id is simply the position.
 */
package com.alnevex.zjy.alliance.adaptedelegate;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter {

	/**
	 * Starts empty, so getItemCount returns 0 until setItems supplies a list.
	 */
	private List<Object> items = new ArrayList<>();

	private final DelegatesManager<List<Object>> delegatesManager = new DelegatesManager<>();

	/**
	 * The activity argument is ignored, so both constructors leave the adapter with an empty list
	 * and no delegates.
	 */
	@SuppressWarnings("unused")
	protected BaseRecyclerViewAdapter(Activity activity) {

	}

	@SuppressWarnings("unused")
	protected BaseRecyclerViewAdapter() {
	}

	/**
	 * adapter 调用的第一个方法, 用于构建对应的 ViewHolder
	 *
	 * @see DelegatesManager#onCreateViewHolder(ViewGroup, int)
	 */
	@Override
	@CallSuper
	public int getItemViewType(int position) {
		return delegatesManager.getItemViewType(items, position);
	}

	/**
	 * adapter 调用的第二个方法, 用于获取对应的 ViewHolder
	 *
	 * @see DelegatesManager#onCreateViewHolder(ViewGroup, int)
	 */
	@Override
	@CallSuper
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return delegatesManager.onCreateViewHolder(parent, viewType);
	}

	/**
	 * adapter 绑定数据
	 *
	 * @see DelegatesManager#onBindViewHolder(List, int, RecyclerView.ViewHolder)
	 */
	@SuppressWarnings("unchecked")
	@Override
	@CallSuper
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		delegatesManager.onBindViewHolder(items, position, holder);
	}

	@Override
	@CallSuper
	public int getItemCount() {
		return items.size();
	}

	/**
	 * 获得 item view 的 id， 当 item 不是一个持久的对象时，需要 override 此方法
	 * @return item id
	 */
	@Override
	@CallSuper
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 增加适配的 item
	 */
	public final void addDelegate(AdapterDelegate<List<Object>> delegate) {

		delegatesManager.addDelegate(delegate);
	}

	/**
	 * Keeps the caller's list itself, not a copy, under an unchecked cast, so later changes to
	 * that list show up in the count and in binding. The adapter is not notified here. A null list
	 * is stored as is, and getItemCount would then throw NullPointerException.
	 */
	public final void setItems(List<?> items) {

		this.items = (List<Object>) items;
	}

	public final List<Object> getItems() {
		return items;
	}
}
