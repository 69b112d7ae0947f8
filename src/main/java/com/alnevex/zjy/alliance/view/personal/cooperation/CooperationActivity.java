/*
 * Collects a cooperation application, validates it and posts it to the "cooperation/save"
 * endpoint. The application holds a product type chosen from a picker, a company name and an
 * optional email. onCreate binds the layout, then initViews fills the seven type labels, and
 * setListeners wires the type row to a lazily built picker and the green button to submit. The
 * picker stores the chosen label in selectedType, which submit checks first and later maps to a
 * numeric code. If every check passes, submit builds and signs the request, shows a progress
 * dialog while it runs and closes the screen after a successful reply.
 */
package com.alnevex.zjy.alliance.view.personal.cooperation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.nutil.base.AppBaseActivity;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.CooperationQuery;
import com.alnevex.zjy.alliance.binding.CooperationActivityBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.widget.iosstylepicker.DataPickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CooperationActivity extends AppActivity {
    private CooperationActivityBinding binding;
    private AlertDialog progressDialog;

    /**
     * Labels shown by the type picker, in display order; typeToCode must recognise each label here
     * or the request carries code 0.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Stays null until the picker reports a selection, so submit rejects the form until a type is
     * chosen.
     */
    private String selectedType;

    /**
     * Starts this screen with a plain intent and no extras, so the caller passes no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CooperationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and setListeners both use binding, so they must run after this assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cooperation);

        initViews();
        setListeners();
    }

    protected void initViews() {
        initToolbar();
        binding.viewButtonGreen.buttonGreen.setText("提交");

        // Order here only sets display order; the numeric codes come from typeToCode, so
        // reordering the list does not change what is sent.
        typeList.add("酒店");
        typeList.add("票务");
        typeList.add("景区");
        typeList.add("周边游");
        typeList.add("定制旅游");
        typeList.add("水上旅游");
        typeList.add("广告合作");
    }

    protected void initToolbar() {
        setTitleWithColor("合作加盟", 2);

        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void setListeners() {
        binding.layoutRl.setOnClickListener(typeClickListener);
        binding.viewButtonGreen.buttonGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    protected View.OnClickListener typeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showTypePicker();
        }
    };

    /**
     * Built on the first showTypePicker call and reused afterwards, so typeList has to be filled
     * before the type row is first tapped.
     */
    private Dialog mDialog = null;

    protected void showTypePicker() {
        if (mDialog == null) {
            mDialog = new DataPickerDialog.Builder(mContext)
                    .setCanel("取消")
                    .setData(typeList)
                    .setTitle("产品类型")
                    .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                        @Override
                        public void onDataSelected(String data, int position) {
                            // The text view and selectedType are set together, so the label on
                            // screen matches what submit sends.
                            binding.tvType.setText(data);
                            selectedType = data;
                        }

                        // Cancelling leaves any earlier selection as it was.
                        @Override
                        public void onCancel() {
                        }
                    })
                    .create();
        }

        mDialog.show();
    }

    /**
     * Checks run in the order type, name, email; the first failure shows its message and returns
     * before any request is built.
     */
    protected void submit() {
        if (TextUtils.isEmpty(selectedType)) {
            showMessage("请选择产品类型");
            return;
        }

        String nameString = binding.etName.getText().toString();
        if (TextUtils.isEmpty(nameString)) {
            showMessage("请填写企业名称");
            return;
        }

        if (CommonUtils.containsIllegalChar(nameString)) {
            showMessage("请正确填写企业名称");
            return;
        }

        // length() counts UTF-16 chars, so a name of 50 Chinese characters passes and one of 51
        // fails.
        if (nameString.length() > 50) {
            showMessage("企业名称过长,请限定于50个字符");
            return;
        }

        String emailString = binding.etMail.getText().toString();
        // Email is optional: an empty field skips both checks and is sent as an empty string.
        if (!TextUtils.isEmpty(emailString)) {
            if (!isValidEmail(emailString)) {
                showMessage("请填写正确的邮箱");
                return;
            }

            // Length is checked only after the format passes, so a long malformed address gets the
            // format message.
            if (emailString.length() > 50) {
                showMessage("邮箱长度过长,请限定于50个字符");
                return;
            }
        }

        CooperationQuery query = new CooperationQuery();
        // selectedType is non-empty here, so the switch in typeToCode never receives null.
        query.type = typeToCode(selectedType);
        query.mail = emailString;
        query.companyName = nameString;
        BaseRequest request = new BaseRequest(query);
        // Signing is done only after every query field has been assigned.
        request.sign(mContext);

        AllianceHttpClient.getInstance().requestWithClass("cooperation/save", request, String.class, new ApiCallbackBase<String>() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(String data) {
                showMessage("提交成功");
                // The screen closes after the success message; dismissing the progress dialog is
                // left to onFinish.
                finish();
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }

            @Override
            public boolean onNetworkOff() {
                dismissDialog();
                return false;
            }

            @Override
            public void onFinish() {
                dismissDialog();
            }
        });
    }

    /**
     * The first call creates the dialog through DialogFactory and keeps it; later calls show that
     * same instance again. Its cancel listener does nothing.
     */
    protected void showDialog() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.getInstance().showProgressDialog((AppBaseActivity) mContext, false, "提交中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        } else {
            progressDialog.show();
        }
    }

    protected void dismissDialog() {
        progressDialog.dismiss();
    }

    /**
     * 检查邮箱地址是否合法
     *
     * @param email
     * @return true合法 false不合法
     */
    private boolean isValidEmail(String email) {
        if (email == null)
            return false;

        String adress = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(adress);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Maps a picker label to the type code sent to the server. The codes do not follow list order:
     * the second label, 票务, gives 3. Any unrecognised label gives 0.
     */
    private int typeToCode(String type) {
        switch (type) {
            case "酒店":
                return 1;
            case "票务":
                return 3;
            case "景区":
                return 6;
            case "周边游":
                return 2;
            case "定制旅游":
                return 4;
            case "水上旅游":
                return 5;
            case "广告合作":
                return 7;
            default:
                return 0;
        }
    }
}
