/*
 * Adds or edits a passenger's name, credential type and credential number, and posts them to
 * "passenger/addOrUpdatePassenger". onCreate reads cusType from the Intent before initViews,
 * because the title and the prefill depend on it. When cusType is 2, the form is filled from the
 * passed PassengerResponse and its id is sent back so that record is updated. Otherwise the id is
 * null. The credential type is kept as a display name in selectedCredentialsType and is converted
 * to a code through CredentialType only when saving.
 */
package com.alnevex.zjy.alliance.view.personal.addpassenger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityAddPassengerBinding;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.AddPassengerQuery;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.personal.passenger.CredentialType;
import com.alnevex.zjy.alliance.widget.iosstylepicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class AddPassengerActivity extends AppActivity {

    private ActivityAddPassengerBinding binding;
    private PassengerResponse passenger;

    /**
     * Built on first use by showTypePicker and reused afterwards.
     */
    private Dialog typePicker;
    private AlertDialog loadingDialog;

    // 1 adds a new passenger, 2 edits the passed one
    private int cusType;
    private List<String> credentialsTypes = new ArrayList<>();
    /**
     * Starts as the first entry of credentialsTypes, matching the picker's initial selection of
     * index 0, so saving without picking sends that type's code.
     */
    private String selectedCredentialsType = "身份证";

    public static void start(Context context, int type, PassengerResponse passenger){
        Intent intent = new Intent(context, AddPassengerActivity.class);
        intent.putExtra("CUS_TYPE", type);
        if (passenger != null) intent.putExtra("CUS_MODEL", passenger);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_passenger);
        // Defaults to 0 when the extra is missing. A value of 0 gets the details title (only 1
        // gets the add title), a null id, and the add success message.
        cusType = getIntent().getIntExtra("CUS_TYPE", 0);
        initViews();
        bindListeners();
    }

    protected void initViews() {
        initToolbar4();
        binding.viewButtonGreen.buttonGreen.setText("保存");
        // The list order is the picker order, and index 0 is the picker's preselected entry.
        credentialsTypes.add("身份证");
        credentialsTypes.add("户口本");
        credentialsTypes.add("军官证");
        credentialsTypes.add("警官证");
        credentialsTypes.add("海员证");
        credentialsTypes.add("回乡证");
        credentialsTypes.add("中国护照");
        credentialsTypes.add("临时身份证");
        credentialsTypes.add("台湾通行证");
        credentialsTypes.add("港澳通行证");
        credentialsTypes.add("广东省居住证");
        if (cusType==2){
            passenger = getIntent().getParcelableExtra("CUS_MODEL");
            binding.etName.setText(passenger.name);
            binding.etCredentials.setText(passenger.credentialsNo);
            // The stored code is turned back into a display name. It is both shown and kept, so an
            // unchanged save encodes the same type again.
            selectedCredentialsType = CredentialType.getCredentialName(passenger.credentialsType);
            binding.tvIdType.setText(selectedCredentialsType);
        }
    }

    protected void initToolbar4() {
        if (cusType==1) {
            setTitleWithColor("添加乘客", 2);
        }else {
            setTitleWithColor("乘客详情", 2);
        }
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void bindListeners(){
        binding.rlId.setOnClickListener(typeClickListener);
        binding.viewButtonGreen.buttonGreen.setOnClickListener(saveClickListener);
    }

    protected View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showTypePicker();
        }
    };

    protected View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            savePassenger();
        }
    };

    protected void savePassenger(){
        // Only exactly empty text is rejected, so a name made of spaces still passes.
        if (!"".equals(binding.etName.getText().toString())
                &&!"".equals(binding.etCredentials.getText().toString())) {
            AddPassengerQuery query = new AddPassengerQuery();
            query.name = binding.etName.getText().toString();
            query.credentialsNo = binding.etCredentials.getText().toString();
            // The chosen display name goes back through CredentialType to get the code the server
            // receives.
            query.credentialsType = CredentialType.getCredentialCode(selectedCredentialsType);
            query.userId = UserPreference.getInstance().getUserId();

            if (cusType==2){
                // When editing, the passed passenger's id is reused so the server updates that
                // record rather than creating one.
                query.id = passenger.id;
            }else {
                query.id =null;
            }
            BaseRequest<AddPassengerQuery> request  = new BaseRequest<>(query);
            // The request is signed with mContext before it is sent.
            request.sign(mContext);
            AllianceHttpClient.getInstance().requestWithClass("passenger/addOrUpdatePassenger", request, String.class, new ApiCallbackBase<String>() {
                @Override
                public boolean onNetworkOff() {return false;}

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(String data) {
                    handleSuccess(data);
                }

                @Override
                public void onError(Exception e) {
                    // On error, the exception goes to handleError first and then the loading
                    // dialog is dismissed.
                    handleError(e);
                    hideLoading();
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                public void handleSuccess(String result){
                    // The success message depends on the mode: 2 gets the edit message, and any
                    // other value gets the add message.
                    if (cusType==2){
                        showMessage("修改成功");
                    }else {
                        showMessage("添加成功");
                    }
                    finish();
                }
             });
        }else {
            showMessage("请正确输入姓名或证件号码");
        }
    }


    protected void showTypePicker(){
        if (typePicker == null) {
            // Built once with selection 0. Later opens reuse the same dialog rather than starting
            // from the current choice.
            typePicker = new DataPickerDialog.Builder(mContext)
                    .setData(credentialsTypes)
                    .setSelection(0)
                    .setCanel("取消")
                    .setTitle("证件类型")
                    .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                        @Override
                        public void onDataSelected(String data, int selectedIndex) {
                            // Both the label and the stored name change, so the next save sends
                            // the newly picked type.
                            binding.tvIdType.setText(data);
                            selectedCredentialsType = data;
                        }
                        @Override
                        public void onCancel() {

                        }
                    })
                    .create();
        }
        typePicker.show();
    }

    protected void showLoading(){
        // The first call builds the dialog through DialogFactory, and later calls show the
        // existing instance again.
        if (loadingDialog==null){
            loadingDialog = DialogFactory.getInstance()
                    .create(((AppBaseActivity)mContext), false, "保存中", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        }else {
            loadingDialog.show();
        }
    }

    /**
     * Dismisses the dialog created by showLoading. It runs from onError and onFinish.
     */
    protected void hideLoading(){loadingDialog.dismiss();}
}
