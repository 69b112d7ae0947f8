/*
 * Shows the amount due for an existing order and lets the user pay it or cancel it. start() passes
 * the order id, the amount and a back-task value as extras, and onCreate shows the amount and
 * wires the two buttons, each of which rereads the order id from the intent. Paying first asks
 * cusOrder/appPaying for payment data, serializes the reply to JSON and hands it to PayManager.
 * PayManager reports the outcome through a callback that is registered in onCreate and cleared in
 * onDestroy. Cancelling posts cusOrder/cancelOrder and closes the screen on success.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.CancelOrderQuery;
import com.alnevex.zjy.alliance.api.request.ticket.OrderPayingQuery;
import com.alnevex.zjy.alliance.api.response.ticket.OrderPayingResponse;
import com.alnevex.zjy.alliance.binding.ShoppingPayBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class ShoppingPayActivity extends AppActivity {

    private ShoppingPayBinding binding;
    /**
     * Read from the "arge_back_task" extra, and 1 when that extra is absent.
     */
    private int backTask = 1;

    public static void start(Context context, double money, String orderId, int backTask) {
        Intent intent = new Intent(context, ShoppingPayActivity.class);
        intent.putExtra("arge_orderId", orderId);
        intent.putExtra("arge_money", money);
        intent.putExtra("arge_back_task", backTask);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_pay);
        setTitleWithColor("支付", 2);
        setStatusBarColor(R.color.color_ffffff);
        setNavigationStyle(2, 3);
        backTask = getIntent().getIntExtra("arge_back_task", 1);
        // The amount is appended as a double, so 35 shows "¥ 35.0" and a missing extra shows "¥
        // 0.0".
        binding.tvMoney.setText("¥ " + getIntent().getDoubleExtra("arge_money", 0));
        binding.layoutTicketDetailPay.btnPay.setOnClickListener(v -> payOrder(getIntent().getStringExtra("arge_orderId")));
        binding.layoutTicketDetailPay.btnCancel.setOnClickListener((v) ->
                cancelOrder(getIntent().getStringExtra("arge_orderId")));

        // Registers the outcome handler through the shared instance's setCallback. Success opens
        // ShopPayResultActivity and closes this screen, failure only shows the message, and cancel
        // does nothing.
        PayManager.getInstance().setCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                ShopPayResultActivity.start(ShoppingPayActivity.this);
                finish();
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                showToast(errorMsg);
            }

            @Override
            public void onCancel() {}
        });
    }

    @Override
    protected void onDestroy() {
        // Unsets the callback registered in onCreate, whose methods call into this activity.
        PayManager.getInstance().setCallback(null);
        super.onDestroy();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId) {
        CancelOrderQuery query = new CancelOrderQuery();
        query.orderId = orderId;
        BaseRequest<CancelOrderQuery> request = new BaseRequest<>(query);
        request.sign(mContext);
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/cancelOrder", request, Object.class,
                new ApiCallbackBase<Object>() {
                    @Override
                    public void onStart() {
                        // A loading dialog stays up for the request and is dismissed in onError
                        // and again in onFinish.
                        DialogFactory.getInstance().showLoading(ShoppingPayActivity.this, true);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        // Success only finishes the screen; nothing is returned to the caller.
                        finish();
                    }


                    @Override
                    public void onError(Exception e) {
                        handleError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }

                    @Override
                    public boolean onNetworkOff() {
                        return false;
                    }
                });

    }

    //预支付订单

    /**
     * 支付订单
     */
    private void payOrder(String orderId) {
        OrderPayingQuery query = new OrderPayingQuery();
        query.orderId = orderId;
        // payType is sent as 1, and the request is signed with the application instance rather
        // than this activity.
        query.payType = 1;
        BaseRequest<OrderPayingQuery> request = new BaseRequest<>(query);
        request.sign(Application.getInstance());
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/appPaying", request, OrderPayingResponse.class,
                new ApiCallbackBase<OrderPayingResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(OrderPayingResponse ret) {
                        handlePayingResponse(ret);
                    }

                    private void handlePayingResponse(OrderPayingResponse response) {
                        // The whole server reply is converted to JSON with the application's Gson
                        // and passed, together with this activity, to PayManager.pay. The outcome
                        // arrives later through the callback set in onCreate.
                        PayManager.getInstance().pay(Application.getInstance().getGson().toJson(response),
                                ShoppingPayActivity.this);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only errors are reported here, since no loading dialog is shown while a
                        // payment request runs.
                        handleError(e);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public boolean onNetworkOff() {
                        return true;
                    }
                });
    }

}
