/*
 * Runs the settings screen, with one click listener per row of the bound layout. On creation it
 * hides logout for a guest, shows the installed version name and styles the title, then attaches
 * the listeners. The password row opens password reset for the stored verified mobile when logged
 * in, and the login screen otherwise. The update row sends a signed query to appversion/findnew
 * and hands a newer version to UpdateManager. The cache row asks for confirmation in a dialog that
 * is built once and reused.
 */
package com.alnevex.zjy.alliance.view.personal.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.binding.SettingBinding;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.AppUpdateQuery;
import com.alnevex.zjy.alliance.api.response.personal.AppUpdateResponse;
import com.alnevex.zjy.alliance.preference.SearchHistoryPreference;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.UpdateManager;
import com.alnevex.zjy.alliance.util.download.DownloadInfo;
import com.alnevex.zjy.alliance.util.CacheCleaner;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.login.forgetpassword.ForgetPasswordActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;

public class SettingActivity extends AppActivity {

    /**
     * Set in onCreate before any init method runs, and every listener reaches its views through
     * it.
     */
    private SettingBinding binding;

    public static void start(final Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        initVersionInfo();
        initClickListeners();
    }

    protected void initVersionInfo() {
        // INVISIBLE keeps the logout button's space in the layout, so the rows below it don't
        // shift for guests.
        if (!UserPreference.getInstance().isLoggedIn()) {
            binding.btLogout.setVisibility(View.INVISIBLE);
        }
        // The label shows the version name, while the update check compares the separate version
        // code.
        binding.tvCheckNumber.setText("当前版本：" + CommonUtils.getVersionName(mContext));
        initTitle();
    }

    protected void initTitle() {
        setTitleWithColor("设置", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void initClickListeners() {
        binding.rlPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, so a login made after this screen opened is
                // seen here.
                if (UserPreference.getInstance().isLoggedIn()) {
                    ForgetPasswordActivity.startWithPhone(mContext, "登录密码",
                            UserPreference.getInstance().getUserDatas().verifyMobile);
                } else {
                    LoginActivity.launch(mContext);
                }
            }
        });
        binding.btLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears UserPreference through its editor, then closes the screen; nothing is
                // sent to the server.
                UserPreference.getInstance().edit().clear();
                showMessage("退出成功");
                finish();
            }
        });
        binding.rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query fields are filled in before the request is signed, and deviceType 0 is
                // sent and is also required back in the response.
                AppUpdateQuery query = new AppUpdateQuery();
                query.deviceType = 0;
                BaseRequest<AppUpdateQuery> request = new BaseRequest<>(query);
                request.sign(mContext);
                AllianceHttpClient.getInstance().requestWithClass("appversion/findnew", request, AppUpdateResponse.class, new ApiCallbackBase<AppUpdateResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(AppUpdateResponse data) {
                        handleUpdate(data);
                    }

                    public void handleUpdate(AppUpdateResponse res){
                        // Offers the update only when the response is for deviceType 0 and its
                        // code is above the installed one: installed 12 with server 13 builds a
                        // DownloadInfo, while server 12 or lower shows the up-to-date message.
                        if (res.deviceType == 0 && res.versionCode > CommonUtils.getVersionCode(mContext)) {
                            DownloadInfo downloadInfo = new DownloadInfo();
                            downloadInfo.url = res.downloadUrl;
                            downloadInfo.status = res.versionCode;
                            // suffix joins name and code with no separator, so version name 2.1
                            // with code 13 gives 2.113.
                            downloadInfo.suffix = res.versionName + res.versionCode;
                            downloadInfo.title = CommonUtils.unescapeNewlines(res.updateInfo);
                            downloadInfo.cancelled = true;
                            // Any nonzero isForce sets paused to true; only 0 leaves it false.
                            downloadInfo.paused = (res.isForce == 0 ? false : true);
                            UpdateManager.getInstance().checkUpdate(mContext, downloadInfo);
                        } else {
                            showMessage("已经是当前最新版本");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors are printed and the user is told that the check failed.
                        e.printStackTrace();
                        handleError(e);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public boolean onNetworkOff() {
                        return false;
                    }
                });
            }
        });
        binding.rlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCacheDialog();
            }
        });
        binding.rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.start(mContext);
            }
        });
    }

    private AlertDialog clearCacheDialog;
    /**
     * Builds the dialog on the first click only and shows the same instance afterwards; the button
     * lambdas read the field, which is assigned by the time either button can be pressed.
     */
    protected void showClearCacheDialog(){
        if (clearCacheDialog == null) {
            clearCacheDialog = new AlertDialog.Builder(mContext)
                    .setTitle("温馨提示")
                    .setMessage("您确定要清除缓存吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Confirm clears the search history and both the external and the internal
                        // caches through fresh CacheCleaner instances, then reports success.
                        SearchHistoryPreference.getInstance().edit().clear();
                        CacheCleaner.create().clearExternalCache();
                        CacheCleaner.create().clearCache();
                        showMessage("清除成功");
                        clearCacheDialog.dismiss();
                    })
                    .setNegativeButton("取消", (dialog, which) -> clearCacheDialog.dismiss())
                    .create();
        }
        clearCacheDialog.show();
    }

}
