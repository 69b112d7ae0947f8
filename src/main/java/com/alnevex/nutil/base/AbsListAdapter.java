package com.alnevex.nutil.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alnevex.nutil.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items for a ListView or GridView. The constructor installs it on the view
 * together with the view's item click listeners, which pass each tap to the adapter the view shows
 * at that moment, so adapters built on one view can be swapped.
 */
public abstract class AbsListAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public AbsListAdapter(AbsListView listView, Context context) {
        this.context = context;
        listView.setAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((AbsListAdapter<?>) parent.getAdapter()).clickItem(position, view);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return ((AbsListAdapter<?>) parent.getAdapter()).longClickItem(position);
            }
        });
    }

    private void clickItem(int position, View view) {
        T item = getItem(position);
        onItemClick(item, position, view);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, item);
        }
    }

    private boolean longClickItem(int position) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemLongClick(position, getItem(position));
        return true;
    }

    /**
     * The row view for item at position (convertView is the recycled view or null).
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent, Context context, T item);

    /**
     * Whether item matches o (a lookup/filter predicate; does not drive isEnabled()).
     */
    public abstract boolean isItemEnabled(T item, Object o);

    /**
     * Called when the row of item is tapped.
     */
    protected abstract void onItemClick(T item, int position, View view);

    public List<T> getData() {
        return data;
    }

    /**
     * Shows the caller's list, which the adapter then shares, and refreshes the list.
     */
    public void setData(List<T> items) {
        data = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * Appends items; the caller refreshes with notifyDataChanged()/refreshList().
     */
    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, context, getData().get(position));
    }
}
