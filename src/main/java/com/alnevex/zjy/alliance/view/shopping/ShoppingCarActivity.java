/*
 * Shows the signed-in user's cart as a paged list, keeps a running total of ticked lines and hands
 * them to checkout. onResume reloads page 1 through loadCartList, and scrolling to the exact
 * bottom appends the next page. The adapter's items are the cart beans followed by one
 * OrderListChangeListener entry, which is why several counts subtract one. Row ticks, the
 * select-all box, quantity taps and deletes all go through selectedBeans and updateTotal, so the
 * list, the total text and checkout stay in step. onPause posts each bean's quantity back to the
 * server, one request per bean.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnevex.nutil.AppLog;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCarDeleteQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCarSaveQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCartListQuery;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarListResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarSaveResponse;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.ActivityHolder;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.shopping.adapter.OrderListChangeListener;
import com.alnevex.zjy.alliance.view.shopping.adapter.ShoppingCarAdapter;
import com.alnevex.zjy.alliance.view.shopping.adapter.ShoppingCarDelegate;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarActivity extends AppActivity implements ShoppingCarDelegate.OnShoppingCarListener {
    private ShoppingCarBinding binding;
    private ShoppingCarAdapter cartAdapter;
    /**
     * Beans currently ticked, from which the commit button builds the order. totalPrice is kept as
     * the sum of salesPrice × num over these beans.
     */
    private List<ShoppingCarListResponse.ListBean> selectedBeans = new ArrayList<>();
    /**
     * Next page number to request. loadCartList sets it to 2 after a fresh load and adds 1 after
     * each appended page.
     */
    private int currentPage = 1;
    /**
     * True while an appended page request is in flight.
     */
    private boolean loadingMore = false;
    private final int loginRequestCode = 12;
    /**
     * Running sum that is changed only by updateTotal or reset to zero. It is shown with
     * String.valueOf, for example 35.0.
     */
    private double totalPrice = 0.00;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping_car);
        setTitleWithColor("购物车", 2);
        setStatusBarColor(R.color.color_ffffff);
        setNavigationStyle(2, 3);
        initView();
        // Login is launched for a result, but onActivityResult only defers to super. The cart is
        // reloaded in onResume when this activity comes back.
        if (!UserPreference.getInstance().isLoggedIn()) {
            LoginActivity.launchForResult(this, loginRequestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts over: the total, the select-all box and the selection are cleared,
        // and page 1 replaces the list. No ticks survive a return from another screen.
        totalPrice = 0.00;
        binding.tvTotalPrice.setText(String.valueOf(totalPrice));
        binding.cbSelectAll.setChecked(false);
        if (UserPreference.getInstance().isLoggedIn()) {
            currentPage = 1;
            selectedBeans.clear();
            loadCartList(String.valueOf(currentPage), false);
        } else {
            // When signed out, the empty view is shown and the checkout bar is hidden.
            binding.recyclerList.showEmpty();
            binding.rlOrder.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        binding.tvTotalPrice.setText(String.valueOf(totalPrice));
        cartAdapter = new ShoppingCarAdapter(this, this);
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerList.setAdapter(cartAdapter);
        binding.recyclerList.getmRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Stays -1 for layout managers other than LinearLayoutManager, so the
                    // comparison below cannot match. This branch only logs.
                    int lastVisibleItem = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    int itemCount = recyclerView.getLayoutManager().getItemCount();
                    if (lastVisibleItem == (itemCount - 1)) {
                        AppLog.d("onScrollStateChanged");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChild != null) {
                    int lastChildBottom = lastChild.getBottom();
                    int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);

                    //判断lastChildView的bottom值跟recyclerBottom
                    //判断lastPosition是不是最后一个position
                    //如果两个条件都满足则说明是真正的滑动到了底部
                    if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1 && !loadingMore) {
                        AppLog.d("onScrolled");
                        loadingMore = true;
                        loadCartList(String.valueOf(currentPage), true);
                    }
                }
            }
        });
        // Tapping the empty view closes the cart.
        binding.recyclerList.getEmptyView().setOnClickListener((v) -> finish());
        //进入确认订单Avtivity
        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedBeans.size() < 1) {
                    showToast("您还没有选择宝贝哦");
                } else {
                    ArrayList<ShopOrderProductModel> orderProductModels = new ArrayList<>();
                    for (int i = 0; i < selectedBeans.size(); i++) {
                        ShoppingCarListResponse.ListBean bean = selectedBeans.get(i);
                        ShopOrderProductModel shopOrderProductModel = new ShopOrderProductModel();
                        shopOrderProductModel.costPrice = bean.costPrice;
                        shopOrderProductModel.headPath = bean.headPath;
                        shopOrderProductModel.productName = bean.productName;
                        shopOrderProductModel.priceId = bean.priceId;
                        shopOrderProductModel.salesPrice = bean.salesPrice;
                        // The cart line's own id is carried as shopId.
                        shopOrderProductModel.shopId = bean.id;
                        shopOrderProductModel.specJson = bean.specJson;
                        shopOrderProductModel.stockNum = bean.stockNum;
                        shopOrderProductModel.quantity = bean.num;
                        // Lines whose quantity exceeds stock are left out with a toast, and
                        // checkout still opens with the lines that passed.
                        if (bean.num <= shopOrderProductModel.stockNum) {
                            orderProductModels.add(shopOrderProductModel);
                        } else {
                            showToast(bean.productName + "库存不足");
                        }

                    }
                    ConfirmOrderActivity.start(ShoppingCarActivity.this, orderProductModels);
                }
            }
        });

        //全选
        binding.cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the names of beans that cannot be ticked, each followed by "、". For
                // example, A and B give "A、B、", which is trimmed below to "A、B".
                StringBuilder stringBuilder = new StringBuilder();
                List<Object> list = cartAdapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    // Skips the trailing OrderListChangeListener entry and anything else that is
                    // not a cart bean.
                    if (!(list.get(i) instanceof ShoppingCarListResponse.ListBean)) {
                        continue;
                    }
                    ShoppingCarListResponse.ListBean bean = (ShoppingCarListResponse.ListBean) list.get(i);
                    // The box's state after the click decides the direction. Checked ticks every
                    // eligible unticked bean, and unchecked unticks every ticked one.
                    if (binding.cbSelectAll.isChecked()) {
                        if (!bean.isSelect) {
                            //已失效或者判断库存
                            if (bean.status != 3 && bean.num <= bean.stockNum) {
                                bean.isSelect = true;
                                updateTotal(bean.salesPrice, bean.num, true);
                                //添加选择的bean
                                selectedBeans.add(bean);
                            } else {
                                stringBuilder.append(bean.productName + "、");
                            }
                        }
                    } else {
                        if (bean.isSelect) {
                            bean.isSelect = false;
                            selectedBeans.remove(bean);
                            updateTotal(bean.salesPrice, bean.num, false);
                        }
                    }
                }
                binding.tvTotalPrice.setText(String.valueOf(totalPrice));
                if (stringBuilder.length() > 0) {
                    showToast(stringBuilder.substring(0, stringBuilder.length() - 1).toString() + "库存不足或已失效");
                }
                // A full refresh is used because any number of rows may have changed.
                cartAdapter.notifyDataSetChanged();
            }
        });
    }

    //更新总量
    private double updateTotal(double salesPrice, int num, boolean isAdd) {
        // Adds or subtracts salesPrice × num through CommonUtils. For example, with total 10,
        // price 12.5 and num 2, adding gives 10 + 25 = 35 and removing gives 10 − 25 = −15. Every
        // caller in this class ignores the return value and reads totalPrice.
        if (isAdd) {
            totalPrice = CommonUtils.add2(totalPrice, CommonUtils.multiply2(salesPrice, num));
        } else {
            totalPrice = CommonUtils.subtract2(totalPrice, CommonUtils.multiply2(salesPrice, num));
        }
        return totalPrice;
    }

    //加载购物车列表
    private void loadCartList(String currentPage, boolean extendable) {
        ShoppingCartListQuery listQuery = new ShoppingCartListQuery();
        listQuery.cusId = UserPreference.getInstance().getUserId();
        listQuery.currentPage = currentPage;
        // Pages are requested nine at a time, and the request is signed before it is sent.
        listQuery.pageSize = "9";
        BaseRequest<ShoppingCartListQuery> request = new BaseRequest<>(listQuery);
        request.sign(mContext);
        AllianceHttpClient.getInstance().requestWithClass("cusCart/list", request, ShoppingCarListResponse.class, new ApiCallbackBase() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object ret) {
                handleList((ShoppingCarListResponse) ret);
            }

            private void handleList(ShoppingCarListResponse ret) {
                // An empty appended page changes nothing and leaves currentPage as it was, so the
                // next scroll to the bottom asks for the same page again.
                if (extendable && ret.size < 1) {
                    return;
                }
                if (!extendable) {
                    // An empty first page adds no trailing entry, so the list has zero items and
                    // the checkout bar is hidden.
                    if (ret.size == 0) {
                        ArrayList<Object> objectArrayList = new ArrayList<>();
                        cartAdapter.setItems(objectArrayList);
                        cartAdapter.notifyDataSetChanged();
                        binding.rlOrder.setVisibility(View.INVISIBLE);
                    } else {
                        List<Object> orderChangeListener = new ArrayList<>();
                        orderChangeListener.addAll(ret.list);
                        // The trailing entry goes after all beans, so the item count is beans + 1.
                        // For example, 9 beans give 10 items.
                        orderChangeListener.add(new OrderListChangeListener());
                        cartAdapter.setItems(orderChangeListener);
                        cartAdapter.notifyDataSetChanged();
                        binding.rlOrder.setVisibility(View.VISIBLE);
                    }
                    ShoppingCarActivity.this.currentPage = 2;
                } else {
                    List<Object> itemList = cartAdapter.getItems();
                    //重置所有list的选中状态
                    for (int i = 0; i < itemList.size() - 1; i++) {
                        if (itemList.get(i) instanceof ShoppingCarListResponse.ListBean) {
                            ((ShoppingCarListResponse.ListBean) itemList.get(i)).isSelect = false;
                        }

                    }
                    selectedBeans.clear();
                    //重置全选框的选择状态
                    binding.cbSelectAll.setChecked(false);
                    totalPrice = 0;
                    binding.tvTotalPrice.setText(String.valueOf(totalPrice));
                    // New beans are inserted at size − 1 so the trailing entry stays last. For
                    // example, 10 items (9 beans plus the trailer) take the next page starting at
                    // index 9.
                    cartAdapter.getItems().addAll(itemList.size() - 1, ret.list);
                    cartAdapter.notifyDataSetChanged();
                    ShoppingCarActivity.this.currentPage += 1;
                }

            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                // Any failed load, including an appended page, shows the empty view.
                binding.recyclerList.showEmpty();
            }

            @Override
            public void onFinish() {
                // Every outcome, including no network, ends here.
                if (extendable) {
                    // Cleared only for appended loads, since only they set it, so the next scroll
                    // to the bottom can request again.
                    loadingMore = false;
                }
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends each bean's current num, with its id and priceId, to cusCart/save, so quantity
        // changes made here are posted when the screen is left. The replies are not acted on.
        List<Object> listBeans = cartAdapter.getItems();
        for (int i = 0; i < listBeans.size(); i++) {
            Object obj = listBeans.get(i);
            if (obj instanceof ShoppingCarListResponse.ListBean) {
                saveCartItem((ShoppingCarListResponse.ListBean) obj, i);
            }
        }
    }

    /**
     * 保存当前条目
     *
     * @param bean 当前操作的bean
     * @param pos  当前的position
     */
    private void saveCartItem(final ShoppingCarListResponse.ListBean bean, int pos) {
        ShoppingCarSaveQuery shoppingCarSaveQuery = new ShoppingCarSaveQuery();
        shoppingCarSaveQuery.cusId = UserPreference.getInstance().getUserId();
        shoppingCarSaveQuery.id = bean.id;
        shoppingCarSaveQuery.num = String.valueOf(bean.num);
        shoppingCarSaveQuery.priceId = bean.priceId;
        BaseRequest<ShoppingCarSaveQuery> request = new BaseRequest<>(shoppingCarSaveQuery);
        // Signed with the activity that ActivityHolder reports as current, not with this one.
        request.sign(ActivityHolder.getInstance().getCurrentActivity());
        AllianceHttpClient.getInstance().requestWithClass("cusCart/save", request, ShoppingCarSaveResponse.class, new ApiCallbackBase<ShoppingCarSaveResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ShoppingCarSaveResponse t) {
                handleSave(t);
            }

            private void handleSave(ShoppingCarSaveResponse t) {
            }

            @Override
            public void onError(Exception e) {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectChanged(boolean isSelected, ShoppingCarListResponse.ListBean itemData, int position) {
        if (isSelected) {
            selectedBeans.add(itemData);
            //若当前全选了，则 改变全选的状态
            if (selectedBeans.size() == cartAdapter.getItems().size() - 1) {
                binding.cbSelectAll.setChecked(true);
            }
        } else {
            selectedBeans.remove(itemData);
            // Unticking any row clears select-all.
            binding.cbSelectAll.setChecked(false);
        }
        // The line counts with its full num. For example, price 12.5 × num 2 moves the total by
        // 25.
        updateTotal(itemData.salesPrice, itemData.num, isSelected);
        binding.tvTotalPrice.setText(String.valueOf(totalPrice));
        cartAdapter.notifyItemChanged(position);
    }

    @Override
    public void onQuantityChanged(boolean isPlus, boolean isSelected, ShoppingCarListResponse.ListBean dataBean, int position) {
        cartAdapter.notifyItemChanged(position);
        if (isSelected) {
            // Moves the total by one unit price per tap, e.g. 12.5 up or down, for a ticked line
            // only; the delegate passes the bean's isSelect flag.
            updateTotal(dataBean.salesPrice, 1, isPlus);
            binding.tvTotalPrice.setText(String.valueOf(totalPrice));
        }
    }


    @Override
    public void onItemLongClick(final ShoppingCarListResponse.ListBean dataBean, final int position) {
        // Runs only when the dialog's confirm button is tapped; the other two listeners passed to
        // the dialog are null.
        DialogInterface.OnClickListener acceptListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShoppingCarDeleteQuery deleteQuery = new ShoppingCarDeleteQuery();
                deleteQuery.cusId = UserPreference.getInstance().getUserId();
                deleteQuery.ids = dataBean.id;
                BaseRequest<ShoppingCarDeleteQuery> request = new BaseRequest<>(deleteQuery);
                request.sign(mContext);
                AllianceHttpClient.getInstance().requestWithClass("cusCart/delete", request, Object.class, new ApiCallbackBase<Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object t) {
                        // Only a ticked bean is counted in the total and the checkout, so only then is
                        // it dropped from both.
                        if (dataBean.isSelect) {
                            selectedBeans.remove(dataBean);
                            updateTotal(dataBean.salesPrice, dataBean.num, false);
                            binding.tvTotalPrice.setText(String.valueOf(totalPrice));
                        }

                        //如果只长度为2，说明只有一条数据，结合结算条件，再删除他时，则想要隐藏结算条件布局
                        //否则，直接移除当前的bean
                        if (cartAdapter.getItems().size() == 2) {
                            // Clearing also drops the trailing entry, leaving the same empty state
                            // as an empty first page.
                            cartAdapter.getItems().clear();
                            binding.rlOrder.setVisibility(View.INVISIBLE);
                        } else {
                            cartAdapter.getItems().remove(dataBean);
                        }
                        cartAdapter.notifyDataSetChanged();

                    }



                    @Override
                    public void onError(Exception e) {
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
        };
        // The bean is removed only after confirmation and a successful server reply. Errors go to
        // handleError and leave the list as it was.
        DialogFactory.getInstance().showConfirmDialog(this, true, "删除商品", "宝贝即将离你而去，你确定吗？", "确定", "取消", acceptListener, null, null);
    }
}
