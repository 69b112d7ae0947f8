/*
 * Shows the success screen after a refund request for one order. start puts the order number into
 * the "order_no" extra, and onCreate binds the layout, reads that extra and then styles the title
 * and status bar. Tapping the close menu item opens the ticket detail screen for the same order
 * and finishes this screen, so the user does not return here with Back.
 */
package com.alnevex.zjy.alliance.view.ticket.refund;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityRefundResultBinding;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;

public class RefundResultActivity extends AppActivity {
    private ActivityRefundResultBinding binding;
    private String orderNo;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, RefundResultActivity.class);
        intent.putExtra("order_no", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_result);
        readOrderNo();
        setupView();
    }

    private void readOrderNo() {
        Intent intent = getIntent();
        // Null if the activity was started without the "order_no" extra; start always supplies it.
        orderNo = intent.getStringExtra("order_no");
    }

    private void setupView() {
        setTitleWithColor("退票申请成功", 2);
        setStatusBarColor(R.color.color_ffffff);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refund_result, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_close) {
            TicketDetailActivity.startForResult(this, 2, orderNo, true);
            finish();
        }
        // Returns true for every item, not only close, so any menu event is treated as handled
        // whatever super returned.
        return true;
    }
}
