/*
 * Serves one item class out of a mixed List<Object>. A position is claimed when its element is an
 * instance of getItemClass(). Binding casts the list and the holder to the subclass's types, then
 * calls bindItems and after it bindItem. When a click listener is present, it is set on the row on
 * each bind.
 */
package com.alnevex.zjy.alliance.adaptedelegate;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Adapter 代理具体实现
 * T:  当前需要绑定的 data bean
 * R: 当前需要绑定的 data bean 对应的 ViewHolder
 */
public abstract class TypedItemDelegate<T, R extends RecyclerView.ViewHolder> extends BaseAdapterDelegate<List<Object>> {

	protected final LayoutInflater mLayoutInflater;

	private OnItemClickListener<T> itemClickListener;

	public TypedItemDelegate(Context context, int viewType) {
		super(viewType);
		this.mLayoutInflater = LayoutInflater.from(context);
	}

	@CallSuper
	@Override
	public boolean isForViewType(@NonNull List<Object> items, int position) {
		// A null element is never an instance, so it is not claimed. A position outside the list
		// throws IndexOutOfBoundsException.
		return getItemClass().isInstance(items.get(position));
	}

	@CallSuper
	@SuppressWarnings("unchecked")
	@Override
	public void bindViewHolder(@NonNull List<Object> items, final int position, @NonNull RecyclerView.ViewHolder holder) {

		final T item = (T) items.get(position);

		if (itemClickListener != null) {
			// The lambda captures this bind's item and position, so a recycled row reports the
			// values from its latest bind.
			holder.itemView.setOnClickListener(view -> {
				itemClickListener.onItemClick(view, item, position);
			});
		}

		// The casts are unchecked and the list is not copied, so a holder of the wrong type
		// surfaces as a ClassCastException inside the subclass's methods.
		this.bindItems((List<T>) (List<?>) items, position, (R)holder);
		this.bindItem(item, position, (R)holder);
	}

	@NonNull
	protected abstract Class<T> getItemClass();

	public abstract void bindItems(List<T> items, int position, @NonNull R holder);

	public abstract void bindItem(T item, int position, @NonNull R holder);

	public interface OnItemClickListener<M> {

		void onItemClick(View v, M item, int position);
	}
}
