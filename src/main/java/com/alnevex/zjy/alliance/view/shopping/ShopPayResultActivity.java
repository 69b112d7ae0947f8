/*
 * Success screen shown after a shop payment: onCreate binds the layout, fills the icon, status and
 * message with fixed texts, and sets the title and status bar color. It then wires the button that
 * opens the shop order list. Both that button and the menu's close item finish the screen.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShopPayResultBinding;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.personal.shoppingorder.ShoppingOrderActivity;

/**
 * 商城订单支付成功
 */
public class ShopPayResultActivity extends AppActivity {

    private ShopPayResultBinding binding;

    /**
     * Opened only after a successful payment.
     */
    public static void start(Context context) {
        // No extras are passed; everything shown is fixed text set in onCreate.
        context.startActivity(new Intent(context, ShopPayResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any of the binding calls below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_pay_result);

        setTitleWithColor("支付成功", 2);
        binding.ivPacg.setBackgroundResource(R.drawable.result_ok);
        binding.tvStatus.setText("支付成功");
        binding.tvPayResult.setText("您已成功付款，请在商城订单中查看订单进度");

        setStatusBarColor((R.color.color_ffffff));

        initListeners();
    }

    private void initListeners() {
        binding.btnLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop order list and closes this result screen.
                ShoppingOrderActivity.start(ShopPayResultActivity.this);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose close item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_refund_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_close) {
            finish();
        }
        // Returns true for every item, so any selection is reported as consumed, not just the
        // close item.
        return true;
    }
}
