/*
 * Shows the products of a shopping order in a RecyclerView, one row per model, and lets the user
 * raise or lower each row's quantity. A plus or minus tap sends the new absolute count to the
 * "cusCart/save" endpoint. Only when that call succeeds does the code change the model's quantity,
 * update the row's views, pass the whole list to the optional listener and rebind the row. A
 * loading dialog kept in a field is opened in the request's start callback and dismissed in the
 * success, error, finish and network-off callbacks.
 */
package com.alnevex.zjy.alliance.view.shopping.adapter;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.shopping.AddToShopCartQuery;
import com.alnevex.zjy.alliance.api.response.shopping.AddToShopCartResponse;
import com.alnevex.zjy.alliance.binding.ItemShopOrderProductBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.shopping.model.ShopOrderProductModel;

import java.util.List;

public class ShoppingProductOrderAdapter extends RecyclerView.Adapter<ShoppingProductOrderAdapter.ViewHolder> {

    /**
     * Backing list, held by reference. Models are changed in place when a quantity change
     * succeeds, so the caller's list sees the new counts.
     */
    private List<ShopOrderProductModel> products;
    private AppActivity activity;
    /**
     * Assigned in each request's onStart, so only the latest request's dialog is held.
     */
    private AlertDialog loadingDialog;
    /**
     * Optional; while it is null, changes are not reported.
     */
    private OrderListChangeListener listener;

    public void setListener(OrderListChangeListener listener) {
        this.listener = listener;
    }

    public ShoppingProductOrderAdapter(AppActivity activity, List<ShopOrderProductModel> products) {

        this.products = products;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShopOrderProductBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_order_product, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ShopOrderProductModel product = products.get(position);
        final ItemShopOrderProductBinding binding = holder.binding;
        binding.goodsNameText.setText(product.productName);
        binding.standardText.setText("规格：" + product.specJson);
        binding.goodsPriceText.setText("¥" + product.salesPrice);
        binding.buyMountText.setText(String.valueOf(product.quantity));

        Glide.with(activity).load(product.headPath).error(R.color.white).placeholder(R.color.white).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.goodSourceImage);
        binding.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stock check runs before any request: with quantity 5 and stockNum 5, 6 > 5,
                // so a toast is shown and nothing is sent.
                if (product.quantity + 1 > product.stockNum) {
                    Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    addToShopCart(product,product.shopId, product.priceId, product.quantity, position, true, binding);
                }

            }
        });
        // The minus button is disabled at quantity 1, so this row cannot lower the count below
        // one.
        binding.reduceImage.setEnabled(product.quantity!=1);
        binding.reduceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second guard in the click itself: a quantity of 1 or less sends no request.
                if (product.quantity > 1) {
                    addToShopCart(product,product.shopId, product.priceId, product.quantity, position, false, binding);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return products.size() == 0 ? 0 : products.size();
    }

    /**
     * Replaces the list reference only and does not notify the adapter, so the caller must refresh
     * the view.
     */
    public void setData(List<ShopOrderProductModel> products) {
        this.products = products;
    }

    /**
     * Sends the row's target count rather than a delta. bookNum is the current quantity moved by
     * one: 3 with isAdd gives num "4", and 3 without it gives "2", while 1 on decrement stays 1.
     * The product, position and binding are captured for the callback, which applies the same step
     * to the model once the server answers.
     */
    public void addToShopCart(final ShopOrderProductModel product, String id, String priceId, int bookNum, final int position, final boolean isAdd, final ItemShopOrderProductBinding binding) {
        AddToShopCartQuery query = new AddToShopCartQuery();
        query.id = id;
        // The customer id comes from the stored user preference.
        query.cusId = UserPreference.getInstance().getUserId();
        query.priceId = priceId;
        if (isAdd) {
            bookNum++;
        } else {
            if (bookNum > 1) {
                bookNum--;
            }
        }
        query.num = String.valueOf(bookNum);
        BaseRequest requestShoppingCart = new BaseRequest(query);
        // The request is signed before it is handed to the HTTP client.
        requestShoppingCart.sign(activity);
        AllianceHttpClient.getInstance().requestWithClass("cusCart/save", requestShoppingCart, AddToShopCartResponse.class, new ApiCallbackBase() {
            // Applies the change locally only after success, so a failed call leaves the model and
            // views at the old count.
            public void onAddSuccess(AddToShopCartResponse response) {
                if (isAdd) {
                    product.quantity++;
                    // Minus is re-enabled once the count leaves 1, for example going from 1 to 2.
                    binding.reduceImage.setEnabled(product.quantity==1?false:true);
                    binding.buyMountText.setText(String.valueOf(product.quantity));
                } else {
                    // Going from 2 to 1 disables minus again.
                    product.quantity--;
                    binding.reduceImage.setEnabled(product.quantity!=1);
                    binding.buyMountText.setText(String.valueOf(product.quantity));
                    binding.reduceImage.setEnabled(product.quantity==1?false:true);

                }
                ShoppingProductOrderAdapter.this.setData(products);
                // The listener receives the whole list, not only the changed row.
                if (listener!=null)
                listener.onProductsChanged(products);
                // Rebinds the row at the position captured when it was bound, which rewrites its
                // texts and click handlers from the updated model.
                notifyItemChanged(position);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object o) {
                // The client hands back an Object, which is cast to the response class requested
                // above.
                onAddSuccess((AddToShopCartResponse)o);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // Error handling is delegated to the hosting activity, and the model is left
                // unchanged.
                activity.handleError(e);
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                loadingDialog.dismiss();
                return true;
            }

            @Override
            public void onStart() {
                // The dialog is cancelable, but its cancel listener is empty, so cancelling only
                // closes the dialog and does nothing to the request.
                loadingDialog = DialogFactory.getInstance().showLoadingDialog(activity, true, "正在加载", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
        });

    }


    /**
     * Keeps the data-binding object so onBindViewHolder can reach the row's views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemShopOrderProductBinding binding;


        public ViewHolder(ItemShopOrderProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callback for hosts that need the full product list after a quantity change is confirmed by
     * the server.
     */
    public interface  OrderListChangeListener{
        void onProductsChanged(List<ShopOrderProductModel> products);
    }


}
