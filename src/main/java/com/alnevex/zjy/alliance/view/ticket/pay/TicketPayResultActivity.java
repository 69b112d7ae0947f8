/*
 * Shows the outcome of a payment. start passes a result type and an order number as extras, and
 * onCreate picks the title, icon, texts and which action area to reveal from the type. On success,
 * the detail button opens the order detail for that order number and closes this screen; the
 * menu's close item also finishes it.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityTicketPayResultBinding;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;

/**
 * 支付结果
 *
 */

public class TicketPayResultActivity extends AppActivity {

    private ActivityTicketPayResultBinding binding;

    /**
     * 0支付失败,1支付成功
     */
    private int resultType;
    /**
     * Order number taken from the intent; only the success button reads it.
     */
    private String orderNo;

    public static void start(Context context, int type, String orderNo){
        Intent intent = new Intent(context, TicketPayResultActivity.class);
        intent.putExtra("pay_result_type", type);
        intent.putExtra("pay_result_order_no", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_pay_result);

        // A missing type defaults to 0, so the screen then shows the failure state.
        resultType = getIntent().getIntExtra("pay_result_type", 0);
        orderNo = getIntent().getStringExtra("pay_result_order_no");

        // Types other than 0 and 1 set no title, icon or texts and reveal neither action area.
        if (resultType == 0){
            setTitleWithColor("支付失败", 2);
            binding.ivPayResult.setBackgroundResource(R.drawable.result_fail);
            binding.tvPayResult.setText("支付失败");
            binding.tvPayResultTip.setText("您的支付未成功，请重新完成支付");
            binding.layoutPayFail.setVisibility(View.VISIBLE);
        }else if (resultType == 1){
            setTitleWithColor("支付成功", 2);
            binding.ivPayResult.setBackgroundResource(R.drawable.result_ok);
            binding.tvPayResult.setText("您已成功付款");
            binding.tvPayResultTip.setText("您已成功购票，请凭购票短信至码头或终端机窗口取票上船。");
            binding.btnQuerySuccessOrderDetail.setVisibility(View.VISIBLE);
        }

        setStatusBarColor((R.color.color_ffffff));

        initListeners();
    }

    /**
     * The listener is attached for every type, but the button is only made visible on success.
     */
    private void initListeners(){
        binding.btnQuerySuccessOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail with 0 and orderNo, then finishes so going back does not return
                // to this result screen.
                TicketDetailActivity.start(TicketPayResultActivity.this, 0, orderNo);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refund_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // super runs first, and every item reports handled; only menu_close finishes the activity.
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        if (id == R.id.menu_close) {
            finish();
        }
        return true;
    }
}
