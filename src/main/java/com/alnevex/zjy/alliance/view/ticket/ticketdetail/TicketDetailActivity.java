/*
 * Shows one boat-ticket order by its order number: it fetches the order record and its ticket list
 * in two parallel requests and builds the screen only once both have arrived. The ticket type from
 * the launching intent picks which sections appear: departure header, QR codes, passenger list,
 * refund, pay or exchange buttons, each from a lazily inflated view stub. From the screen the user
 * can cancel, pay through the PayManager singleton, or submit an exchange order, and cancelling
 * reloads the page as a closed order. The shared fields orderInfo and tickets are cleared before
 * every reload, and any failure or empty answer shows a tap-to-retry view.
 */
package com.alnevex.zjy.alliance.view.ticket.ticketdetail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.rentwallet.pay.PayManager;
import com.alnevex.rentwallet.pay.callback.PayCallback;
import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.BoatOrderInfoQuery;
import com.alnevex.zjy.alliance.api.request.ticket.BoatTicketQuery;
import com.alnevex.zjy.alliance.api.request.ticket.OrderExchangeQuery;
import com.alnevex.zjy.alliance.api.request.ticket.OrderPayingQuery;
import com.alnevex.zjy.alliance.api.response.ticket.BoatOrderInfoResponse;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.api.response.ticket.OrderPayingResponse;
import com.alnevex.zjy.alliance.binding.ActivityTicketDetailBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailExchangeBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailHeadBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailPassengerBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailPayBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailQrcodeBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailRefundBinding;
import com.alnevex.zjy.alliance.binding.TicketDetailEvaluateBinding;
import com.alnevex.zjy.alliance.binding.ViewTipOffnetBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.util.DoubleChoiceDialogs;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.main.MainActivity;
import com.alnevex.zjy.alliance.view.ticket.evaluate.EvaluateActivity;
import com.alnevex.zjy.alliance.view.ticket.pay.TicketPayResultActivity;
import com.alnevex.zjy.alliance.view.ticket.refund.RefundRuleActivity;
import com.alnevex.zjy.alliance.view.ticket.refund.RequestRefundActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 船票订单详情
 */

public class TicketDetailActivity extends AppActivity {

    /**
     * Root data binding; its view stubs hold each optional section, and every show method inflates
     * its own stub on first use.
     */
    private ActivityTicketDetailBinding binding;

    /**
     * Whether the collapsible order-detail container is open; toggled by clicks on
     * orderDetailLayout and reapplied by the pay and unpaid views so the arrow icon and container
     * always match.
     */
    private boolean expanded = false;

    /**
     * Order record from the order query; null until it arrives and reset to null before every
     * reload, so a non-null value means the current load has delivered it.
     */
    private BoatOrderInfoResponse orderInfo;
    /**
     * Tickets of the order from the ticket query; refreshContent runs only when this is non-empty,
     * because showTicketInfo reads the departure header from the first ticket.
     */
    private ArrayList<BoatTicketResponse> tickets = new ArrayList<>();

    private int ticketType;//0-可使用；1-已取消；2-已退票；3-订单关闭；4-支付；5-待付款

    /**
     * Order number taken from the "boad_order" extra; it is the key for every request made here.
     */
    private String orderNo;
    /**
     * Shared loading dialog, shown by each request's onStart and dismissed once the screen is
     * built or a request fails.
     */
    private AlertDialog loadingDialog;
    /**
     * Set by the two pay-option clicks, and reset to 1 each time showCancelAndPay builds the pay
     * section.
     */
    private int payType = 1;// 0 是付宝支付，1是微信支付

    //是否需要刷新列表
    private boolean resultCallback = true;

    /**
     * Cancel-confirmation dialog, created on the first cancel click and then reused; the pay and
     * exchange sections both use this one instance.
     */
    private AlertDialog cancelDialog;

    /**
     * The extra keys written here must match the ones readIntent reads back.
     */
    public static void start(Context context, int ticketType, String orderNo) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("ticket_type", ticketType);
        intent.putExtra("boad_order", orderNo);
        context.startActivity(intent);
    }

    /**
     * Opens the activity with startActivity like start, and also passes the "result_callback"
     * flag; onStart reloads the order whenever this flag is true.
     */
    public static void startForResult(Context context, int ticketType, String orderNo, boolean resultCallback) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("ticket_type", ticketType);
        intent.putExtra("boad_order", orderNo);
        intent.putExtra("result_callback", resultCallback);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the later steps, since they all reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_detail);
        // readIntent must run before initToolbar11, which picks the title from ticketType.
        readIntent();
        initToolbar11();
        bindListeners();
        // The two loads run independently; whichever success callback finishes second sees the
        // other's data and calls refreshContent.
        loadOrderInfo();
        loadTickets();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is read from the current intent, which onNewIntent may have replaced, rather
        // than from the field.
        resultCallback = getIntent().getBooleanExtra("result_callback", false);
        //刷新数据
        if (resultCallback) {
            // readIntent clears orderInfo and tickets, so refreshContent waits until both loads
            // finish again and never draws data left over from before.
            readIntent();
            loadingDialog.show();
            binding.layoutTicket.setVisibility(View.GONE);
            // Hiding each child too matters because refreshContent only shows the container again,
            // and the show methods switch back on only the sections the new state needs.
            for (int i = 0; i < binding.layoutTicket.getChildCount(); i++) {
                binding.layoutTicket.getChildAt(i).setVisibility(View.GONE);
            }
            loadOrderInfo();
            loadTickets();
        }
    }

    @Override
    protected void onDestroy() {
        // PayManager is a singleton holding the callback set in showCancelAndPay; clearing it
        // stops a later payment result from reaching this finished activity.
        PayManager.getInstance().setCallback(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the next onStart and readIntent see the new extras; without it
        // getIntent would keep returning the first launch intent.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            // On the pay screen (type 4) of an exchange-type order, the home button goes to
            // MainActivity instead of the previous screen; every other case goes back normally.
            if (orderInfo != null && "智游宝兑换".equals(orderInfo.paytype) && 4 == ticketType) {
                MainActivity.start(mContext);
            } else {
                onBackPressed();
            }
        }
        // True is returned for any item, so the selection always counts as handled.
        return true;
    }

    private void readIntent() {
        Intent intent = getIntent();
        ticketType = intent.getIntExtra("ticket_type", 0);
        orderNo = intent.getStringExtra("boad_order");
        resultCallback = intent.getBooleanExtra("result_callback", false);
        // The reset is needed because each load callback uses the other field's empty state to
        // decide whether the screen can be built yet.
        orderInfo = null;
        tickets.clear();
    }

    private void initToolbar11() {
        if (ticketType == 4) {
            setTitleWithColor("支付", 2);
        } else {
            setTitleWithColor("船票详情", 2);
        }

        setNavigationStyle(2, 3);

        setStatusBarColor(R.color.color_ffffff);
        //刚进来详情界面的时候，隐藏详情，加载完毕之后再显示隐藏详情
        binding.layoutTicket.setVisibility(View.GONE);
        // Dismissed at once so the dialog stays hidden until a request's onStart shows it.
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(TicketDetailActivity.this, true);
        loadingDialog.dismiss();
    }

    private void bindListeners() {
        // Each click flips expanded and updates the arrow text and the detail container together.
        binding.orderDetailLayout.setOnClickListener(v -> {
            expanded = !expanded;
            binding.tvTicketNote.setText(expanded ? R.string.icon_up : R.string.icon_down);
            binding.layoutTicketDetailOrder.detailContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Called only from the load callbacks once orderInfo is non-null and tickets is non-empty;
     * each branch needs both. The container is shown at the end, after the branch has set up its
     * sections.
     */
    private void refreshContent() {
        switch (ticketType) {
            case 0:
                showUsableTicket();
                break;
            case 1:
                showCancelledTicket();
                break;
            case 2:
                // For a type 2 ticket, orderstatus 4 or 7 shows the usable view with refund
                // buttons; any other status shows the refunded view.
                if (orderInfo.orderstatus == 4 || orderInfo.orderstatus == 7) {
                    showUsableTicketAfterExchange();
                } else {
                    showRefundedTicket();
                }
                break;
            case 3:
                showOrderClosed();
                break;
            case 4:
                showExchangeOrder();
                break;
            case 5:
                showUnpaidOrder();
                break;
            default:
                break;
        }
        binding.layoutTicket.setVisibility(View.VISIBLE);
    }

    private void showUsableTicket() {
        binding.tvStatus.setText("可使用");
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_2fcba9));
        binding.tvStatus.setVisibility(View.VISIBLE);
        showTicketInfo();
        showQrCodes();
        showRefundRules();
        // Refund buttons are left out for orders of the exchange pay type;
        // showUsableTicketAfterExchange shows them regardless of pay type.
        if (!"智游宝兑换".equals(orderInfo.paytype)) {
            showRefundButtons();
        }
    }

    private void showUsableTicketAfterExchange() {
        binding.tvStatus.setText("可使用");
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_2fcba9));
        binding.tvStatus.setVisibility(View.VISIBLE);
        showTicketInfo();
        showQrCodes();
        showRefundRules();
        showRefundButtons();
    }

    private void showRefundedTicket() {
        binding.tvStatus.setText("已退票");
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvStatus.setVisibility(View.VISIBLE);
        showTicketInfo();
        showRefundRules();
    }

    private void showOrderClosed() {
        binding.tvStatus.setText("订单关闭");
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvStatus.setVisibility(View.VISIBLE);
        showTicketInfo();
        showRefundRules();
        showEvaluateButton();
    }

    private void showCancelledTicket() {
        binding.tvStatus.setText("已取消");
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_888888));
        binding.tvStatus.setVisibility(View.VISIBLE);
        showTicketInfo();
        showRefundRules();
        showEvaluateButton();
    }

    //支付订单
    private void showExchangeOrder() {
        // No status label here, unlike the unpaid view, which is otherwise built the same way.
        binding.tvStatus.setVisibility(View.GONE);
        showTicketInfo();
        // Exchange-type orders get cancel and exchange buttons with both fare rows hidden; other
        // orders get cancel and pay buttons plus the bottom fare row.
        if ("智游宝兑换".equals(orderInfo.paytype)) {
            showExchangeActions();
            binding.layoutTicketDetailOrder.payFareLayout.setVisibility(View.GONE);
            binding.payFareLayout.setVisibility(View.GONE);
        } else {
            showCancelAndPay();
            binding.layoutTicketDetailOrder.payFareLayout.setVisibility(View.GONE);
            binding.payFareLayout.setVisibility(View.VISIBLE);
        }
        binding.tvTicketDetail.setVisibility(View.GONE);
        binding.orderDetailLayout.setVisibility(View.VISIBLE);
        //初次进来的时候 收起来
        binding.tvTicketNote.setText(expanded ? R.string.icon_up : R.string.icon_down);
        binding.layoutTicketDetailOrder.detailContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    //待付款的订单
    private void showUnpaidOrder() {
        binding.tvStatus.setText("待付款");
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_ef4b5d));
        binding.tvStatus.setVisibility(View.VISIBLE);
        showTicketInfo();
        // Same split by pay type as in showExchangeOrder.
        if ("智游宝兑换".equals(orderInfo.paytype)) {
            showExchangeActions();
            binding.layoutTicketDetailOrder.payFareLayout.setVisibility(View.GONE);
            binding.payFareLayout.setVisibility(View.GONE);
        } else {
            showCancelAndPay();
            binding.layoutTicketDetailOrder.payFareLayout.setVisibility(View.GONE);
            binding.payFareLayout.setVisibility(View.VISIBLE);
        }
        binding.tvTicketDetail.setVisibility(View.GONE);
        binding.orderDetailLayout.setVisibility(View.VISIBLE);
        //初次进来的时候 收起来
        binding.tvTicketNote.setText(expanded ? R.string.icon_up : R.string.icon_down);
        binding.layoutTicketDetailOrder.detailContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    private void showTicketInfo() {
        // A view stub can be inflated only once, so the check lets this method run again on every
        // reload; later calls reuse the existing binding.
        if (!binding.shipStub.isInflated()) {
            binding.shipStub.getViewStub().inflate();
        }
        binding.layoutTicketDetailOrder.getRoot().setVisibility(View.VISIBLE);
        binding.tvTicketDetail.setVisibility(View.VISIBLE);
        //显示出发信息
        LayoutTicketDetailHeadBinding layoutTicketDetailHeadBinding = (LayoutTicketDetailHeadBinding) binding.shipStub.getBinding();
        layoutTicketDetailHeadBinding.getRoot().setVisibility(View.VISIBLE);
        layoutTicketDetailHeadBinding.tvOriginPlace.setVisibility(View.GONE);
        layoutTicketDetailHeadBinding.tvDestPlace.setVisibility(View.GONE);
        // The header comes from the first ticket only. For example, runtime 45 shows "45分钟", and
        // the arrival time is classtime with runtime added by CommonUtils.addMinutes, which takes
        // the minutes as a string.
        layoutTicketDetailHeadBinding.tvTime.setText(CommonUtils.formatTime(new Date(tickets.get(0).classdate), "MM月dd日 E"));
        layoutTicketDetailHeadBinding.tvOriginTime.setText(tickets.get(0).classtime);
        layoutTicketDetailHeadBinding.tvArrowTime.setText(tickets.get(0).runtime + "分钟");
        String destTime = CommonUtils.addMinutes(tickets.get(0).classtime, "" + tickets.get(0).runtime);
        layoutTicketDetailHeadBinding.tvDestTime.setText(destTime);
        layoutTicketDetailHeadBinding.tvTicketName.setText(orderInfo.boatname);

        //显示详细的信息
        binding.layoutTicketDetailOrder.tvOrderId.setText(orderInfo.orderid);
        binding.layoutTicketDetailOrder.tvBoatClassTime.setText(orderInfo.boatclasstime);
        binding.layoutTicketDetailOrder.tvWharfName.setText(orderInfo.boatwhafname);
        binding.layoutTicketDetailOrder.tvTicketStatusHint.setVisibility(View.GONE);
        binding.layoutTicketDetailOrder.tvRefundRule.setText("暂无");
        binding.layoutTicketDetailOrder.tvDuration.setText(tickets.get(0).runtime + "分钟");
        binding.layoutTicketDetailOrder.tvSeatPosition.setText(orderInfo.seatposition);
        binding.layoutTicketDetailOrder.tvTicketCount.setText(orderInfo.ticketcount + "张");
        // Price is per ticket from the first ticket and uses two decimals: a price of 12.5 shows
        // "¥12.50/张".
        binding.layoutTicketDetailOrder.tvPrice.setText(String.format("¥%.2f/张", tickets.get(0).price));
        binding.layoutTicketDetailOrder.tvTel.setText(orderInfo.tel);
        binding.layoutTicketDetailOrder.tvUserNames.setText(orderInfo.usernames);

        binding.layoutTicketDetailOrder.tvTotalPrice.setText(String.format("¥ %.2f", orderInfo.totalprice));
        // The same total fills both the order-detail total and the bottom fare row shown in the
        // pay view.
        binding.tvPayFare.setText(String.format("¥ %.2f", orderInfo.totalprice));
    }

    private void showQrCodes() {
        if (!binding.qrcodeStub.isInflated()) {
            binding.qrcodeStub.getViewStub().inflate();
        }

        // A new adapter is made on every call, so the pager always shows the current tickets list,
        // one QR code page per ticket.
        TicketDetailQrCodeAdapter ticketDetailQrCodeAdapter = new TicketDetailQrCodeAdapter(tickets);
        LayoutTicketDetailQrcodeBinding layoutTicketDetailQrcodeBinding = (LayoutTicketDetailQrcodeBinding) binding.qrcodeStub.getBinding();

        layoutTicketDetailQrcodeBinding.getRoot().setVisibility(View.VISIBLE);
        layoutTicketDetailQrcodeBinding.vpTicketDetailQrcode.setAdapter(ticketDetailQrCodeAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        layoutTicketDetailQrcodeBinding.rlvIndicator.setLayoutManager(linearLayoutManager);
        QrCodeIndicatorAdapter indicatorAdapter = new QrCodeIndicatorAdapter(ticketDetailQrCodeAdapter.getCount());
        // The indicator starts on page 0 to match the pager's first page and the "第1张" label
        // below.
        indicatorAdapter.setSelectedPosition(0);
        layoutTicketDetailQrcodeBinding.rlvIndicator.setAdapter(indicatorAdapter);
        //如果集合中只有一个元素，隐藏indicator
        if (tickets.size() == 1) {
            layoutTicketDetailQrcodeBinding.rlvIndicator.setVisibility(View.GONE);
        }

        // With three tickets the label reads "第1张,共3张"; selecting the second page (position 1)
        // makes it "第2张,共3张", and the indicator follows the same position.
        String pageText = "第1张,共" + ticketDetailQrCodeAdapter.getCount() + "张";
        layoutTicketDetailQrcodeBinding.tvPage.setText(pageText);

        layoutTicketDetailQrcodeBinding.vpTicketDetailQrcode.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                layoutTicketDetailQrcodeBinding.tvPage.setText(String.format("第%d张,共%d张", position + 1, ticketDetailQrCodeAdapter.getCount()));
                indicatorAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showRefundRules() {
        if (!binding.passengerStub.isInflated()) {
            binding.passengerStub.getViewStub().inflate();
        }

        LayoutTicketDetailPassengerBinding layoutTicketDetailPassengerBinding = (LayoutTicketDetailPassengerBinding) binding.passengerStub.getBinding();
        layoutTicketDetailPassengerBinding.getRoot().setVisibility(View.VISIBLE);

        // Despite the method name, this fills the passenger list with every ticket of the order;
        // the adapter receives the list view and this activity.
        TicketPassengerAdapter ticketPassengerAdapter = new TicketPassengerAdapter(layoutTicketDetailPassengerBinding.passengerList, TicketDetailActivity.this);
        ticketPassengerAdapter.setData(tickets);
    }

    private void showRefundButtons() {
        if (!binding.refundStub.isInflated()) {
            binding.refundStub.getViewStub().inflate();
        }
        LayoutTicketDetailRefundBinding layoutTicketDetailRefundBinding = (LayoutTicketDetailRefundBinding) binding.refundStub.getBinding();
        layoutTicketDetailRefundBinding.getRoot().setVisibility(View.VISIBLE);

        // Only tickets whose ticketstatusid is not -1 are offered for refund, together with the
        // order's total price. For example, tickets with statuses 1, -1 and 1 pass two tickets on.
        layoutTicketDetailRefundBinding.btnRefund.setOnClickListener(v -> {
            // 只保留状态不为-1的票
            ArrayList<BoatTicketResponse> tempTickets = new ArrayList<>();
            for (BoatTicketResponse ticket : tickets) {
                if (ticket.ticketstatusid != -1) {
                    tempTickets.add(ticket);
                }
            }
            RequestRefundActivity.start(TicketDetailActivity.this, orderInfo.totalprice, tempTickets);
        });

        // The link opens the refund-rule page.
        layoutTicketDetailRefundBinding.tvRefund.setOnClickListener(v -> RefundRuleActivity.start(TicketDetailActivity.this));
    }

    private void showEvaluateButton() {
        if (!binding.evaluateStub.isInflated()) {
            binding.evaluateStub.getViewStub().inflate();
        }

        TicketDetailEvaluateBinding ticketDetailEvaluateBinding = (TicketDetailEvaluateBinding) binding.evaluateStub.getBinding();
        // 评价入口暂不显示
        ticketDetailEvaluateBinding.getRoot().setVisibility(View.GONE);
        // The click handler is set even though the section is hidden, so showing the root again is
        // enough to enable it.
        ticketDetailEvaluateBinding.evaluateButton.setOnClickListener(v -> EvaluateActivity.start(TicketDetailActivity.this));
    }

    private void showCancelAndPay() {
        if (!binding.payStub.isInflated()) {
            binding.payStub.getViewStub().inflate();
        }

        LayoutTicketDetailPayBinding layoutTicketDetailPayBinding = (LayoutTicketDetailPayBinding) binding.payStub.getBinding();
        layoutTicketDetailPayBinding.getRoot().setVisibility(View.VISIBLE);

        layoutTicketDetailPayBinding.btnCancel.setOnClickListener(v -> {
            // Built once on first click; onNegative runs cancelOrder and onPositive does nothing.
            if (cancelDialog == null) {
                cancelDialog = DoubleChoiceDialogs.showDoubleChoiceDialog(TicketDetailActivity.this, "是否确定取消当前订单?",
                        new String[]{"考虑一下", "确定"},
                        new DoubleChoiceDialogs.DoubleChoiceListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                                cancelOrder();
                            }
                        });
            }
            cancelDialog.show();
        });
        // Paying needs no selection check; payOrder sends its own pay type in the request.
        layoutTicketDetailPayBinding.btnPay.setOnClickListener(v -> payOrder());
        layoutTicketDetailPayBinding.lnyPayAli.setOnClickListener(v -> {
            payType = 0;
            layoutTicketDetailPayBinding.tvPayFee.setVisibility(View.VISIBLE);
            layoutTicketDetailPayBinding.tvPayLabel.setVisibility(View.GONE);
        });
        layoutTicketDetailPayBinding.lnyPayWechat.setOnClickListener(v -> {
            payType = 1;
            layoutTicketDetailPayBinding.tvPayFee.setVisibility(View.GONE);
            layoutTicketDetailPayBinding.tvPayLabel.setVisibility(View.VISIBLE);
        });
        // Each build starts on option 1, showing the label view and hiding the fee view.
        payType = 1;
        layoutTicketDetailPayBinding.tvPayFee.setVisibility(View.GONE);
        layoutTicketDetailPayBinding.tvPayLabel.setVisibility(View.VISIBLE);

        // The result of PayManager.pay from payOrder comes back here: success opens the pay-result
        // page and finishes, while failure shows the code and message as a toast.
        PayManager.getInstance().setCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                showToast("成功");
                TicketPayResultActivity.start(TicketDetailActivity.this, 1, orderNo);
                finish();
            }

            @Override
            public void onFailure(int i, String s) {
                showToast("失败" + ":" + i + s);
            }

            @Override
            public void onCancel() {
                showToast("取消支付");
            }
        });
    }

    private void showExchangeActions() {
        if (!binding.exchangeStub.isInflated()) {
            binding.exchangeStub.getViewStub().inflate();
        }

        LayoutTicketDetailExchangeBinding layoutTicketDetailExchangeBinding = (LayoutTicketDetailExchangeBinding) binding.exchangeStub.getBinding();
        layoutTicketDetailExchangeBinding.getRoot().setVisibility(View.VISIBLE);

        // Shares cancelDialog with the pay section, so whichever section is clicked first creates
        // it.
        layoutTicketDetailExchangeBinding.btnCancel.setOnClickListener(v -> {
            if (cancelDialog == null) {
                cancelDialog = DoubleChoiceDialogs.showDoubleChoiceDialog(TicketDetailActivity.this, "是否确定取消当前订单?",
                        new String[]{"考虑一下", "确定"},
                        new DoubleChoiceDialogs.DoubleChoiceListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                                cancelOrder();
                            }
                        });
            }
            cancelDialog.show();
        });
        // The exchange is submitted only after the user confirms a notice that such orders cannot
        // be refunded; the dismiss and cancel handlers do nothing.
        layoutTicketDetailExchangeBinding.btnExchange.setOnClickListener(v -> DialogFactory.getInstance()
                .showConfirmDialog(
                        TicketDetailActivity.this,
                        true,
                        "温馨提示",
                        "使用团购兑票的订单不可退票",
                        "确定",
                        "取消",
                        (dialog, which) -> commitExchange(),
                        (dialog, which) -> {
                        },
                        dialog -> {
                        }
                ));
    }

    /**
     * Called only when the stub has not yet been inflated, because a stub can be inflated once. A
     * tap hides the view and restarts both loads without clearing orderInfo or tickets, so a
     * result that arrived earlier stays and counts toward the join.
     */
    private void inflateRetryView() {
        binding.tipOffnetStub.getViewStub().inflate();
        ViewTipOffnetBinding viewTipOffnetBinding = (ViewTipOffnetBinding) binding.tipOffnetStub.getBinding();
        viewTipOffnetBinding.getRoot().setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            loadOrderInfo();
            loadTickets();
        });
    }

    private void showRetryView() {
        // After the first inflate, later failures only make the existing view visible again.
        if (binding.tipOffnetStub.isInflated()) {
            binding.tipOffnetStub.getBinding().getRoot().setVisibility(View.VISIBLE);
        } else {
            inflateRetryView();
        }
    }

    private void loadTickets() {
        BoatTicketQuery ticketRequest = new BoatTicketQuery();
        ticketRequest.orderNo = orderNo;
        BaseRequest<BoatTicketQuery> baseRequest = new BaseRequest<>(ticketRequest);
        baseRequest.sign(Application.getInstance());

        // The anonymous TypeToken subclass keeps the full List<BoatTicketResponse> type, which
        // Gson needs to build the list elements.
        Type type = new TypeToken<List<BoatTicketResponse>>() {
        }.getType();
        AllianceHttpClient.getInstance().requestWithType("order/findTicket", baseRequest, type, new ApiCallbackBase<List<BoatTicketResponse>>() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(List<BoatTicketResponse> ticketList) {
                // An empty or null list counts as a failure, because refreshContent and
                // showTicketInfo need at least one ticket.
                if (ticketList == null || ticketList.size() == 0) {
                    showRetryView();
                    loadingDialog.dismiss();
                } else {
                    // Replaces rather than appends, so a retry never duplicates tickets.
                    tickets.clear();
                    tickets.addAll(ticketList);
                    // If the order record is still missing, the dialog stays up and
                    // loadOrderInfo's success builds the screen later.
                    if (orderInfo != null) {
                        refreshContent();
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                showRetryView();
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                // Same fallback as onError but with no error handling, and true is returned.
                showRetryView();
                loadingDialog.dismiss();
                return true;
            }
        });
    }

    private void loadOrderInfo() {
        BoatOrderInfoQuery request = new BoatOrderInfoQuery();
        request.orderNo = orderNo;
        BaseRequest<BoatOrderInfoQuery> baseRequest = new BaseRequest<>(request);
        baseRequest.sign(Application.getInstance());

        AllianceHttpClient.getInstance().requestWithClass("order/findOrderByOrderNo", baseRequest, BoatOrderInfoResponse.class, new ApiCallbackBase<BoatOrderInfoResponse>() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(BoatOrderInfoResponse boatOrderInfoResponse) {
                // A null body counts as a failure and shows the retry view.
                if (boatOrderInfoResponse == null) {
                    showRetryView();
                    loadingDialog.dismiss();
                } else {
                    orderInfo = boatOrderInfoResponse;
                    // Mirror of the join in loadTickets: whichever callback runs second sees both
                    // fields filled and builds the screen.
                    if (tickets.size() != 0) {
                        refreshContent();
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                showRetryView();
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                showRetryView();
                loadingDialog.dismiss();
                return true;
            }
        });
    }

    private void cancelOrder() {
        // The cancel call reuses the order-info query type, since it needs only the order number.
        BoatOrderInfoQuery request = new BoatOrderInfoQuery();
        request.orderNo = orderNo;
        BaseRequest<BoatOrderInfoQuery> baseRequest = new BaseRequest<>(request);
        baseRequest.sign(Application.getInstance());

        AllianceHttpClient.getInstance().requestWithClass("order/cancelOrder", baseRequest, String.class, new ApiCallbackBase<String>() {

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(String info) {
                showToast("取消成功");
                setTitleWithColor("船票详情", 2);
                // After cancelling, the page is shown as a closed order; writing the new type into
                // the intent keeps a later readIntent in onStart from bringing back the old type.
                ticketType = 3;
                getIntent().putExtra("ticket_type", ticketType);
                //改变界面
                orderInfo = null;
                tickets.clear();
                loadingDialog.show();
                binding.layoutTicket.setVisibility(View.GONE);
                for (int i = 0; i < binding.layoutTicket.getChildCount(); i++) {
                    binding.layoutTicket.getChildAt(i).setVisibility(View.GONE);
                }
                loadOrderInfo();
                loadTickets();
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                loadingDialog.dismiss();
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

    private void payOrder() {
        OrderPayingQuery request = new OrderPayingQuery();
        request.orderId = orderNo;
        // The request always carries pay type 1, whatever payType the pay section holds.
        request.payType = 1;
        BaseRequest<OrderPayingQuery> baseRequest = new BaseRequest<>(request);
        baseRequest.sign(Application.getInstance());

        AllianceHttpClient.getInstance().requestWithClass("order/app/paying", baseRequest, OrderPayingResponse.class, new ApiCallbackBase<OrderPayingResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(OrderPayingResponse orderPayingResponse) {
                // The server's pay parameters are turned back into JSON with the app's Gson and
                // passed to PayManager; the outcome arrives through the callback registered in
                // showCancelAndPay.
                PayManager.getInstance().pay(Application.getInstance().getGson().toJson(orderPayingResponse), TicketDetailActivity.this);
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
                return true;
            }
        });
    }


    private void commitExchange() {
        OrderExchangeQuery request = new OrderExchangeQuery();
        request.orderNo = orderNo;
        // The order's couponid is sent as the exchange code with the order number.
        request.zybCode = orderInfo.couponid;
        BaseRequest<OrderExchangeQuery> baseRequest = new BaseRequest<>(request);
        baseRequest.sign(Application.getInstance());
        AllianceHttpClient.getInstance().requestWithClass("order/zyb/commitOrder", baseRequest, Object.class, new ApiCallbackBase<Object>() {

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(Object obj) {
                // On success the pay-result page opens and this screen finishes, the same way as
                // after a successful payment.
                TicketPayResultActivity.start(TicketDetailActivity.this, 1, orderNo);
                finish();
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                loadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                // onFinish also dismisses the dialog, so the dialog closes whether the request
                // succeeds or fails.
                loadingDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                return true;
            }
        });
    }
}
