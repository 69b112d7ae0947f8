/*
 * Shows a product page and lets a logged-in user buy it or add it to the cart. On create it loads
 * the product details by price id. On every resume it reloads the spec and price list by product
 * id and refreshes the cart badge. Both bottom buttons open the same spec-and-quantity dialog,
 * which posts a cart save. The buyNow flag, set before the dialog opens, decides whether a
 * successful save goes on to order confirmation. The selection fields (selectedIndex,
 * selectedPrice, specSelected, quantity) live on the activity, so a choice made in one dialog is
 * restored the next time it opens.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.nutil.AppLog;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.AddToShopCartQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ProductDetailsQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ProductSpecQuery;
import com.alnevex.zjy.alliance.api.request.shopping.ShoppingCarNumQuery;
import com.alnevex.zjy.alliance.api.response.shopping.AddToShopCartResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ProductDetailsResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ProductSpecificationResponse;
import com.alnevex.zjy.alliance.api.response.shopping.ShoppingCarNumResponse;
import com.alnevex.zjy.alliance.binding.ActivityProductDetailsBinding;
import com.alnevex.zjy.alliance.binding.DialogShopConfirmBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.shopping.adapter.ProductSpecificationAdapter;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderProductModel;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdItem;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdLoadAdapter;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.DotHintView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */

public class ProductDetailActivity extends AppActivity {
    /**
     * Generated binding for activity_product_details; every view update in this class goes through
     * it.
     */
    private ActivityProductDetailsBinding binding;
    /**
     * Created once in initViewPager and handed to the pager. showProductDetails later pushes the
     * introduce text into it, so initViewPager must run before details arrive.
     */
    private DetailsFragment detailsFragment;
    private CommentFragment commentFragment;
    private PagerAdapter pagerAdapter;
    /**
     * Taken from the "price_id" extra and used only to request the product details.
     */
    private String priceId;
    /**
     * Taken from the "product_id" extra and used on each resume to request the spec and price
     * list.
     */
    private String productId;
    private String introduce;
    private ProductDetailsResponse productDetails;
    /**
     * Set by the tapped button just before the dialog opens and read after a successful cart save.
     * True opens ConfirmOrderActivity; false only adds to the cart.
     */
    private boolean buyNow;
    /**
     * Null until the first spec request succeeds. Until then showDialog does nothing, so both
     * buttons appear inert while specs are loading.
     */
    private List<ProductSpecificationResponse.Prices> prices;
    /**
     * Index of the chosen spec in prices. Any negative value means no selection, because
     * showDialog restores a selection only when it is >= 0. After a buy-now order, -5 is written
     * back here.
     */
    private int selectedIndex = -5;
    private String cartId;
    /**
     * Carries over between dialog openings. It is reset to 1 only when the chosen spec is tapped
     * again to deselect it.
     */
    private int quantity = 1;
    /**
     * Product name shown in the collapsed toolbar; it stays empty until the details arrive.
     */
    private String title = "";
    private List<AdItem> list;
    private Dialog dialog;
    private ProductSpecificationResponse.Prices selectedPrice;
    /**
     * True once a spec is chosen. The quantity buttons and the confirm button refuse to act while
     * it is false.
     */
    private boolean specSelected;
    /**
     * Holds this activity so the anonymous network callbacks can pass it to the loading dialog.
     */
    private ProductDetailActivity activity;

    /**
     * Both ids must be supplied, because the details request and the spec request each use one of
     * them.
     */
    public static void launch(Context context, String priceId, String productId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("price_id", priceId);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the content draw under the status bar; the indicator
        // margin below compensates using the same SDK condition.
        if (Build.VERSION.SDK_INT > 19) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT > 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        activity = this;
        // Ids are read before any request is made. Details use priceId now; specs use productId
        // later, from onResume.
        priceId = getIntent().getStringExtra("price_id");
        productId = getIntent().getStringExtra("product_id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details);
        // Adds the strike-through flag so the cost price reads as the old price.
        binding.tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (Build.VERSION.SDK_INT > 19) {
            LinearLayout.LayoutParams indicatorLayoutParams = (LinearLayout.LayoutParams) binding.layoutIndicator.getLayoutParams();
            // Top margin is 6dp minus the status bar height. The result can be negative and pull
            // the indicator up, which offsets the content drawn under the translucent status bar.
            indicatorLayoutParams.setMargins(0, CommonUtils.dp2px(mContext, 6f) - CommonUtils.getStatusBarHeight(mContext), 0, 0);
            binding.layoutIndicator.setLayoutParams(indicatorLayoutParams);
        }
        // Order matters. initViewPager creates detailsFragment, and showProductDetails, reached
        // through loadProductDetails, calls setData on it.
        initToolbar9();
        initViewPager();
        initClickListeners();
        loadProductDetails(priceId);
    }

    private void initToolbar9() {
        // Fully transparent expanded title, so only the header image shows while the bar is open.
        binding.collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK);
        binding.collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);

        binding.toolbar.setNavigationOnClickListener(view -> finish());

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarTitle.setTextColor(Color.BLACK);
        // Switches the back icon and the small header image by collapse state. toolbarTitle stays
        // GONE in every state; its text is set only on collapse.
        binding.appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.toolbar.setNavigationIcon(R.drawable.back_shop_product);
                    binding.toolbarTitle.setVisibility(View.GONE);
                    binding.toolbarIv.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.toolbar.setNavigationIcon(R.drawable.back_black_24);
                    binding.toolbarTitle.setText(title);
                    binding.toolbarTitle.setVisibility(View.GONE);
                    binding.toolbarIv.setVisibility(View.VISIBLE);

                } else {
                    //中间状态
                    binding.toolbar.setNavigationIcon(R.drawable.back_shop_product);
                    binding.toolbarTitle.setVisibility(View.GONE);
                    binding.toolbarIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOffset(AppBarLayout appBarLayout, int offset) {
                // Fades the small toolbar image in as the bar collapses. Example: a total scroll
                // range of 400 and an offset of -200 give alpha 0.5; offset 0 gives 0, and -400
                // gives 1.
                binding.toolbarIv.setAlpha(Math.abs(offset * 1.0f) / appBarLayout.getTotalScrollRange());
            }


        });

        binding.ivShopCar.setOnClickListener(view -> {
            ShoppingCarActivity.start(this);
        });

    }

    private void initClickListeners() {
        // An empty user id means nobody is logged in, so the login screen opens instead of the
        // dialog.
        binding.tvBuyNow.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(UserPreference.getInstance().getUserId())) {
                buyNow = true;
                AppLog.e("isBuyNow : " + buyNow);
                showDialog();

            } else {
                LoginActivity.launch(mContext);

            }

        });

        // Same login gate as buy now, but clears buyNow so a successful save stays on this page.
        binding.tvAddBuyCar.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(UserPreference.getInstance().getUserId())) {
                buyNow = false;
                showDialog();

            } else {
                LoginActivity.launch(mContext);

            }

        });

        // The two tab headers only move the pager; the page-change listener in initViewPager then
        // updates the tab styling.
        binding.introduceTabLinear.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(0);

        });

        binding.commentTabLinear.setOnClickListener(view -> {
            binding.viewPager.setCurrentItem(1);

        });

    }

    /**
     * Builds a fresh dialog on each call, using the latest prices list and the activity-level
     * selection. It returns silently if details or specs have not arrived.
     */
    private void showDialog() {
        if (productDetails != null && prices != null) {
            DialogShopConfirmBinding dialogShopConfirmBinding = DataBindingUtil.bind(LayoutInflater.from(this).inflate(R.layout.dialog_shop_confirm, null));
            // Flexbox with row wrap lets spec chips of different widths flow onto several lines.
            ProductSpecificationAdapter adapter = new ProductSpecificationAdapter(prices, this);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            dialogShopConfirmBinding.rvSelectItem.setLayoutManager(layoutManager);
            dialogShopConfirmBinding.rvSelectItem.setAdapter(adapter);
            Glide.with(this)

                    .load(productDetails.headPath)
                    .placeholder(R.color.white)
                    .error(R.color.white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(dialogShopConfirmBinding.ivProductSmall);

            // Finds the lowest sales price across all specs to show while nothing is chosen.
            // Example: prices 12.5, 9.9 and 15 leave price at 9.9.
            double price = 0;
            for (int i = 0; i < prices.size(); i++) {
                ProductSpecificationResponse.Prices priceTemp = prices.get(i);
                if (i == 0) {
                    price = priceTemp.salesPrice;
                } else {
                    if (price > priceTemp.salesPrice) {
                        price = priceTemp.salesPrice;
                    }
                }
            }
            // The minimum is kept in the tag so deselecting a spec can show it again without
            // repeating the loop.
            dialogShopConfirmBinding.tvPrice.setTag(price);
            dialogShopConfirmBinding.tvPrice.setText("¥ " + price);

            // A single spec is always preselected, and confirm is enabled only if its stock is at
            // least 1. With several specs, an earlier choice is restored only when a valid index
            // and price survive from before.
            if (prices.size() == 1) {
                ProductSpecificationResponse.Prices p = prices.get(0);
                dialogShopConfirmBinding.tvSelected.setText("已选 ：" + p.specJson);

                selectedIndex = 0;
                selectedPrice = p;
                adapter.setSelectedPosition(0);

                dialogShopConfirmBinding.tvPrice.setText("¥ " + p.salesPrice);
                dialogShopConfirmBinding.tvStockNum.setText("库存量: " + p.stockNum);
                specSelected = true;
                if (p.stockNum < 1) {
                    dialogShopConfirmBinding.tvConfirm.setEnabled(false);
                } else {
                    dialogShopConfirmBinding.tvConfirm.setEnabled(true);
                }
            } else {
                // selectedIndex is not rechecked against the new prices size, which onResume may
                // have reloaded since the choice was made.
                if (selectedIndex >= 0 && selectedPrice != null) {

                    adapter.setSelectedPosition(selectedIndex);
                    dialogShopConfirmBinding.tvSelected.setText("已选 ：" + selectedPrice.specJson);
                    dialogShopConfirmBinding.tvPrice.setText("¥ " + selectedPrice.salesPrice);
                    dialogShopConfirmBinding.tvStockNum.setText("库存量: " + selectedPrice.stockNum);
                    dialogShopConfirmBinding.tvConfirm.setEnabled(true);
                }
            }
            // Chip taps are ignored when there is one spec, since it is already fixed. A sold-out
            // spec shows a toast and changes nothing.
            adapter.setClickListener((view, position, price1) -> {
                if (adapter.getItemCount() != 1) {
                    if (price1.stockNum <= 0) {
                        showToast(price1.specJson + " 已经售罄");

                    } else {
                        dialogShopConfirmBinding.tvConfirm.setEnabled(true);
                        AppLog.e("选择了商品");
                        if (specSelected) {
                            // Tapping the chosen spec again clears the selection. Quantity goes
                            // back to 1, the minimum price returns from the tag, and reduce and
                            // confirm are disabled.
                            if (selectedIndex == position) {
                                adapter.setSelectedPosition(-1);
                                selectedPrice = null;
                                dialogShopConfirmBinding.tvSelected.setText("");
                                quantity = 1;
                                dialogShopConfirmBinding.tvBugMount.setText(String.valueOf(quantity));
                                dialogShopConfirmBinding.tvPrice.setText("¥ " + dialogShopConfirmBinding.tvPrice.getTag());
                                dialogShopConfirmBinding.tvStockNum.setText("");
                                specSelected = false;
                                dialogShopConfirmBinding.ivReduce.setEnabled(false);
                                dialogShopConfirmBinding.tvConfirm.setEnabled(false);

                            } else {
                                // Choosing a different spec keeps the current quantity, even if it
                                // exceeds the new spec's stock. The confirm handler checks stock
                                // again before saving.
                                selectedIndex = position;
                                selectedPrice = price1;
                                adapter.setSelectedPosition(position);
                                dialogShopConfirmBinding.tvSelected.setText("已选 ：" + selectedPrice.specJson);
                                dialogShopConfirmBinding.tvStockNum.setText("库存量: " + selectedPrice.stockNum);
                                dialogShopConfirmBinding.tvPrice.setText("¥ " + price1.salesPrice);
                                specSelected = true;

                            }

                        } else {
                            selectedIndex = position;
                            selectedPrice = price1;
                            adapter.setSelectedPosition(position);
                            dialogShopConfirmBinding.tvSelected.setText("已选 ：" + selectedPrice.specJson);
                            dialogShopConfirmBinding.tvStockNum.setText("库存量: " + selectedPrice.stockNum);
                            dialogShopConfirmBinding.tvPrice.setText("¥ " + price1.salesPrice);

                            specSelected = true;

                        }

                    }
                }


            });
            dialogShopConfirmBinding.tvTitle.setOnClickListener(view -> dialog.dismiss());
            dialogShopConfirmBinding.tvBugMount.setText(String.valueOf(quantity));
            // Reduce is disabled at 1, so quantity cannot fall below 1 through this button.
            dialogShopConfirmBinding.ivReduce.setEnabled(quantity != 1);

            dialogShopConfirmBinding.ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (specSelected) {
                        // Quantity drops by one, then reduce is re-enabled only if the new value
                        // is not 1. Example: 2 becomes 1 and the button is disabled.
                        dialogShopConfirmBinding.ivReduce.setEnabled(quantity != 1);
                        quantity--;
                        dialogShopConfirmBinding.ivReduce.setEnabled(quantity != 1);
                        dialogShopConfirmBinding.tvBugMount.setText(String.valueOf(quantity));

                    } else {
                        showToast("请选择规格");

                    }

                }
            });
            dialogShopConfirmBinding.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (specSelected) {
                        // Caps quantity at the chosen spec's stock. Example: stock 3 and quantity
                        // 3 give 4 > 3, so a toast shows and quantity stays 3.
                        if ((quantity + 1) > selectedPrice.stockNum) {
                            showToast("库存不足");

                        } else {
                            quantity++;

                        }

                        dialogShopConfirmBinding.ivReduce.setEnabled(quantity != 1);
                        dialogShopConfirmBinding.tvBugMount.setText(String.valueOf(quantity));

                    } else {
                        showToast("请选择规格");

                    }

                }
            });
            dialogShopConfirmBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rechecks stock because a spec switch can leave quantity above the new stock.
                    // Then login and spec selection are checked, in that order.
                    if (specSelected && quantity > selectedPrice.stockNum) {
                        showToast("库存不足");

                    } else {
                        if (!TextUtils.isEmpty(UserPreference.getInstance().getUserId())) {
                            if (specSelected) {
                                // The dialog closes right after the request is sent. The result is
                                // handled asynchronously in the addToShopCart callback.
                                addToShopCart(quantity);
                                dialog.dismiss();

                            } else {
                                showToast("请选择规格");

                            }

                        } else {
                            LoginActivity.launch(mContext);

                        }

                    }


                }
            });

            // The dialog field is assigned here, before any listener that calls dialog.dismiss()
            // can fire.
            dialog = new Dialog(this, R.style.custom_dialog);
            dialog.setContentView(dialogShopConfirmBinding.getRoot());
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // The outer area of the content closes the dialog. The empty listener on the image
            // area consumes its taps so they do not reach this handler.
            dialogShopConfirmBinding.layoutTouchOutside.setOnClickListener(v -> dialog.dismiss());

            //防止事件冒泡
            dialogShopConfirmBinding.layoutIvGood.setOnClickListener(v -> {
            });

            // Clearing the decor padding and using MATCH_PARENT width makes the sheet span the
            // full screen edge to edge at the bottom.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗口
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);//设置对话框置底显示
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);//添加动画
        }
    }

    /**
     * Shows a loading dialog on start. Success stores productDetails and fills the page; error
     * hides the loading dialog and reports the error. onFinish does nothing here.
     */
    public void loadProductDetails(String priceId) {
        String url = "productInfo/detail";
        ProductDetailsQuery productDetailsQuery = new ProductDetailsQuery();
        productDetailsQuery.priceId = priceId;
        BaseRequest<ProductDetailsQuery> request = new BaseRequest<>(productDetailsQuery);
        // The request is signed with this context before it is sent.
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithClass(url, request, ProductDetailsResponse.class, new ApiCallbackBase<ProductDetailsResponse>() {
            @Override
            public void onStart() {
                DialogFactory.getInstance().showLoading(activity, true, "正在加载");

            }

            @Override
            public void onSuccess(ProductDetailsResponse res) {
                onDetailsLoaded(res);

            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                dismissLoading();
                handleError(exception);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            private void onDetailsLoaded(ProductDetailsResponse result) {
                dismissLoading();
                // productDetails must be set before showDialog can proceed, and it also supplies
                // the image and name for the order model.
                productDetails = result;
                showProductDetails(productDetails);
            }

        });
    }

    /**
     * Unlike the details request, the loading dialog is hidden in onFinish. An error is only
     * printed, which leaves prices as it was.
     */
    public void loadProductSpecs(String productId) {
        String url = "productInfo/specAndPrice";
        ProductSpecQuery productDetailsQuery = new ProductSpecQuery();
        productDetailsQuery.productId = productId;
        BaseRequest<ProductSpecQuery> request = new BaseRequest<>(productDetailsQuery);
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithClass(url, request, ProductSpecificationResponse.class, new ApiCallbackBase<ProductSpecificationResponse>() {
            @Override
            public void onStart() {
                DialogFactory.getInstance().showLoading(activity, true, "正在加载");

            }

            @Override
            public void onSuccess(ProductSpecificationResponse res) {
                onSpecsLoaded(res);
            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public void onFinish() {
                AppLog.e("onComplete");
                dismissLoading();
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            private void onSpecsLoaded(ProductSpecificationResponse result) {
                AppLog.e(result.toString());
                // Replaces the list rather than appending, so each resume yields a fresh copy of
                // the server's specs.
                prices = new ArrayList<>();
                prices.addAll(result.prices);

            }

        });
    }

    /**
     * Saves selectedPrice with the given quantity for the logged-in user. Callers must ensure a
     * spec is selected, because selectedPrice.id is read immediately.
     */
    private String addToShopCart(int quantity) {
        String url = "cusCart/save";
        AddToShopCartQuery addToShopCartQuery = new AddToShopCartQuery();
        addToShopCartQuery.cusId = UserPreference.getInstance().getUserId();
        addToShopCartQuery.priceId = selectedPrice.id;
        addToShopCartQuery.num = String.valueOf(quantity);
        BaseRequest<AddToShopCartQuery> request = new BaseRequest<>(addToShopCartQuery);
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithClass(url, request, AddToShopCartResponse.class, new ApiCallbackBase<AddToShopCartResponse>() {
            @Override
            public void onStart() {
                DialogFactory.getInstance().showLoading(activity, true, "");
            }

            @Override
            public void onSuccess(AddToShopCartResponse res) {
                onAddToCartSuccess(res);

            }

            @Override
            public void onError(Exception exception) {
                exception.printStackTrace();
                handleError(exception);
            }

            @Override
            public void onFinish() {
                dismissLoading();

            }

            @Override
            public boolean onNetworkOff() {
                return true;
            }

            // Records the returned cart id and refreshes the badge. For buy now, it builds a
            // one-item order from the selected spec and the details, using the server-returned num
            // as the quantity.
            private void onAddToCartSuccess(AddToShopCartResponse result) {
                cartId = result.cartId;
                refreshCartCount();
                if (buyNow) {
                    ShopOrderProductModel shopOrderProductModel = new ShopOrderProductModel();
                    shopOrderProductModel.costPrice = selectedPrice.costPrice;
                    shopOrderProductModel.headPath = productDetails.headPath;
                    shopOrderProductModel.productName = productDetails.productName;
                    shopOrderProductModel.priceId = selectedPrice.id;
                    shopOrderProductModel.salesPrice = selectedPrice.salesPrice;
                    shopOrderProductModel.shopId = cartId;
                    shopOrderProductModel.specJson = selectedPrice.specJson;
                    shopOrderProductModel.stockNum = selectedPrice.stockNum;
                    shopOrderProductModel.quantity = result.num;
                    ArrayList<ShopOrderProductModel> models = new ArrayList<>();
                    models.add(shopOrderProductModel);
                    ConfirmOrderActivity.start(ProductDetailActivity.this, models);
                    // After opening the order screen, the selection and flags are reset so the
                    // next dialog starts with nothing chosen. Quantity is not reset.
                    buyNow = false;
                    AppLog.e("isBuyNow : " + buyNow);
                    selectedIndex = -5;
                    selectedPrice = null;
                    specSelected = false;
                    cartId = null;
                }

            }

        });
        // The request is asynchronous, so this returns whatever cartId holds when the call is
        // made, not the result of this save.
        return cartId;
    }

    private void showProductDetails(ProductDetailsResponse productDetailsResponse) {
        introduce = productDetailsResponse.introduce;
        // detailsFragment already exists because initViewPager ran in onCreate.
        detailsFragment.setData(introduce);
        list = new ArrayList<>();
        String picPath = productDetailsResponse.picPath;
        // picPath is a comma-separated list of image URLs. Example: "a.jpg,b.jpg" gives two banner
        // items. An empty path gives an empty banner.
        if (!TextUtils.isEmpty(picPath)) {
            String[] split = picPath.split(",");
            for (int i = 0; i < split.length; i++) {
                AdItem adItem = new AdItem();
                adItem.imageUrl = split[i];
                list.add(adItem);
            }
        }
        initAdBanner(list);
        Glide.with(this)
                .load(productDetailsResponse.headPath)
                .placeholder(R.color.white)
                .error(R.color.white)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.toolbarIv);

        // Pattern "0" prints saleNum with no decimals. Example: 12.0 is shown as "12".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        binding.tvSales.setText("销量" + decimalFormat.format(productDetailsResponse.saleNum) + "笔");

        binding.tvPrice.setText("¥" + String.valueOf(productDetailsResponse.salesPrice));
        binding.tvDescription.setText(productDetailsResponse.productName);
        binding.tvPriceOld.setText("¥ " + String.valueOf(productDetailsResponse.costPrice));

        // Stored for the collapsed-toolbar handler, which reads it whenever the bar collapses.
        title = productDetailsResponse.productName;

    }

    private void initAdBanner(List<AdItem> bannerList) {
        AdLoadAdapter adapter = new AdLoadAdapter(binding.rollAd, bannerList, this);
        adapter.setListener(DefaultAdLoadListener.instance);
        binding.rollAd.setAdapter(adapter);

        // Dot indicators are added only when there are at least two images to page between.
        if (bannerList.size() >= 2) {
            binding.rollAd.setHintView(new DotHintView(this, Color.GRAY, Color.WHITE));

        }

    }

    public void initViewPager() {
        // A limit of 2 keeps both pages alive, so the details page keeps its content while the
        // comments tab is shown.
        binding.viewPager.setOffscreenPageLimit(2);
        if (detailsFragment == null) {
            // introduce is still null at this point. The real text arrives later through setData.
            detailsFragment = DetailsFragment.newInstance(introduce);
        }
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstance();
        }
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        // Styles the first tab as selected from the start, since onPageSelected does not fire for
        // the initial page.
        selectTab(0);

    }

    /**
     * Serves the two fragment instances held by the activity instead of creating new ones.
     * Position 0 is details and position 1 is comments.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return detailsFragment;
            } else if (position == 1) {
                return commentFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    /**
     * Toggles selected state and underline visibility between the two tab headers. Positions other
     * than 0 and 1 change nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                binding.subtitleText.setSelected(true);
                binding.introduceTabLine.setVisibility(View.VISIBLE);
                binding.introduceTabTv.setSelected(true);

                binding.commentNumberTabTv.setSelected(false);
                binding.titleText.setSelected(false);
                binding.commentTabLine.setVisibility(View.GONE);
                binding.commentTabTv.setSelected(false);
                break;
            case 1:
                binding.subtitleText.setSelected(false);
                binding.introduceTabLine.setVisibility(View.GONE);
                binding.introduceTabTv.setSelected(false);
                binding.commentNumberTabTv.setSelected(true);
                binding.titleText.setSelected(true);
                binding.commentTabLine.setVisibility(View.VISIBLE);
                binding.commentTabTv.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so specs and the cart badge reflect changes
        // made on other screens.
        loadProductSpecs(productId);
        refreshCartCount();

    }

    /**
     * The badge is hidden when no user is logged in, when the count is 0 or less, or when the
     * request fails. Otherwise it shows the count.
     */
    private void refreshCartCount() {
        if (!TextUtils.isEmpty(UserPreference.getInstance().getUserId())) {
            String url = "cart/num";
            ShoppingCarNumQuery shoppingCarNumQuery = new ShoppingCarNumQuery();
            shoppingCarNumQuery.cusId = UserPreference.getInstance().getUserId();
            BaseRequest<ShoppingCarNumQuery> request = new BaseRequest<>(shoppingCarNumQuery);
            request.sign(this);
            AllianceHttpClient.getInstance().requestWithClass(url, request, ShoppingCarNumResponse.class, new ApiCallbackBase<ShoppingCarNumResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ShoppingCarNumResponse res) {
                    onCartNumLoaded(res);
                }

                @Override
                public void onError(Exception exception) {
                    handleError(exception);
                    binding.tvCarGoodsNumbers.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public boolean onNetworkOff() {
                    return false;
                }

                private void onCartNumLoaded(ShoppingCarNumResponse result) {
                    if (result.cartNum > 0) {
                        binding.tvCarGoodsNumbers.setText(String.valueOf(result.cartNum));
                        binding.tvCarGoodsNumbers.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvCarGoodsNumbers.setVisibility(View.GONE);

                    }
                }

            });

        } else {
            binding.tvCarGoodsNumbers.setVisibility(View.GONE);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
