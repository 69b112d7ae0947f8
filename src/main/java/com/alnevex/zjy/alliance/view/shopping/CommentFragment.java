/*
 * Shows a vertical list of product comments through a ProductCommentAdapter. The view is inflated
 * in onCreateView, and the adapter and layout manager are attached in onActivityCreated, which
 * needs the binding that onCreateView sets. The list handed to the adapter starts empty, and this
 * class never adds items to it.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentShopCommentBinding;
import com.alnevex.zjy.alliance.view.shopping.adapter.ProductCommentAdapter;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderExtra;

import java.util.ArrayList;

public class CommentFragment extends Fragment {

    private FragmentShopCommentBinding binding;
    private ProductCommentAdapter adapter;

    public CommentFragment() {
    }

    /**
     * Sets an empty argument Bundle, so getArguments() returns non-null even though no values are
     * stored in it.
     */
    public static CommentFragment newInstance() {
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is not attached to any parent here; returning it hands attachment to
        // the fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_comment, null, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter receives a fresh empty list, so no rows are drawn at this point and the
        // notify call below only refreshes an empty view.
        ArrayList<ShopOrderExtra> list = new ArrayList<>();
        adapter = new ProductCommentAdapter(list, getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
