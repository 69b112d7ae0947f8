/*
 * Renders one card per shopping order in a ListView: the order number, a colored status label, one
 * 100dp row per product and a summary line with item count, total and shipping cost. getItemView
 * reuses the binding of a recycled view or inflates a new one, then rebuilds every product row
 * from the item's orderProductDetailList. Tapping a product row or the card opens the order detail
 * screen for that order's id, so taps are handled by these listeners rather than by onItemClick.
 */
package com.alnevex.zjy.alliance.view.personal.shoppingorder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.alnevex.nutil.base.AbsListAdapter;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShoppingOrderBinding2;
import com.alnevex.zjy.alliance.binding.ViewOrderItemLayoutBinding;
import com.alnevex.zjy.alliance.api.response.shopping.OrderlistResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.personal.orderdetail.OrderDetailActivity;

public class OrderListAdapter extends AbsListAdapter<OrderlistResponse.ListBean> {

    /**
     * Kept from the constructor and used for resources, inflation and Glide, instead of the
     * per-call context parameter.
     */
    private Context mContext;

    public OrderListAdapter(ListView view, Context context) {
        super(view, context);
        mContext = context;
    }

    @Override
    public boolean isItemEnabled(OrderlistResponse.ListBean item, Object other) {
        return false;
    }

    @Override
    public View getItemView(
            final int position,
            View convertView,
            final ViewGroup parent,
            final Context context,
            final OrderlistResponse.ListBean item) {
        ShoppingOrderBinding2 binding;
        // A null convertView means there is no view to recycle; otherwise the binding attached to
        // the recycled view is fetched and its fields are overwritten below.
        if (null == convertView) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shopping_order, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        binding.orderIdText.setText("订单号:" + item.orderCode);
        // Codes 1 and 7 share the same label and color_ef4b5d; 2 and 3 share color_fda929; 4 to 6
        // use color_888888.
        switch (item.orderStatus) {
            case 1: // 待付款
                binding.orderStatusText.setText("待付款");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_ef4b5d));
                break;
            case 2: // 待发货
                binding.orderStatusText.setText("待发货");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_fda929));
                break;
            case 3: // 待收货
                binding.orderStatusText.setText("待收货");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_fda929));
                break;
            case 4: // 已收货
                binding.orderStatusText.setText("已收货");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                break;
            case 5: // 交易完成
                binding.orderStatusText.setText("交易完成");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                break;
            case 6: // 交易取消
                binding.orderStatusText.setText("交易取消");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_888888));
                break;
            case 7: // 待付款
                binding.orderStatusText.setText("待付款");
                binding.orderStatusText.setTextColor(mContext.getResources().getColor(R.color.color_ef4b5d));
                break;
        }

        // A recycled card still holds the previous order's product rows, so they are removed
        // before the new ones are added.
        binding.itemLayout.removeAllViews();
        // Sums product quantities, not row counts: rows with num 2 and 3 give 5 items in the
        // summary.
        int number = 0;
        for (int i = 0; i < item.orderProductDetailList.size(); i++) {
            OrderlistResponse.ListBean.OrderProductDetailListBean bean = item.orderProductDetailList.get(i);
            // Inflated with a null parent; the LayoutParams built next give the row full width and
            // a fixed 100dp height when it is added.
            ViewOrderItemLayoutBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_order_item_layout, null, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dp2px(mContext, 100.0F));
            Glide.with(mContext)
                    .load(bean.headPath)
                    .placeholder(R.drawable.img_default)
                    .error(R.drawable.img_default)
                    .into(binding1.img);
            binding1.titleTv.setText(bean.productName);
            binding1.number.setText("x" + bean.num);
            number = number + bean.num;
            binding1.specification.setText("规格:" + bean.attrJson);
            binding1.cost.setText("¥" + String.valueOf(bean.salesPrice));
            // Each product row opens the same order detail as the card click, keyed by the order
            // id rather than by the product.
            binding1.getRoot().setOnClickListener(v -> {
                OrderDetailActivity.start(mContext, item.id);
            });
            binding.itemLayout.addView(binding1.getRoot(), params);
        }

        binding.getRoot().setOnClickListener(v -> {
            OrderDetailActivity.start(mContext, item.id);
        });

        // Example: 5 items, totalPayAmount 99 and logisticsCost 10 render as 共5件商品，合计¥99 (含运费
        // ¥10).
        binding.costText.setText("共" + number + "件商品，合计¥" + item.totalPayAmount + " (含运费 ¥" + item.logisticsCost + ")");

        return binding.getRoot();
    }

    @Override
    protected void onItemClick(final OrderlistResponse.ListBean item, final int position, final View convertView) {
    }
}
