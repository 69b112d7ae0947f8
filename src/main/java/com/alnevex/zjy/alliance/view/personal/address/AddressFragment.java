/*
 * Shows the signed-in user's saved addresses and lets them set, cancel or delete the default
 * through signed server requests. It loads the list on every resume, puts a placeholder in front
 * for the header row and hands the list to AddressAdapter, whose action callbacks come back here
 * as server calls. Four overlapping layouts (loading, empty, error, list) are switched so that
 * only one is visible at a time, and each of the three non-list layouts has its own add button.
 * After a successful change the fragment edits the adapter's data in place and redraws instead of
 * reloading.
 */
package com.alnevex.zjy.alliance.view.personal.address;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.AddressListQuery;
import com.alnevex.zjy.alliance.api.request.personal.DefaultAddressQuery;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.binding.FragmentAddressBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.personal.addaddress.AddAddressActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AddressFragment extends BaseFragment {
    private FragmentAddressBinding binding;
    private AddressAdapter adapter;
    /**
     * Holds the latest delete prompt so that its negative button can dismiss it.
     */
    private AlertDialog confirmDialog;
    private AlertDialog loadingDialog;
    private boolean orderSelect;
    private List<AddressListResponse> addressList;

    /**
     * Stores the order-select flag in the arguments, which onActivityCreated reads back.
     */
    public static AddressFragment newInstance(boolean orderSelect) {
        Bundle args = new Bundle();
        args.putBoolean("order_select_adr", orderSelect);
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_address, container, false);

        return binding.getRoot();
    }

    /**
     * Reads the flag before initRecyclerView so the adapter gets it. Listeners are bound after,
     * because bindListeners registers on the adapter and would throw on a null one.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            orderSelect = getArguments().getBoolean("order_select_adr", false);
        }
        initRecyclerView();
        bindListeners();
    }

    protected void initRecyclerView() {
        binding.conList.getmRecycler().setDivider(null);
        adapter = new AddressAdapter(binding.conList.getmRecycler(),getActivity());
        adapter.orderSelect = orderSelect;
        binding.conList.setAdapter(adapter);
    }

    /**
     * Reloading here also refreshes the list when the user returns from the add or edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAddressList();
    }

    /**
     * Sends the customer id and the id of the address at position, where positions count the
     * header placeholder.
     */
    protected void setDefaultAddress(int position) {
        DefaultAddressQuery params = new DefaultAddressQuery();
        params.cusId = UserPreference.getInstance().getUserId();
        params.id = adapter.getData().get(position).id;
        BaseRequest<DefaultAddressQuery> request = new BaseRequest<>(params);
        // Each request is signed after its fields are set and before it is sent.
        request.sign(activity);

        // The String response body is not used; only the success callback matters.
        AllianceHttpClient.getInstance().requestWithClass("cusContact/setDefault", request, String.class, new ApiCallbackBase<String>() {
            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            // Updates the list locally instead of reloading. Example: with row 1 default and row 2
            // tapped, the cached row 1 is set to 0 and row 2 to 1, and the redraw makes row 2 the
            // cached default.
            @Override
            public void onSuccess(String data) {
                showMessage("设置成功");
                AddressListResponse addressListResponse = adapter.getSelectedAddress();
                if (addressListResponse != null) {
                    addressListResponse.isDefault = 0;
                }
                adapter.getData().get(position).isDefault = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    /**
     * Looks up the id in addressList, the list last received from the server, with its placeholder
     * at index 0.
     */
    protected void deleteAddress(int position) {
        DefaultAddressQuery params = new DefaultAddressQuery();
        params.cusId = UserPreference.getInstance().getUserId();
        params.id = addressList.get(position).id;
        BaseRequest<DefaultAddressQuery> request = new BaseRequest<>(params);
        request.sign(activity);

        AllianceHttpClient.getInstance().requestWithClass("cusContact/delete", request, String.class, new ApiCallbackBase<String>() {

            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                showMessage("删除成功");
                // The deleted row may have been the cached default. getItemView sets it again for
                // whichever remaining row has isDefault 1.
                adapter.setSelectedAddress(null);
                List<AddressListResponse> responses = adapter.getData();
                // Example: a header plus one address has size 2, and removing position 1 leaves
                // size 1.
                responses.remove(position);
                // Only the header placeholder is left
                if(responses.size() == 1){
                    showEmptyView();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    /**
     * Sends the id of the row at position to the cancel endpoint.
     */
    protected void cancelDefaultAddress(int position) {
        DefaultAddressQuery params = new DefaultAddressQuery();
        params.cusId = UserPreference.getInstance().getUserId();
        params.id = adapter.getData().get(position).id;
        BaseRequest<DefaultAddressQuery> request = new BaseRequest<>(params);
        request.sign(activity);

        AllianceHttpClient.getInstance().requestWithClass("cusContact/cancelDefault", request, String.class, new ApiCallbackBase<String>() {
            @Override
            public void onError(Exception e) {
                hideLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                showMessage("取消成功");
                // On success the flag is cleared on the adapter's cached default, the row last
                // drawn with isDefault 1, and then the list is redrawn.
                AddressListResponse addressListResponse = adapter.getSelectedAddress();
                if (addressListResponse != null) {
                    addressListResponse.isDefault = 0;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    /**
     * Uses the full-screen loading layout rather than the dialog. onFinish does nothing here, so
     * each outcome sets its own layout.
     */
    private void loadAddressList() {
        // Hides the list widget's own progress view before each load; this fragment shows its own.
        binding.conList.hideProgress();

        AddressListQuery params = new AddressListQuery();
        params.cusId = UserPreference.getInstance().getUserId();
        BaseRequest<AddressListQuery> request = new BaseRequest<>(params);
        // Gson's TypeToken captures List<AddressListResponse> as a full generic type, which a
        // plain class literal cannot express.
        Type type = new TypeToken<List<AddressListResponse>>() {
        }.getType();
        request.sign(activity);

        AllianceHttpClient.getInstance().requestWithType("cusContact/list", request, type, new ApiCallbackBase<List<AddressListResponse>>() {
            @Override
            public void onError(Exception e) {
                showErrorView();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(List<AddressListResponse> data) {
                // An empty list goes straight to the empty layout, without a placeholder and
                // without calling setData.
                if (data.size() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                    // Placeholder item for the header row at position 0
                    data.add(0, new AddressListResponse());
                    // Kept for deleteAddress, which reads ids from it by adapter position.
                    addressList = data;
                    adapter.setData(data);
                }
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onStart() {
                showLoadingView();
            }
        });

    }

    /**
     * Connects the retry button, the add buttons of the error, empty and loading layouts, and the
     * adapter's action listener. Every add button starts AddAddressActivity with 1 and no address.
     */
    protected void bindListeners() {
        binding.layoutFailLoading.btnRetry.setOnClickListener(refreshClickListener);
        binding.layoutFailLoading.includedHead.addAddressButton.setOnClickListener(addAddressClickListener);

        adapter.setListener(adapterListener);
        binding.layoutNoDatas.includedHead.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.start(activity, 1, null);
            }
        });
        binding.layoutShowProgress.includedHead.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.start(activity, 1, null);
            }
        });
    }

    /**
     * Retry from the error layout runs the same load again, and its onStart switches back to the
     * loading layout.
     */
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadAddressList();
        }
    };

    private View.OnClickListener addAddressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AddAddressActivity.start(activity, 1, null);
        }
    };

    /**
     * Routes adapter actions: default changes go straight to the server, while deletion first asks
     * for confirmation.
     */
    private AddressAdapter.OnAddressActionListener adapterListener = new AddressAdapter.OnAddressActionListener() {
        @Override
        public void cancelDefault(int position) {
            cancelDefaultAddress(position);
        }

        @Override
        public void setDefault(int position) {
            setDefaultAddress(position);
        }

        @Override
        public void delete(int position) {
            showDeleteConfirm(position);
        }
    };

    /**
     * A new dialog is built on each request and stored, so the negative button dismisses the
     * latest one. Confirming deletes the captured position.
     */
    protected void showDeleteConfirm(int position) {
        confirmDialog = new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该地址吗？")
                .setPositiveButton("确定", (dialog, which) -> deleteAddress(position))
                .setNegativeButton("取消", (dialog, which) -> confirmDialog.dismiss()).create();
        confirmDialog.show();
    }

    /**
     * The dialog is created on first use and reused after that. Its cancel listener does nothing.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().showLoadingDialog(activity, false, "载入中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if no dialog has been created yet.
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each of the four show methods makes one layout VISIBLE and the other three INVISIBLE, so all
     * four keep their place in the layout and only one is seen.
     */
    protected void showEmptyView() {
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.VISIBLE);
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.INVISIBLE);
        binding.conList.setVisibility(View.INVISIBLE);
        binding.layoutShowProgress.contentLayout.setVisibility(View.INVISIBLE);
    }

    protected void showErrorView() {
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.INVISIBLE);
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.VISIBLE);
        binding.conList.setVisibility(View.INVISIBLE);
        binding.layoutShowProgress.contentLayout.setVisibility(View.INVISIBLE);
    }

    protected void showContentView() {
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.INVISIBLE);
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.INVISIBLE);
        binding.conList.setVisibility(View.VISIBLE);
        binding.layoutShowProgress.contentLayout.setVisibility(View.INVISIBLE);
    }

    protected void showLoadingView() {
        binding.layoutShowProgress.contentLayout.setVisibility(View.VISIBLE);
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.INVISIBLE);
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.INVISIBLE);
        binding.conList.setVisibility(View.INVISIBLE);
    }


}
