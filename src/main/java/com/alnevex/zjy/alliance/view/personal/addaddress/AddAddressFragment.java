/*
 * Collects a contact name, phone, region and street address, checks them, and posts them to
 * "cusContact/save" to create or update a saved address. onActivityCreated reads the arguments
 * into type, address and isDefault, fills the form when editing, and then wires the listeners,
 * which read those fields. The city picker writes the chosen region into areas as [code, name]
 * pairs. When editing and the picker is never used, areas stays empty and the stored address's
 * codes and names are sent instead. A loading dialog is shown while the request runs, and the
 * fragment finishes on success.
 */
package com.alnevex.zjy.alliance.view.personal.addaddress;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.FragmentAddAddressBinding;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.AddAddressQuery;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.widget.iosstylepicker.CityPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAddressFragment extends BaseFragment {

    private FragmentAddAddressBinding binding;
    private CityPickerDialog cityPicker;
    /**
     * Empty until the picker reports a selection. saveAddress reads indices 0, 1 and 2 as
     * province, city and region, each a two-element [code, name] array.
     */
    private List<String[]> areas = new ArrayList<>();
    private AlertDialog loadingDialog;
    /**
     * The flag sent to the server as 0 or 1. In add mode it starts at the int default 0.
     */
    private int isDefault;
    private int type;
    private AddressListResponse address;

    /**
     * Uses the same argument keys that the activity's Intent extras use.
     */
    public static AddAddressFragment newInstance(int type, AddressListResponse address) {
        AddAddressFragment fragment = new AddAddressFragment();
        Bundle bundle = new Bundle();
        if (address!=null){
            bundle.putParcelable("address_model", address);
        }
        bundle.putInt("address_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_address, container, false);
        return binding.getRoot();
    }

    // type 0 edits the passed address, type 1 adds a new one
    private void loadArguments() {
        Bundle arg = getArguments();
        // Defaults to -1 when the argument is missing, so neither the edit nor the add form setup
        // applies.
        type = arg.getInt("address_type", -1);
        if (type==0) {
            address = arg.getParcelable("address_model");
            if (address!=null) {
                // Copies the stored flag so the first toggle tap flips from the saved state.
                isDefault = address.isDefault;
            }
        }
    }

    protected void bindListeners() {
        binding.buttonGreenInclude.buttonGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
        binding.llDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the branch is chosen by address.isDefault, so both it and the local
                // flag are flipped together. A stored value other than 0 or 1 matches neither
                // branch, and the tap changes nothing.
                if (type==0){
                    if (address.isDefault==1){
                        isDefault=0;
                        address.isDefault=0;
                        binding.ivTick.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_normall));
                    }else  if (address.isDefault==0){
                        isDefault=1;
                        address.isDefault=1;
                         binding.ivTick.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_select));
                    }
                } else {
                    // In add mode only the local flag flips. Because it starts at 0, the first tap
                    // selects it.
                    if (isDefault==0){
                        isDefault=1;
                        binding.ivTick.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_select));
                    }else  {
                        isDefault=0;
                        binding.ivTick.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_normall));
                    }
                }
            }
        });
        binding.rlAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });
    }



    protected void saveAddress(){
        String name = binding.etLinkman.getText().toString();
        if (TextUtils.isEmpty(name)){
            showMessage("请填写收货人");
            return;
        }

        String tel = binding.etTel.getText().toString();
        if (TextUtils.isEmpty(tel)){
            showMessage("请填写联系电话");
            return;
        }
        // Only the length is checked, not the digits. For example, a 10-character number is
        // rejected and any 11-character text passes.
        if (tel.length()!=11){
            showMessage("请填写正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(binding.etDetailAddress.getText().toString())){
            showMessage("请填写详细地址");
            return;
        }
        AddAddressQuery query = new AddAddressQuery();

        // Two-slot [code, name] holders that are filled either from the picker or from the stored
        // address.
        String[] province = new String[2];
        String[] city = new String[2];
        String[] region = new String[2];
        // Adding requires a picker selection, because there is no stored region to fall back on.
        if (type==1){
            if (areas.size()==0){
                showMessage("请选择所在地区");
                return;
            }
            province = areas.get(0);
            city = areas.get(1);
            region = areas.get(2);
            // A null id asks the server to create a new record.
            query.id = null;
        } else {
            // When editing, a fresh picker selection overrides the stored region. Otherwise the
            // stored codes and names are reused. Both paths send the existing id so that record is
            // updated.
            if (areas.size()!=0){
                province = areas.get(0);
                city = areas.get(1);
                region = areas.get(2);
                query.id = (long) address.id;
            }else {
                province[0] = address.provinceId;
                province[1] = address.provinceName;
                city[0] = address.cityId;
                city[1] = address.cityName;
                region[0] = address.regionId;
                region[1] = address.regionName;
                query.id = (long) address.id;
            }
        }
        query.cusId = UserPreference.getInstance().getUserId();
        query.linkman = name;
        query.tel = tel;
        query.provinceId = province[0];
        query.provinceName =  province[1];
        query.cityId = city[0];
        query.cityName = city[1];
        query.regionId = region[0];
        query.regionName =  region[1];
        query.address = binding.etDetailAddress.getText().toString();
        // Reflects any toggles made on the default row since the form loaded.
        query.isDefault = isDefault;

        BaseRequest<AddAddressQuery> baseRequest = new BaseRequest<>(query);
        // The request is signed with the activity context before it is sent.
        baseRequest.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("cusContact/save", baseRequest, String.class, new ApiCallbackBase<String>() {
            @Override public boolean onNetworkOff() { return false;}

            @Override public void onStart() {showDialog();}

            @Override
            public void onSuccess(String data) {
                handleSuccess(data);
            }

            @Override
            public void onFinish() {
                Log.d("AddAddressFragment", "onComplete: ");
                hideDialog();
            }
            @Override
            public void onError(Exception e) {
                // The error path dismisses the dialog itself and then passes the exception to
                // handleError.
                hideDialog();
                handleError(e);
                Log.d("AddAddressFragment", "OnError: ");
            }

            public void handleSuccess(String data) {
                showMessage("修改成功");
                Log.d("AddAddressFragment", "onSuccess: ");
                finish();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These steps must run in this order: the form and the listeners depend on type and
        // address being set by loadArguments.
        loadArguments();
        populateForm();
        bindListeners();
    }

    protected void populateForm(){
        binding.buttonGreenInclude.buttonGreen.setText("保存");
        if (type==0){
            binding.etLinkman.setText(address.linkman);
            binding.etTel.setText(address.tel);
            StringBuffer address_position = new StringBuffer();
            // Names are joined without separators. For example, "A", "B" and "C" display as "ABC".
            address_position.append(address.provinceName).append(address.cityName).append(address.regionName);
            binding.tvAddress.setText(address_position.toString());
            binding.etDetailAddress.setText(address.address);
            // Only the selected tick is set here. A non-default address keeps whatever image the
            // layout starts with.
            if (address.isDefault==1){
                binding.ivTick.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_tick_select));
            }
        }
    }

    protected void showCityPicker(){
        // The picker and its listener are built on first use and then reused, so later opens keep
        // the same dialog.
        if (cityPicker == null) {
            cityPicker = new CityPickerDialog.Builder(activity)
                    .setOnAreaSelectedListener(new CityPickerDialog.OnAreaSelectedListener() {
                        @Override
                        public void OnCitySelected(List<String[]> data) {
                            // An empty result leaves areas and the address label unchanged.
                            if (data.size()==0){
                                showMessage("没有地区信息");
                            }else {
                                for (int i = 0; i<data.size();i++){
                                    String[] currArea = data.get(i);
                                    Log.d("AddAddressFragment","编码 ："+currArea[0] +"  区域名字："+currArea[1]);
                                }
                                // Replaces areas with the picker's list. The label is built from
                                // the name slot of the first three entries.
                                areas = data;
                                StringBuffer area = new StringBuffer();
                                area.append(areas.get(0)[1]).append(areas.get(1)[1]).append(areas.get(2)[1]);
                                binding.tvAddress.setText(area.toString());
                            }
                        }
                    })
                    .create();
        }
        cityPicker.show();
    }

    protected void  showDialog(){
        // The first call builds the dialog through DialogFactory. Later calls show the existing
        // one again.
        if (loadingDialog==null){
            loadingDialog = DialogFactory.getInstance()
                    .create(((AppBaseActivity) getActivity()), false, "保存中",
                            new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    Log.d("AddAddressFragment","onCancel: ");
                                }
                            });
        }else {
            loadingDialog.show();
        }
    }

    protected void hideDialog(){
        // Guards against the case where the dialog was never created.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }
}
