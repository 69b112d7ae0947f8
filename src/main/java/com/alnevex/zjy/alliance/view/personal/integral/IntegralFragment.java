/*
 * Shows a list of points records. onCreateView inflates the layout. onActivityCreated attaches an
 * IntegralAdapter directly to conListIntegral, and each onStart fills it with twenty placeholder
 * IntegralItem objects. The adapter is created before onStart, following the fragment lifecycle
 * order, so loadIntegrals can use it.
 */
package com.alnevex.zjy.alliance.view.personal.integral;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentIntegralBinding;
import com.alnevex.zjy.alliance.view.BaseFragment;

import java.util.ArrayList;

public class IntegralFragment extends BaseFragment {
    private FragmentIntegralBinding binding;
    private IntegralAdapter adapter;

    public static IntegralFragment newInstance() {
        return new IntegralFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_integral, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadIntegrals();
    }

    protected void initViews(){
        // conListIntegral is itself the ListView here, so the divider is removed on the same list
        // that the adapter is built on.
        binding.conListIntegral.setDivider(null);
        adapter = new IntegralAdapter(binding.conListIntegral, activity);
        binding.conListIntegral.setAdapter(adapter);
    }

    private void initListeners(){

    }

    /**
     * Builds twenty empty items on each start and replaces the adapter's data, so the list shows
     * the same twenty rows after every return to the screen.
     */
    private void loadIntegrals(){
        ArrayList<IntegralItem> list=new ArrayList<>();
        for(int i=0;i<20;i++){
            list.add(new IntegralItem());
        }
        adapter.setData(list);
    }
}
