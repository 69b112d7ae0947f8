package com.alnevex.nutil.base.listener;

/**
 * Taps on the rows of an AbsListAdapter. position is the index in the adapter's data.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);

    void onItemLongClick(int position, T item);
}
