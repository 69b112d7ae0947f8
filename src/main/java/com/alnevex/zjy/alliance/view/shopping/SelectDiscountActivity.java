/*
 * Shows a coupon-selection screen. start() opens it with no extras, and onCreate binds the layout,
 * styles the title bar and fills a vertical RecyclerView through DiscountCouponAdapter. The
 * adapter is built from a fixed list, so the rows never depend on any input.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivitySelectDiscountBinding;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.shopping.adapter.DiscountCouponAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDiscountActivity extends AppActivity {
    private ActivitySelectDiscountBinding binding;
    private DiscountCouponAdapter couponAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SelectDiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_discount);
        setTitleWithColor("选择优惠券", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.white);
        // Eight entries are added, each the empty string, and the adapter receives this same list.
        // Changing the count changes how many items the adapter is given.
        List<String> dataList = new ArrayList<>();
        dataList.add("");
        dataList.add("");
        dataList.add("");
        dataList.add("");
        dataList.add("");
        dataList.add("");
        dataList.add("");
        dataList.add("");
        couponAdapter = new DiscountCouponAdapter(dataList, this);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setAdapter(couponAdapter);
    }
}
