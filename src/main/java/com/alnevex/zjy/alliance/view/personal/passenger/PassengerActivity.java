/*
 * Hosts PassengerFragment for two uses of the saved-passenger list: management (type 0) and
 * selection for a result (type 1). The launch helpers set the mode and an optional preselected
 * list, which setupFragment forwards into the fragment's arguments.
 */
package com.alnevex.zjy.alliance.view.personal.passenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.view.AppActivity;

import java.util.ArrayList;

public class PassengerActivity extends AppActivity {
    public static int defaultType = -1;
    private int passengerType = -1;// 1:选择乘客，0：乘客管理
    private PassengerFragment passengerFragment;

    /**
     * 启动乘客管理
     */
    public static void startManage(Context context) {
        Intent intent = new Intent(context, PassengerActivity.class);
        // Management mode needs no result, so a plain startActivity is used.
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    /**
     * 请求乘客选择
     *
     * @param activity        启动者Activity
     * @param requestCode     请求码
     * @param passengerModels 预选乘客列表
     */
    public static void startForSelect(Activity activity, int requestCode, ArrayList<PassengerResponse> passengerModels) {
        Intent intent = new Intent(activity, PassengerActivity.class);
        intent.putExtra("type", 1);
        // Preselected passengers travel under "passenger_model", the same key the fragment reads
        // and also uses for the returned selection.
        intent.putExtra("passenger_model", passengerModels);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setupView();
    }

    protected void setupView() {
        setupToolbar();
        setupFragment();
    }

    protected void setupToolbar() {
        setTitleWithColor("常用乘客", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void setupFragment() {
        // Defaults to -1 when no "type" extra is present.
        passengerType = getIntent().getIntExtra("type", -1);
        ArrayList<PassengerResponse> passengerModels = getIntent().getParcelableArrayListExtra("passenger_model");
        // The fragment is created only when none exists yet, then added under a fixed tag.
        if (passengerFragment == null) {
            passengerFragment = PassengerFragment.newInstance(passengerType, passengerModels);
        }
        addFragment(passengerFragment, "OldPassengerFragment");
    }

}
