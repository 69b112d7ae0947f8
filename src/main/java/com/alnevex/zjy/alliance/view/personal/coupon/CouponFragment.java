/*
 * Shows a list of coupons. onCreateView inflates the layout. onActivityCreated creates the adapter
 * on the inner list of conListCoupon. Each onStart fills the adapter with ten placeholder
 * CouponItem objects, replacing the previous list. The lifecycle calls onActivityCreated before
 * onStart, so adapter already exists when loadCoupons runs.
 */
package com.alnevex.zjy.alliance.view.personal.coupon;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentCouponBinding;
import com.alnevex.zjy.alliance.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment {
    private FragmentCouponBinding binding;
    private CouponAdapter adapter;

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadCoupons();
    }

    /**
     * A fresh list of ten empty items is passed to setData on every start, so returning to the
     * screen reloads the same ten rows.
     */
    protected void loadCoupons(){
        List<CouponItem> list=new ArrayList<>();
        for(int i=0;i<10;i++){
            list.add(new CouponItem());
        }
        adapter.setData(list);
    }

    protected void initViews() {
        // The ListView from getmRecycler gets no divider and also backs the adapter, while the
        // adapter is set on conListCoupon itself.
        binding.conListCoupon.getmRecycler().setDivider(null);
        adapter = new CouponAdapter(binding.conListCoupon.getmRecycler(), activity);
        binding.conListCoupon.setAdapter(adapter);
    }
}
