/*
 * Shopping page of the market pager: an ad banner, three discount slots and up to three
 * recommendation rows of two products each. The binding is inflated once and reused. The product
 * list from "productInfo/list" is requested on first creation and again each time the page becomes
 * visible. showProducts clears the rows and hides the discount slots, then walks the list by
 * index: items 0 to 2 fill the discount slots, and items 3, 5 and 7 each add a row that also takes
 * the following item. Every slot's click opens ProductDetailActivity with that product's priceId
 * and productId.
 */
package com.alnevex.zjy.alliance.view.main;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.ProductInfoListQuery;
import com.alnevex.zjy.alliance.api.response.shopping.ProductInfoListResponse;
import com.alnevex.zjy.alliance.binding.FragmentShoppingBinding;
import com.alnevex.zjy.alliance.binding.ViewShoppingCommendBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.shopping.ProductDetailActivity;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.AdItem;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.DotHintView;
import com.alnevex.zjy.alliance.widget.adrollpager.adapter.MarkerAdLoadAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends BaseFragment {

    private FragmentShoppingBinding binding;
    /**
     * Root views of the recommendation rows now shown. addCommendView fills it, and showProducts
     * empties it together with commendLinear.
     */
    private List<View> commendViews = new ArrayList<>();
    /**
     * Set after the first load in onCreateView, so setUserVisibleHint makes no request before a
     * binding exists.
     */
    private boolean viewCreated = false;

    public static ShoppingFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingFragment fragment = new ShoppingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The pager can destroy this fragment's view and ask for it again. Keeping the binding
        // means later calls return the same root with its filled data, and only the first call
        // inflates, sets up the views and loads.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shopping, container, false);
            initViews();
            loadProductList();
            viewCreated = true;
        }
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before onCreateView, and the viewCreated check drops such calls
        // because onCreateView loads anyway. Once the view exists, every switch to visible fetches
        // the list again and showProducts rebuilds the page.
        if (viewCreated && isVisibleToUser) {
            loadProductList();
        }
    }

    private void loadProductList() {
        // Requests category "4" with a page size of 9, which equals the slots showProducts can
        // fill: 3 discount slots plus 3 rows of 2.
        ProductInfoListQuery query = new ProductInfoListQuery();
        query.cateId = "4";
        query.pageSize = 9;

        BaseRequest<ProductInfoListQuery> request = new BaseRequest<>(query);
        request.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("productInfo/list", request, ProductInfoListResponse.class
                , new ApiCallbackBase<ProductInfoListResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onSuccess(ProductInfoListResponse productInfoListResponse) {
                // The reply can arrive after the fragment has left its activity. showProducts
                // needs a context for Glide and for the click launches, so a reply with no context
                // is dropped.
                if (getContext() == null) {
                    return;
                }
                showProducts(productInfoListResponse);
            }
        });
    }

    private void showProducts(ProductInfoListResponse productInfoListResponse) {
        List<ProductInfoListResponse.ListBean> products = productInfoListResponse.list;
        // Rows are removed before re-adding, so repeated loads do not stack rows. Discount slots
        // are hidden first and set VISIBLE only when a product fills them.
        binding.commendLinear.removeAllViews();
        commendViews.clear();
        binding.discountOneLinear.setVisibility(View.GONE);
        binding.discountTwoLinear.setVisibility(View.GONE);
        binding.discountThreeLinear.setVisibility(View.GONE);
        // With 9 products, indexes 0 to 2 go to the discount slots, 3 and 4 form the first row, 5
        // and 6 the second and 7 and 8 the third. Indexes 4, 6 and 8 fall to default because their
        // row has already used them. With 4 products, the first row shows product 3 and hides its
        // right half. Items past index 8 are ignored.
        for (int i = 0; i < products.size(); i++) {
            // product is a new local on each pass, so each click lambda keeps its own product.
            // getContext() is read when the click happens, not when the lambda is made.
            ProductInfoListResponse.ListBean product = products.get(i);
            switch (i) {
                case 0: {
                    binding.discountOneLinear.setVisibility(View.VISIBLE);
                    // The old price reads "平时价：¥" followed by costPrice; initViews has already
                    // given this text view a strike-through.
                    binding.discountOneOldCostText.setText("平时价：" + "\u00a5" + product.costPrice);
                    // This replaces the placeholder listener set by initClickListeners, so once
                    // data arrives the buy button opens the real product.
                    binding.discountOneBuyText.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    binding.discountOneLinear.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    // The sale price is shown as the bare number, with no currency sign.
                    binding.discountOneNewCostText.setText(String.valueOf(product.salesPrice));
                    // img_default is shown while the image loads and stays if the load fails.
                    Glide.with(getContext()).load(product.headPath)
                            .placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .into(binding.discountOneImage);
                    binding.discountOneTitleText.setText(product.productName);

                    break;
                }
                case 1: {
                    binding.discountTwoLinear.setVisibility(View.VISIBLE);
                    binding.discountTwoOldCostText.setText("平时价：" + "\u00a5" + product.costPrice);
                    binding.discountTwoBuyText.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    binding.discountTwoLinear.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    binding.discountTwoNewCostText.setText(String.valueOf(product.salesPrice));
                    Glide.with(getContext()).load(product.headPath)
                            .placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .into(binding.discountTwoImage);
                    binding.discountTwoTitleText.setText(product.productName);
                    break;
                }
                case 2: {
                    binding.discountThreeLinear.setVisibility(View.VISIBLE);
                    binding.discountThreeOldCostText.setText("平时价：" + "\u00a5" + product.costPrice);
                    binding.discountThreeBuyText.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    binding.discountThreeLinear.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    binding.discountThreeNewCostText.setText(String.valueOf(product.salesPrice));
                    Glide.with(getContext()).load(product.headPath)
                            .placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .into(binding.discountThreeImage);
                    binding.discountThreeTitleText.setText(product.productName);
                    break;
                }
                //第一个推荐位
                case 3: {
                    ViewShoppingCommendBinding recommendBinding = addCommendView();
                    // The span covers only index 0, the "¥", and sets it to 12 with true meaning
                    // dip units. For example, salesPrice 39.9 gives "¥39.9" with a small sign and
                    // digits at the TextView's own size.
                    SpannableString costString = new SpannableString("\u00a5" + product.salesPrice);
                    costString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    recommendBinding.commendOneCostTv.setText(costString);
                    recommendBinding.commendOneLayout.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    Glide.with(getContext()).load(product.headPath)
                            .placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .into(recommendBinding.commendOneImg);
                    recommendBinding.commendOneTitleTv.setText(product.productName);

                    //因为这是两个一组，获取下一个数据（注意做数组越界异常保护）
                    if (products.size() > i + 1) {
                        final ProductInfoListResponse.ListBean productTwo = products.get(i + 1);
                        SpannableString costStringTwo = new SpannableString("\u00a5" + productTwo.salesPrice);
                        costStringTwo.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recommendBinding.commendTwoCostTv.setText(costStringTwo);
                        recommendBinding.commendTwoLayout.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                                productTwo.priceId, productTwo.productId));
                        Glide.with(getContext()).load(productTwo.headPath)
                                .placeholder(R.drawable.img_default)
                                .error(R.drawable.img_default)
                                .into(recommendBinding.commendTwoImg);
                        recommendBinding.commendTwoTitleTv.setText(productTwo.productName);
                    } else {
                        // With no partner item, the right half becomes INVISIBLE rather than GONE,
                        // so it keeps its space in the row.
                        recommendBinding.commendTwoLayout.setVisibility(View.INVISIBLE);
                    }

                    break;
                }
                //第二个推荐位
                case 5: {
                    // Same row building as for index 3, here taking items 5 and 6.
                    ViewShoppingCommendBinding recommendBinding = addCommendView();
                    SpannableString costString = new SpannableString("\u00a5" + product.salesPrice);
                    costString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    recommendBinding.commendOneCostTv.setText(costString);
                    recommendBinding.commendOneLayout.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    Glide.with(getContext()).load(product.headPath)
                            .placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .into(recommendBinding.commendOneImg);
                    recommendBinding.commendOneTitleTv.setText(product.productName);

                    if (products.size() > i + 1) {
                        final ProductInfoListResponse.ListBean productTwo = products.get(i + 1);
                        SpannableString costStringTwo = new SpannableString("\u00a5" + productTwo.salesPrice);
                        costStringTwo.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recommendBinding.commendTwoCostTv.setText(costStringTwo);
                        recommendBinding.commendTwoLayout.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                                productTwo.priceId, productTwo.productId));
                        Glide.with(getContext()).load(productTwo.headPath)
                                .placeholder(R.drawable.img_default)
                                .error(R.drawable.img_default)
                                .into(recommendBinding.commendTwoImg);
                        recommendBinding.commendTwoTitleTv.setText(productTwo.productName);
                    } else {
                        recommendBinding.commendTwoLayout.setVisibility(View.INVISIBLE);
                    }

                    break;
                }

                //第三个推荐位
                case 7: {
                    // Same row building for items 7 and 8. This is the last row, which uses all 9
                    // requested items.
                    ViewShoppingCommendBinding recommendBinding = addCommendView();
                    SpannableString costString = new SpannableString("\u00a5" + product.salesPrice);
                    costString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    recommendBinding.commendOneCostTv.setText(costString);
                    recommendBinding.commendOneLayout.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                            product.priceId, product.productId));
                    Glide.with(getContext()).load(product.headPath)
                            .placeholder(R.drawable.img_default)
                            .error(R.drawable.img_default)
                            .into(recommendBinding.commendOneImg);
                    recommendBinding.commendOneTitleTv.setText(product.productName);

                    if (products.size() > i + 1) {
                        final ProductInfoListResponse.ListBean productTwo = products.get(i + 1);
                        SpannableString costStringTwo = new SpannableString("\u00a5" + productTwo.salesPrice);
                        costStringTwo.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recommendBinding.commendTwoCostTv.setText(costStringTwo);
                        recommendBinding.commendTwoLayout.setOnClickListener(v -> ProductDetailActivity.launch(getContext(),
                                productTwo.priceId, productTwo.productId));
                        Glide.with(getContext()).load(productTwo.headPath)
                                .placeholder(R.drawable.img_default)
                                .error(R.drawable.img_default)
                                .into(recommendBinding.commendTwoImg);
                        recommendBinding.commendTwoTitleTv.setText(productTwo.productName);
                    } else {
                        recommendBinding.commendTwoLayout.setVisibility(View.INVISIBLE);
                    }

                    break;
                }
                default:
                    break;
            }
        }
    }

    private void initViews() {
        // 设置中划线
        binding.discountOneOldCostText.setPaintFlags(binding.discountOneOldCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Strike-through is added to the existing paint flags, so the others are kept.
        binding.discountTwoOldCostText.setPaintFlags(binding.discountTwoOldCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.discountThreeOldCostText.setPaintFlags(binding.discountThreeOldCostText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 初始化轮播图控件
        List<AdItem> adDataList = new ArrayList<>();
        // The banner gets a single empty AdItem, so adDataList.size() is 1 and initAdBanner sets
        // no dot hint.
        AdItem item = new AdItem();
        adDataList.add(item);
        initAdBanner(adDataList);
        // 添加控件点击事件
        initClickListeners();
    }

    /**
     * 初始化点击事件
     */
    private void initClickListeners() {
        // 点击特价购买按钮准备跳转到商品详情页
        binding.discountOneBuyText.setOnClickListener(v ->
                ProductDetailActivity.launch(activity, "", ""));

    }

    /**
     * Inflates one row with no parent, so the root's XML layout params are not applied, and the
     * params are supplied here instead. The root is recorded in commendViews and appended to
     * commendLinear with WRAP_CONTENT size and an 8dp top margin converted to pixels by
     * CommonUtils.dp2px. The caller then fills in the returned binding.
     */
    private ViewShoppingCommendBinding addCommendView() {
        ViewShoppingCommendBinding recommendBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.view_shopping_commend, null, false);
        commendViews.add(recommendBinding.getRoot());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = CommonUtils.dp2px(activity, 8.0F);
        binding.commendLinear.addView(recommendBinding.getRoot(), layoutParams);
        return recommendBinding;
    }

    private void initAdBanner(List<AdItem> adDataList) {
        // The banner switches every 2 * 1000 = 2000 ms.
        binding.adRollPager.setPlayDelay(2 * 1000);
        MarkerAdLoadAdapter adLoadAdapter = new MarkerAdLoadAdapter(binding.adRollPager, adDataList, getContext());
        adLoadAdapter.setListener(NoOpMarkerAdListener.NO_OP_MARKER_LISTENER);
        binding.adRollPager.setAdapter(adLoadAdapter);
        // 轮播图至少两张时才显示指示点
        if (adDataList.size() >= 2) {
            binding.adRollPager.setHintView(new DotHintView(getContext(), Color.WHITE
                    , getResources().getColor(R.color.color_888888)));
        }
    }
}
