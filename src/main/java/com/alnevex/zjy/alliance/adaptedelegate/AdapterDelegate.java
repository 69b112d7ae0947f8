package com.alnevex.zjy.alliance.adaptedelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter 代理类
 * @param <T> The type of items this delegate can deal with.
 */
public interface AdapterDelegate<T> {

	/**
	 * 检查此代理是否能处理此 item data type
	 * 此方法需要从 {@link BaseRecyclerViewAdapter#getItemViewType(int)} 找到合适的 ItemViewType
	 * @see BaseRecyclerViewAdapter#getItemViewType(int)
	 */
	boolean isForViewType(@NonNull T item, int position);

	/**
	 * 构建 ViewHolder 对象
	 */
	@NonNull
	RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

	/**
	 * 绑定数据
	 * @param item 当前位置的 item data
	 * @param position 当前位置
	 * @param holder ViewHolder
	 */
	void bindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder);

	/**
	 * 获取代理处理的 ItemViewType
	 */
	int getItemViewType();
}
