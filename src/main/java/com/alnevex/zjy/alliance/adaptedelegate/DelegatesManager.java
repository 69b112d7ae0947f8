/*
 * Sends a RecyclerView adapter's calls to its registered delegates. getItemViewType picks the
 * first delegate, in registration order, that accepts the item. Creating and binding then find the
 * delegate by the view type it reports. If two delegates report the same type, the first one
 * registered handles both.
 */
package com.alnevex.zjy.alliance.adaptedelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理 Adapter 代理：按 item 找到代理的 ItemViewType，按 ItemViewType 找到代理构建和绑定 ViewHolder
 * @param <T> The type of the data source of the adapter.
 */
public class DelegatesManager<T> {

	/**
	 * Registration order decides which delegate wins when more than one accepts an item.
	 */
	private final List<AdapterDelegate<T>> delegates = new ArrayList<>();

	public void addDelegate(@NonNull AdapterDelegate<T> delegate) {
		delegates.add(delegate);
	}

	/**
	 * 第一个 isForViewType 返回 true 的代理的 ItemViewType
	 */
	public int getItemViewType(@NonNull T items, int position) {
		for (AdapterDelegate<T> delegate : delegates) {
			if (delegate.isForViewType(items, position)) {
				return delegate.getItemViewType();
			}
		}
		throw new IllegalStateException("No AdapterDelegate added that matches position " + position);
	}

	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return getDelegateForViewType(viewType).createViewHolder(parent);
	}

	public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
		// Bind looks the delegate up by the holder's own view type instead of matching the item
		// again.
		getDelegateForViewType(holder.getItemViewType()).bindViewHolder(items, position, holder);
	}

	private AdapterDelegate<T> getDelegateForViewType(int viewType) {
		for (AdapterDelegate<T> delegate : delegates) {
			if (delegate.getItemViewType() == viewType) {
				return delegate;
			}
		}
		throw new IllegalStateException("No AdapterDelegate added for ViewType " + viewType);
	}
}
