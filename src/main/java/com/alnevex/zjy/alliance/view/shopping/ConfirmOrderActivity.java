package com.alnevex.zjy.alliance.view.shopping;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alnevex.nutil.AppLog;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.personal.DefaultAddressQuery;
import com.alnevex.zjy.alliance.api.request.shopping.CreateShopOrderQuery;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.api.response.shopping.CreateShopOrderResponse;
import com.alnevex.zjy.alliance.binding.ShopConfirmOrderBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.personal.address.AddressActivity;
import com.alnevex.zjy.alliance.view.shopping.adapter.ShoppingProductOrderAdapter;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderProductModel;
import com.alnevex.zjy.alliance.widget.actonresult.ActivityResultHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends AppActivity {

    private ShopConfirmOrderBinding binding;
    private ShoppingProductOrderAdapter adapter;

    private List<ShopOrderProductModel> productList;
    /**
     * Starts at 1, so no address is required until the delivery picker returns the mail option
     * (2).
     */
    private int deliveryType = 1;   // 1 自提 2 邮寄
    /**
     * Id of the chosen address. 0 means none is set, and submitOrder refuses a mail order while it
     * is 0.
     */
    private int addressId;
    /**
     * Sum over the products of quantity times sales price. It is handed to the payment screen once
     * the order is created.
     */
    private double totalPrice;
    /**
     * Null until the first request's onStart builds it. Later starts call show() on the same
     * instance instead of building a new one.
     */
    private AlertDialog loadingDialog;

    /**
     * The list is stored under the key that initProducts reads back, so the two strings must
     * match.
     */
    public static void start(Context context, ArrayList<ShopOrderProductModel> productList) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putParcelableArrayListExtra("shopCart_and_product_model", productList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_comfirm_order);
        setTitleWithColor("提交订单", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.white);
        initProducts();
        bindClickListeners();
        loadDefaultAddress();
    }

    /**
     * Fetches the user's default address and fills it into the views. This also runs again when
     * the address picker comes back without a selection.
     */
    private void loadDefaultAddress() {
        DefaultAddressQuery query = new DefaultAddressQuery();
        query.cusId = UserPreference.getInstance().getUserId();
        BaseRequest request = new BaseRequest<>(query);
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithClass("cusContact/queryDefault", request, AddressListResponse.class, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object data) {
                showDefaultAddress((AddressListResponse) data);
            }

            @Override
            public void onStart() {
                // Only the first request creates the dialog. Any later start, from either request,
                // reuses it.
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.getInstance().createLoadingDialog(ConfirmOrderActivity.this, true, "正在加载", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                } else {
                    loadingDialog.show();
                }
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                loadingDialog.dismiss();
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

            public void showDefaultAddress(AddressListResponse data) {
                showAddress(data);
                // showAddress always makes the block visible, so this hides it again for pickup
                // (deliveryType 1) while the loaded values stay in the views.
                binding.clAddress.setVisibility(deliveryType == 2 ? View.VISIBLE : View.GONE);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * With data, fills in name, phone and the address built from province, city, region and
     * street, and records the id. With null, shows the no-address row and resets addressId to 0,
     * which blocks a mail order.
     */
    private void showAddress(AddressListResponse data) {
        binding.clAddress.setVisibility(View.VISIBLE);
        if (data != null) {
            binding.tvCusTel.setText(data.tel);
            binding.clCusMsg.setVisibility(View.VISIBLE);
            binding.llNoAddress.setVisibility(View.GONE);
            binding.tvCusName.setText("收货人：" + data.linkman);
            String area = data.provinceName + data.cityName + data.regionName + data.address;
            binding.tvCusAdr.setText("收货地址：" + area);
            addressId = data.id;
        } else {
            binding.llNoAddress.setVisibility(View.VISIBLE);
            binding.clCusMsg.setVisibility(View.GONE);
            addressId = 0;
        }
    }

    private void bindClickListeners() {
        binding.clDiscountCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDiscountActivity.start(ConfirmOrderActivity.this);
            }
        });
        binding.clPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, ShopSelectExpressActivity.class);
                // Passes the current option to the picker as 11 for pickup or 10 for mail; the
                // callback reads the same codes back as result codes.
                intent.putExtra("type", deliveryType == 1 ? 11 : 10);
                new ActivityResultHelper(ConfirmOrderActivity.this).startForResult(intent, 55, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Only result codes 11 and 10 change anything. Any other result leaves
                        // deliveryType, the label and the address block as they were.
                        if (resultCode == 11) {
                            deliveryType = 1;
                            binding.clAddress.setVisibility(View.GONE);
                            binding.tvExpress.setText("现场取货");
                        } else if (resultCode == 10) {
                            deliveryType = 2;
                            binding.clAddress.setVisibility(View.VISIBLE);
                            binding.tvExpress.setText("快递 免邮费");
                        }
                    }
                });
            }
        });
        binding.clAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, AddressActivity.class);
                intent.putExtra("order_select_adr", true);
                new ActivityResultHelper(ConfirmOrderActivity.this).startForResult(intent, 55, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        // Result 101 with data is treated as a selection. Any other outcome
                        // reloads the default address, which sets addressId to 0 if the server
                        // returns no address.
                        if (resultCode == 101 && data != null) {
                            AddressListResponse select_adr = data.getParcelableExtra("select_adr");
                            AppLog.e("onActivityResult");
                            // If the extra is missing, the views and addressId keep their previous
                            // values.
                            if (select_adr != null) {
                                binding.tvCusName.setText("收货人：" + select_adr.linkman);
                                binding.tvCusTel.setText(select_adr.tel);
                                String detail = select_adr.provinceName + select_adr.cityName + select_adr.regionName + select_adr.address;
                                binding.tvCusAdr.setText("收货地址：" + detail);
                                addressId = select_adr.id;
                                // Made visible here whatever deliveryType currently is.
                                binding.clAddress.setVisibility(View.VISIBLE);
                                binding.clCusMsg.setVisibility(View.VISIBLE);
                                binding.llNoAddress.setVisibility(View.GONE);
                            }
                        } else {
                            loadDefaultAddress();
                        }
                    }
                });
            }
        });
        binding.tvConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the productList field, which the adapter listener replaces on each change,
                // so the latest quantities go into the order.
                submitOrder(productList);
            }
        });
    }

    /**
     * Reads the products back from the Intent. When the extra is absent, no adapter is attached
     * and productList stays null.
     */
    private void initProducts() {
        productList = getIntent().getParcelableArrayListExtra("shopCart_and_product_model");
        if (productList != null) {
            adapter = new ShoppingProductOrderAdapter(this, productList);
            // Whenever the adapter reports a changed list, this recomputes the total and adopts
            // the new list as productList, keeping the label, totalPrice and the submitted cart in
            // step.
            adapter.setListener(new ShoppingProductOrderAdapter.OrderListChangeListener() {
                @Override
                public void onProductsChanged(List<ShopOrderProductModel> newList) {
                    double sum = 0;
                    for (int i = 0; i < newList.size(); i++) {
                        ShopOrderProductModel model = newList.get(i);
                        // Each step goes through CommonUtils multiply2 and add2 instead of raw
                        // double operators. For example, 2 at 9.9 plus 1 at 5 gives 19.8 + 5 =
                        // 24.8.
                        sum = CommonUtils.add2(sum, CommonUtils.multiply2(model.quantity, model.salesPrice));
                    }
                    totalPrice = sum;
                    binding.tvOrderPrice.setText("\u00A5" + String.valueOf(sum));
                    productList = newList;
                }
            });
            binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.mRecyclerView.setNestedScrollingEnabled(false);
            binding.mRecyclerView.setAdapter(adapter);
            // Computes the initial total the same way as the listener, so the label and totalPrice
            // are correct before any change is reported.
            double sum = 0;
            for (int i = 0; i < productList.size(); i++) {
                ShopOrderProductModel model = productList.get(i);
                sum = CommonUtils.add2(sum, CommonUtils.multiply2(model.quantity, model.salesPrice));
            }
            totalPrice = sum;
            binding.tvOrderPrice.setText("\u00A5" + String.valueOf(sum));
        }
    }

    public void submitOrder(List<ShopOrderProductModel> list) {

        CreateShopOrderQuery query = new CreateShopOrderQuery();
        query.cusId = UserPreference.getInstance().getUserId();
        // cartIds is the products' shopId values joined by commas. One item gives its id alone,
        // and three give, for example, 3,7,9.
        if (list.size() == 1) {
            query.cartIds = list.get(0).shopId;
        } else {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                s.append("," + list.get(i).shopId);
            }
            // Drops the comma that the loop puts before the first id.
            query.cartIds = s.substring(1, s.length()).toString();
        }
        query.logisticsType = deliveryType;
        // A mail order needs an address: with addressId 0 a toast is shown and no request is sent.
        // A pickup order sends a null contactId.
        if (deliveryType == 2) {
            if (addressId == 0) {
                showToast("请选择收货地址");
                return;
            }
            query.contactId = String.valueOf(addressId);
        } else {
            query.contactId = null;
        }
        query.source = 3;

        BaseRequest request = new BaseRequest<>(query);
        request.sign(this);
        // On success, the payment screen receives totalPrice as computed on this screen, not a
        // value from the response, together with the returned orderId.
        AllianceHttpClient.getInstance().requestWithClass("cusOrder/coupon/createOrder", request, CreateShopOrderResponse.class,new ApiCallbackBase() {
            @Override
            public void onSuccess(Object data) {
                onOrderCreated((CreateShopOrderResponse) data);
            }

            @Override
            public void onStart() {
                if (loadingDialog == null) {
                    loadingDialog = DialogFactory.getInstance().createLoadingDialog(ConfirmOrderActivity.this, true, "正在加载", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                } else {
                    loadingDialog.show();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                loadingDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            public void onOrderCreated(CreateShopOrderResponse data) {
                AppLog.e(data.toString());
                loadingDialog.dismiss();
                ShoppingPayActivity.start(mContext, totalPrice, data.orderId, 1);
                // Finishing removes this screen, so going back from payment does not return to an
                // order that has already been submitted.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.e("onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the dialog keeps its window from outliving the activity. The field is kept, so
        // a request that answers later only dismisses a dialog that is no longer showing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
