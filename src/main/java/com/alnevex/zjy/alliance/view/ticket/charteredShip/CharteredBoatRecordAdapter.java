/*
 * Shows chartered-boat order records as rows of a ListView and opens the detail screen for a
 * tapped record. getItemView gets a data binding for the row, bindItem fills it from the entity,
 * and onItemClick passes the entity on through the context saved at construction.
 */
package com.alnevex.zjy.alliance.view.ticket.charteredShip;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ItemCharteredBoatRecordBinding;
import com.alnevex.zjy.alliance.api.response.ticket.CharteredBoatOrderResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;

import java.util.Date;

public class CharteredBoatRecordAdapter extends AbsListAdapter<CharteredBoatOrderResponse> {
    /**
     * Kept for onItemClick, which casts it to AppActivity; a context of any other type makes that
     * cast throw ClassCastException.
     */
    private Context context;

    public CharteredBoatRecordAdapter(ListView listView, Context context) {
        super(listView, context);
        this.context = context;
    }

    @Override
    public boolean isItemEnabled(CharteredBoatOrderResponse entity, Object tag) {
        return false;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, Context context, CharteredBoatOrderResponse entity) {

        ItemCharteredBoatRecordBinding binding;
        // A null convertView means there is no row to recycle, so a new binding is inflated;
        // otherwise the binding already attached to the recycled view is refilled.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_chartered_boat_record, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        bindItem(binding, position, entity);

        return binding.getRoot();
    }

    private void bindItem(ItemCharteredBoatRecordBinding binding, final int position, final CharteredBoatOrderResponse entity) {
        // Only status 1 gets the dealing icon; every other value shows the dealed icon.
        if (entity.status == 1) {// 处理中
            binding.ivRecordStatus.setImageResource(R.drawable.dealing);
        } else {
            binding.ivRecordStatus.setImageResource(R.drawable.dealed);
        }

        // updateTime is read as milliseconds since the epoch.
        binding.tvRecordTime.setText(CommonUtils.formatTime(new Date(entity.updateTime),"yyyy年MM月dd号 HH:mm"));
    }

    @Override
    protected void onItemClick(CharteredBoatOrderResponse entity, int position, View view) {

        CharteredBoatDetailActivity.start((AppActivity) context, entity);

    }
}
