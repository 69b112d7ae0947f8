/*
 * Lists the user's saved passengers, either for management (delete, add) or for picking some to
 * return to the caller, with the mode read from the "type" argument. onResume fetches the list;
 * the response is padded with empty PassengerResponse entries, matched against any preselected
 * passengers, kept in passengers and handed to the adapter. Deletion goes through a confirm
 * dialog, a request, and removal from that same padded list by adapter position. Four helpers
 * switch between loading, content, empty and error layouts, each showing exactly one of them.
 */
package com.alnevex.zjy.alliance.view.personal.passenger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.DelPassengerQuery;
import com.alnevex.zjy.alliance.api.request.personal.PassengerQuery;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.binding.FragmentPassengerBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.GuideHelper;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.personal.addpassenger.AddPassengerActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PassengerFragment extends BaseFragment {
    private FragmentPassengerBinding binding;
    private PassengerListAdapter adapter;
    private int mType;
    /**
     * Mirrors what the adapter shows, including the padding entries, so adapter positions index it
     * directly.
     */
    private ArrayList<PassengerResponse> passengers = new ArrayList<>();
    private AlertDialog deleteDialog;
    private AlertDialog loadingDialog;
    private ImageView helpImage;

    public static PassengerFragment newInstance(int type, ArrayList<PassengerResponse> momodels) {
        PassengerFragment fragment = new PassengerFragment();
        Bundle args = new Bundle();
        // The preselected list is stored only when given, so in management mode the argument is
        // absent and reads back as null.
        if (momodels != null) {
            args.putParcelableArrayList("passenger_model", momodels);
        }
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_passenger, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so passengers added in AddPassengerActivity appear once the
        // user comes back.
        loadPassengers();
    }

    /**
     * 加载乘客列表
     */
    protected void loadPassengers() {
        PassengerQuery passengerQuery = new PassengerQuery();
        passengerQuery.userId = UserPreference.getInstance().getUserId();
        BaseRequest<PassengerQuery> request = new BaseRequest<>(passengerQuery);
        Type type = new TypeToken<ArrayList<PassengerResponse>>() {
        }.getType();
        request.sign(activity);
        // onFinish is empty: the loading layout stays up until handleList or onError switches to
        // another state.
        AllianceHttpClient.getInstance().requestWithType("passenger/findAll", request, type, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object data) {
                handleList(((ArrayList<PassengerResponse>) data));
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                showError();
            }

            public void handleList(ArrayList<PassengerResponse> responses) {
                // An empty response shows the empty layout and leaves the adapter's existing data
                // untouched.
                if (responses.size() == 0) {
                    showEmpty();
                } else {
                    if (mType == 1) {
                        // Selection mode only; GuideHelper may return null, in which case no image
                        // is set.
                        helpImage = (ImageView) GuideHelper.showOnce(((Activity) getActivity()), binding.viewStubShowcase.getViewStub(), (View.OnClickListener) null);
                        if (helpImage != null) {
                            helpImage.setImageResource(R.drawable.help3);
                        }
                    }
                    showContent();
                    // An empty entry is put at index 0 in both modes, shifting every real
                    // passenger up by one position.
                    responses.add(0, new PassengerResponse());
                    if (mType == 1) {
                        ArrayList<PassengerResponse> passengerModels = new ArrayList<>();
                        // The new list built on the line above is replaced by the preselected
                        // argument, which is null in management mode.
                        passengerModels = getArguments().getParcelableArrayList("passenger_model");
                        if (passengerModels != null) {
                            for (int i = 0; i < responses.size(); i++) {
                                for (int j = 0; j < passengerModels.size(); j++) {
                                    // Marks each fetched passenger whose id matches a preselected
                                    // one; the padding entry is also compared because the loop
                                    // starts at 0.
                                    if (responses.get(i).id == passengerModels.get(j).id) {
                                        responses.get(i).isCheck = true;
                                    }
                                }
                            }
                        }
                        // Selection mode also appends an empty entry at the end, so there the list
                        // holds two padding entries.
                        responses.add(responses.size(), new PassengerResponse());
                    }
                    passengers = responses;
                    adapter.setData(responses);
                }
            }
        });
    }

    protected void deletePassenger(final int position) {
        DelPassengerQuery delPassengerQuery = new DelPassengerQuery();
        // position comes from the adapter and indexes the padded list, where index 0 is the
        // padding entry.
        delPassengerQuery.id = passengers.get(position).id;
        BaseRequest<DelPassengerQuery> request = new BaseRequest<>(delPassengerQuery);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("passenger/delete", request, String.class, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object data) {
                handleDeleted(((String) data));
            }

            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                // loadingDialog is assigned in showDialog during onStart, so this relies on
                // onStart having run first.
                loadingDialog.cancel();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                loadingDialog.cancel();
            }

            public void handleDeleted(String data) {
                showMessage("删除成功");
                // The same position is removed locally after the server confirms, with no reload.
                passengers.remove(position);
                // Size 1 means only the leading padding entry remains, for example 3 entries
                // (padding plus 2 passengers) minus 2 deletions.
                if (passengers.size() == 1) {
                    showEmpty();
                }
                adapter.setData(passengers);
            }
        });

    }

    protected void confirmDelete(final int position) {
        // The dialog is kept in a field so the negative-button lambda can dismiss it.
        deleteDialog = new AlertDialog.Builder(activity).setTitle("温馨提示")
                .setMessage("您确定要删除该用户吗？")
                .setPositiveButton("确定", (dialog, which) -> deletePassenger(position))
                .setNegativeButton("取消", (dialog, which) -> deleteDialog.dismiss())
                .create();
        deleteDialog.show();
    }

    protected void showDialog() {
        // The loading dialog is created once and reused on later deletions; its cancel listener
        // does nothing.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().showLoadingDialog(((AppBaseActivity) getActivity()), false, "删除中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        } else
            loadingDialog.show();
    }

    protected void bindListeners() {
        adapter.setListener(new PassengerListAdapter.PassengerActionListener() {
            @Override
            public void onItemDelete(int position) {
                confirmDelete(position);
            }

            @Override
            public void onSave(ArrayList<PassengerResponse> models) {
                // An empty selection keeps the screen open with a message; otherwise the chosen
                // list is returned with RESULT_OK under "passenger_model".
                if (models.size() == 0) {
                    showMessage("您还没有选择乘客");
                } else {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("passenger_model", models);
                    activity.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        binding.layoutFailLoading.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPassengers();
            }
        });
        // The add buttons in the error, empty and loading layouts all open AddPassengerActivity
        // with the same arguments.
        binding.layoutFailLoading.includedHead.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPassengerActivity.start(activity, 1, null);
            }
        });
        binding.layoutNoDatas.includedHead.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPassengerActivity.start(activity, 1, null);
            }
        });
        binding.layoutShowProgress.includedHead.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPassengerActivity.start(activity, 1, null);
            }
        });
    }

    protected void initView() {
        // Must run before bindListeners, which uses the adapter created here.
        mType = getArguments().getInt("type", -1);
        // The mode is written to a static field of the adapter, so it is shared by every adapter
        // instance.
        PassengerListAdapter.viewMode = mType;
        binding.conListCustomer.getmRecycler().setDivider(null);
        adapter = new PassengerListAdapter(binding.conListCustomer.getmRecycler(), activity);

        binding.conListCustomer.setAdapter(adapter);
        binding.layoutNoDatas.includedHead.addAddressText.setText("添加乘客");
        binding.layoutShowProgress.includedHead.addAddressText.setText("添加乘客");
        binding.layoutNoDatas.noDataBigText.setText("常用乘客为空");
        binding.layoutNoDatas.noDataSmallText.setText("您没有添加过常用乘客喔～");
        binding.layoutFailLoading.includedHead.addAddressText.setText("添加乘客");
        binding.layoutNoDatas.noDataImage.setBackgroundResource(R.drawable.img_no_passenger);
        binding.conListCustomer.initLayout();
    }

    /**
     * The four state helpers set the same four layouts, leaving exactly one visible: empty shows
     * the no-data layout here.
     */
    protected void showEmpty() {
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.INVISIBLE);
        binding.conListCustomer.setVisibility(View.INVISIBLE);
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.VISIBLE);
        binding.layoutShowProgress.contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Error state: only the retry layout is visible, and its retry button calls loadPassengers
     * again.
     */
    protected void showError() {
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.VISIBLE);
        binding.conListCustomer.setVisibility(View.INVISIBLE);
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.INVISIBLE);
        binding.layoutShowProgress.contentLayout.setVisibility(View.INVISIBLE);
    }

    protected void showContent() {
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.INVISIBLE);
        binding.conListCustomer.setVisibility(View.VISIBLE);
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.INVISIBLE);
        binding.layoutShowProgress.contentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Loading state: only the progress layout is visible; it stays until the request's success or
     * error handler picks another state.
     */
    protected void showLoading() {
        binding.layoutShowProgress.contentLayout.setVisibility(View.VISIBLE);
        binding.layoutFailLoading.failLoadingLayout.setVisibility(View.INVISIBLE);
        binding.conListCustomer.setVisibility(View.INVISIBLE);
        binding.layoutNoDatas.noAddressLayout.setVisibility(View.INVISIBLE);
    }
}
