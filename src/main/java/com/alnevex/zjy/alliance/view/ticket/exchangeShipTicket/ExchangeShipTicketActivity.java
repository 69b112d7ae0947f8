/*
 * Takes a group-buy exchange code and rejects it locally when blank; otherwise it sends the code
 * in a signed CheckCodeQuery to zyb/checkCode. A successful check opens
 * ExchangeShipTicketListActivity with 1 and the same code. A loading dialog covers the request.
 */
package com.alnevex.zjy.alliance.view.ticket.exchangeShipTicket;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.CheckCodeQuery;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketActivityBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class ExchangeShipTicketActivity extends AppActivity {
    private ExchangeShipTicketActivityBinding binding;
    private AlertDialog loadingDialog;
    /**
     * Set by the submit click before checkExchangeCode reads it, and read again in onSuccess to
     * start the ticket list.
     */
    String code;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeShipTicketActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exchange_ship_ticket);
        setTitleWithColor("团购兑票", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);
        // Dismissed at once so the loading dialog stays hidden until a request starts.
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this, false);
        loadingDialog.dismiss();
        bindListeners();
    }

    private void bindListeners() {
        binding.buttonExchangeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so no request is sent for
                // it.
                code = binding.edittextExchangeCode.getText().toString().trim();
                if (code.equals("")) {
                    showMessage("请先输入兑换码");
                } else {
                    checkExchangeCode();
                }
            }
        });

    }

    private void checkExchangeCode() {

        CheckCodeQuery query = new CheckCodeQuery();
        query.zybCode = code;
        BaseRequest request = new BaseRequest(query);
        request.sign(mContext);

        // The dialog is shown in onStart and dismissed in every other callback, so it closes
        // whether the check succeeds, fails or finds the network off.
        AllianceHttpClient.getInstance().requestWithClass("zyb/checkCode", request, Object.class, new ApiCallbackBase<Object>() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Object response) {
                loadingDialog.dismiss();
                ExchangeShipTicketListActivity.startWithZybCode(ExchangeShipTicketActivity.this,1,code);

            }

            @Override
            public void onError(Exception e) {
                loadingDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();

            }

            @Override
            public boolean onNetworkOff() {
                loadingDialog.dismiss();
                return false;
            }
        });
    }
}
