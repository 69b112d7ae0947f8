/*
 * Shows one order's detail screen and lets the user cancel, pay for or confirm receipt of it, and
 * view its courier info. The order id travels in the launch Intent under "arge_orderid" and is
 * reused for every request. onCreate fetches logistics once into two fields, and onResume fetches
 * the order detail each time the screen comes back. The detail response drives showOrderDetail,
 * which rebuilds the product rows and picks the status text, colour and action buttons. Cancelling
 * closes the screen on success, while confirming receipt reloads the detail so the new status is
 * drawn.
 */
package com.alnevex.zjy.alliance.view.personal.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.CancelOrderQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ConfirmOrderQuery;
import com.alnevex.zjy.alliance.api.request.shopping.LogisticsQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingDetailQuery;
import com.alnevex.zjy.alliance.api.response.shopping.LogisticsResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingDetailResponse;
import com.alnevex.zjy.alliance.binding.ActivityOrderDetailBinding;
import com.alnevex.zjy.alliance.binding.DialogExpressBinding;
import com.alnevex.zjy.alliance.binding.ViewOrderItemLayoutBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.shopping.ProductDetailActivity;
import com.alnevex.zjy.alliance.view.shopping.ShoppingPayActivity;

public class OrderDetailActivity extends AppActivity {
    private ActivityOrderDetailBinding binding;
    /**
     * Alias of this, kept so the anonymous callbacks and lambdas below can pass the activity as a
     * Context without writing OrderDetailActivity.this.
     */
    private AppActivity activity;
    /**
     * Filled only by a successful loadLogistics response and read when the courier dialog opens;
     * until then, or after a failed request, both stay null.
     */
    private String logisticsCode;
    private String logisticsName;

    /**
     * Launches this screen, storing the order id under "arge_orderid", the key every request here
     * reads back from getIntent().
     */
    public static void start(Context context, String orderid) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("arge_orderid", orderid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        activity = this;
        setStatusBarColor(R.color.color_ffffff);
        setTitleWithColor("订单详情", 2);
        setNavigationStyle(2, 3);
        // Courier info is fetched once per creation, while the order detail itself is fetched in
        // onResume, so the detail request runs right after this on first launch too.
        loadLogistics(getIntent().getStringExtra("arge_orderid"));
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after coming back from
        // ShoppingPayActivity, so the status and buttons reflect the latest server state.
        loadOrderDetail();
    }

    /**
     * 请求订单详情
     */
    private void loadOrderDetail() {
        ShoppingDetailQuery query = new ShoppingDetailQuery();
        query.orderId = getIntent().getStringExtra("arge_orderid");
        BaseRequest<ShoppingDetailQuery> request = new BaseRequest<>(query);
        // The request is signed before it is handed to the HTTP client; every request in this
        // class follows this build, sign, send order.
        request.sign(activity);
        // onStart shows a blocking loading dialog and onFinish dismisses it; a successful response
        // is cast to ShoppingDetailResponse and rendered by showOrderDetail.
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/detail", request, ShoppingDetailResponse.class, new ApiCallbackBase() {
            @Override
            public void onStart() {
                DialogFactory.getInstance().showLoading(activity, true);
            }

            @Override
            public void onSuccess(Object data) {
                handleDetail(((ShoppingDetailResponse) data));
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            public void handleDetail(ShoppingDetailResponse data) {
                showOrderDetail(data);
            }
        });
    }

    /**
     * 展示订单详情信息
     */
    private void showOrderDetail(ShoppingDetailResponse data) {
        // Renders a whole response onto the bound layout; it may run many times per screen, so
        // every row it adds is cleared first, and views a status case does not touch keep their
        // previous visibility.
        binding.costTv.setText("¥" + String.valueOf(data.totalPayAmount));
        binding.couponLayout.setVisibility(View.GONE);
        binding.integralLayout.setVisibility(View.GONE);
        binding.orderId.setText("订单号:" + data.orderCode);
        binding.orderTime.setText("下单时间:" + data.createTimeStr);
        // logisticsType 1 is self pickup, so the courier and recipient section is hidden; any
        // other value is treated as express delivery.
        if (data.logisticsType == 1) {//自提
            binding.expressage.setVisibility(View.GONE);
            binding.logisticsType.setText("现场取货");
        } else {//快递
            binding.expressage.setVisibility(View.VISIBLE);
            binding.logisticsType.setText("快递");
            binding.name.setText("收货人:" + data.recipientName);
            binding.tel.setText(data.recipientTel);
            // The address is plain concatenation of province, city, region and street with no
            // separators between them.
            binding.location.setText("收货地址:" + data.provinceName + data.cityName + data.reginName + data.recipientAddress);
        }
        // Clearing before the loop keeps repeated loads (each onResume, each confirmation) from
        // stacking duplicate product rows.
        binding.itemLayout.removeAllViews();
        for (int i = 0; i < data.orderProductDetailList.size(); i++) {
            final ShoppingDetailResponse.OrderProductDetailListBean bean = data.orderProductDetailList.get(i);
            ViewOrderItemLayoutBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_order_item_layout, null, false);
            // Width -1 is MATCH_PARENT; each row is a fixed 100dp tall, converted to pixels for
            // this device.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, CommonUtils.dp2px(activity, 100.0F));
            // The same default drawable is shown while the image loads and if loading fails.
            Glide.with(activity).load(bean.headPath).placeholder(R.drawable.img_default).error(R.drawable.img_default).into(itemBinding.img);
            itemBinding.titleTv.setText(bean.productName);
            itemBinding.number.setText("x" + bean.num);
            itemBinding.specification.setText("规格:" + bean.attrJson);
            itemBinding.cost.setText("¥" + String.valueOf(bean.salesPrice));
            // bean is final so the lambda can capture it; tapping a row opens that product by its
            // priceId and productId.
            itemBinding.getRoot().setOnClickListener(v -> ProductDetailActivity.launch(activity, bean.priceId, bean.productId));
            binding.itemLayout.addView(itemBinding.getRoot(), layoutParams);
        }
        // Statuses 1 and 7 are handled identically as awaiting payment; any value outside 1 to 7
        // leaves the status views unchanged.
        switch (data.orderStatus) {
            case 1:
                binding.status.setText("待付款");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_ef4b5d));
                binding.statusLayout.setVisibility(View.VISIBLE);
                binding.cancelOrder.setVisibility(View.VISIBLE);
                binding.payNow.setVisibility(View.VISIBLE);
                // Cancel and pay use data.id from the response, whereas confirmReceipt uses the id
                // from the Intent.
                binding.cancelOrder.setOnClickListener(view -> cancelOrder(data.id));
                // Opens the payment screen with the order total and id; the trailing 2 is passed
                // as given.
                binding.payNow.setOnClickListener(view -> ShoppingPayActivity.start(activity, data.totalPayAmount, data.id, 2));
                break;
            // Awaiting shipment: the user has no action to take, so the whole action bar is
            // hidden.
            case 2:
                binding.status.setText("待发货");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_fda929));
                binding.statusLayout.setVisibility(View.GONE);
                break;
            case 3:
                binding.status.setText("待收货");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_fda929));
                binding.statusLayout.setVisibility(View.VISIBLE);
                binding.confirmPackage.setVisibility(View.VISIBLE);
                // Awaiting receipt: confirm is always offered, but the courier-info button only
                // appears for express orders, since self pickup has no tracking data.
                if (data.logisticsType == 1) {//自提没有物流详情
                    binding.watchPackage.setVisibility(View.GONE);
                } else {//快递有物流详情
                    binding.watchPackage.setVisibility(View.VISIBLE);
                }
                break;
            // Received: pay and confirm are hidden; the courier-info button follows the same
            // delivery-type rule as status 3.
            case 4:
                binding.status.setText("已收货");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_888888));
                binding.payNow.setVisibility(View.GONE);
                binding.confirmPackage.setVisibility(View.GONE);
                if (data.logisticsType == 1) {//自提没有物流详情
                    binding.watchPackage.setVisibility(View.GONE);
                } else {//快递有物流详情
                    binding.watchPackage.setVisibility(View.VISIBLE);
                }
                break;
            // Completed and cancelled orders (5 and 6) hide the action bar entirely.
            case 5:
                binding.status.setText("交易完成");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_888888));
                binding.statusLayout.setVisibility(View.GONE);
                break;
            case 6:
                binding.status.setText("交易取消");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_888888));
                binding.statusLayout.setVisibility(View.GONE);
                break;
            case 7:
                binding.status.setText("待付款");
                binding.status.setTextColor(activity.getResources().getColor(R.color.color_ef4b5d));
                binding.statusLayout.setVisibility(View.VISIBLE);
                binding.cancelOrder.setVisibility(View.VISIBLE);
                binding.payNow.setVisibility(View.VISIBLE);
                binding.cancelOrder.setOnClickListener(view -> cancelOrder(data.id));
                binding.payNow.setOnClickListener(view -> ShoppingPayActivity.start(activity, data.totalPayAmount, data.id, 2));
                break;
        }
    }


    /**
     * 请求取消订单
     */
    private void cancelOrder(String orderId) {
        CancelOrderQuery query = new CancelOrderQuery();
        query.orderId = orderId;
        BaseRequest<CancelOrderQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        // Cancelling expects no payload, so the response class is Object.
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/cancelOrder", request, Object.class, new ApiCallbackBase<Object>() {

            @Override
            public void onStart() {
                DialogFactory.getInstance().showLoading(activity, true);
            }

            @Override
            public void onSuccess(Object data) {
                // A successful cancel closes this screen rather than re-rendering it.
                finish();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Exception e) {
                // The loading dialog is dismissed here as well as in onFinish.
                handleError(e);
                dismissLoading();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }
        });
    }

    /**
     * 添加事件监听
     */
    private void setListeners() {
        // Builds a fresh courier dialog on each tap, showing the company and tracking number
        // cached by loadLogistics.
        binding.watchPackage.setOnClickListener(new View.OnClickListener() {//查看物流
            @Override
            public void onClick(View v) {
                DialogExpressBinding expressBinding = DataBindingUtil.inflate(LayoutInflater.from(OrderDetailActivity.this), R.layout.dialog_express, null, false);
                expressBinding.tvExpressCompany.setText("快递公司: " + logisticsName);
                expressBinding.tvExpressId.setText("快递单号：" + logisticsCode);
                // custom_dialog styles the window; the view comes from dialog_express so the close
                // control can dismiss it.
                AlertDialog expressDialog = new AlertDialog.Builder(OrderDetailActivity.this, R.style.custom_dialog)
                        .setView(expressBinding.getRoot())
                        .create();
                expressBinding.layoutClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expressDialog.dismiss();
                    }
                });
                // Besides the close control, touching outside the dialog also dismisses it.
                expressDialog.setCanceledOnTouchOutside(true);
                expressDialog.show();
            }
        });
        binding.confirmPackage.setOnClickListener(v -> {
            // Only the positive button acts; the negative button and cancel listener are empty, so
            // both just close the prompt.
            DialogFactory.getInstance().showConfirm(activity, true, "确认收货", "是否确认收货", "确认", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirms using the Intent's order id rather than a value from the
                            // last response.
                            confirmReceipt(getIntent().getStringExtra("arge_orderid"));
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        });

    }

    /**
     * 请求确认收货
     */
    private void confirmReceipt(String orderId) {
        ConfirmOrderQuery query = new ConfirmOrderQuery();
        query.orderId = orderId;
        BaseRequest<ConfirmOrderQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/confirm", request, Object.class, new ApiCallbackBase<Object>() {
            @Override
            public void onStart() {
                // Uses a loading dialog with a message instead of the plain one used by the other
                // requests.
                DialogFactory.getInstance().showLoadingMessage(activity, true, "确认中");
            }

            @Override
            public void onSuccess(Object data) {
                // Reloads the detail so the status moves on and the buttons are redrawn from the
                // new response.
                loadOrderDetail();
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }
        });
    }

    /**
     * 请求物流信息
     */
    private void loadLogistics(String orderId) {
        LogisticsQuery query = new LogisticsQuery();
        query.orderId = orderId;
        BaseRequest<LogisticsQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        // Every callback except onSuccess is empty, so this request shows no loading UI and fails
        // silently.
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/logistics", request, LogisticsResponse.class, new ApiCallbackBase() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                handleLogistics((LogisticsResponse) data);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            public void handleLogistics(LogisticsResponse data) {
                // Only these two strings are kept; they are read later by the courier dialog.
                logisticsCode = data.logisticsCode;
                logisticsName = data.logisticsName;
            }
        });
    }
}
