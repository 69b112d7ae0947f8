/*
 * Lets a user choose passengers and a reason for refunding tickets from one order, previews the
 * refund fee, and submits the refund. start packs the ticket list and order payment as extras;
 * onCreate reads them, builds the passenger grid and reason rows, then wires the listeners. Each
 * selection change reported by RefundPassengerAdapter either resets the fee display or sends a
 * signed refund/getFee request, and feeRequestSeq discards replies to superseded requests. The
 * refund button sends the selected ticket ids and reason to refund/app/commintRefund, and on
 * success opens RefundResultActivity and finishes.
 */
package com.alnevex.zjy.alliance.view.ticket.refund;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.Application;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.RefundCommitQuery;
import com.alnevex.zjy.alliance.api.request.ticket.RefundFeeQuery;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.api.response.ticket.RefundFeeResponse;
import com.alnevex.zjy.alliance.helper.TextStateHelper;
import com.alnevex.zjy.alliance.binding.ActivityRequestRefundBinding;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RequestRefundActivity extends AppActivity {
    /**
     * Filled from the intent; the first ticket supplies the company code, order number and phone
     * used by both requests, so this list must not be empty when they run.
     */
    private List<BoatTicketResponse> tickets = new ArrayList<>();
    private double orderPay = 0;
    /**
     * The adapter's own selectedMap, keyed by grid position and received by reference through the
     * listener; it stays null until the first tap on a passenger.
     */
    private SparseArray<BoatTicketResponse> selectedTickets;
    /**
     * Latest fee list from refund/getFee; updateFees reads it only while at least one ticket is
     * selected.
     */
    private List<RefundFeeResponse> refundFees;
    /**
     * Incremented for every fee request. Only the reply to the latest request is applied.
     */
    private int feeRequestSeq = 0;

    private ActivityRequestRefundBinding binding;
    private RefundPassengerAdapter passengerAdapter;
    private TextStateHelper ratioHelper;
    private TextStateHelper moneyHelper;

    /**
     * Indexes 0 to 2 match the three reason rows and header markers toggled in selectReason; the
     * chosen text is sent as the refund reason.
     */
    private final String refundReasons[] = {"我不想去了", "买错了，重新买", "其他原因"};
    /**
     * Overwritten by selectReason(0) during setupView, so the first reason is the default.
     */
    private String selectedReason = "";

    private AlertDialog loadingDialog;

    /**
     * The extra keys here must match those read in readIntentExtras.
     */
    public static void start(Context context, double orderPay, ArrayList<BoatTicketResponse> tickets) {
        Intent intent = new Intent(context, RequestRefundActivity.class);
        intent.putParcelableArrayListExtra("boad_ticket", tickets);
        intent.putExtra("order_pay", orderPay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_refund);
        // Order matters: setupView needs the tickets to fill the adapter, and setupListeners needs
        // the passengerAdapter that setupView creates.
        readIntentExtras();
        setupView();
        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Callers must go through start; without this extra the value is null and addAll below
        // throws.
        ArrayList<BoatTicketResponse> tickets = intent.getParcelableArrayListExtra("boad_ticket");
        orderPay = intent.getDoubleExtra("order_pay", 0);
        this.tickets.clear();
        this.tickets.addAll(tickets);
    }

    private void setupView() {
        setTitleWithColor("申请退票", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);

        // Two decimals, for example 35.5 becomes "¥35.50".
        binding.tvTicketPrice.setText(String.format("¥%.2f", orderPay));
        binding.gvPassengers.setColumnWidth(CommonUtils.dp2px(this, 100f));
        // Integer division of screen width by a 100dp column; for a 1080px screen at 3x density,
        // 1080 / 300 gives 3 columns.
        binding.gvPassengers.setNumColumns(CommonUtils.getScreenWidth(this) / CommonUtils.dp2px(this, 100f));
        passengerAdapter = new RefundPassengerAdapter(binding.gvPassengers, this);
        passengerAdapter.setData(tickets);
        binding.tvReasonFirst.setText(refundReasons[0]);
        binding.tvReasonSecond.setText(refundReasons[1]);
        binding.tvReasonThird.setText(refundReasons[2]);

        selectReason(0);

        // These helpers animate the ratio and fare texts; loading starts when a fee request begins
        // and stops in updateFees or onError.
        ratioHelper = TextStateHelper.attach(binding.tvRefundProcedure);
        moneyHelper = TextStateHelper.attach(binding.tvRefundFare);

        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this, false);
        // Dismissed right after creation so it stays hidden until commitRefund's onStart shows it.
        loadingDialog.dismiss();
    }

    private void setupListeners() {
        binding.btnNoRefund.setOnClickListener(v -> finish());
        binding.btnRefund.setOnClickListener(v -> {
            // Covers both the state before any tap and the state after every passenger has been
            // deselected.
            if (selectedTickets == null || selectedTickets.size() == 0) {
                showToast("请选择退票乘客");
                return;
            }
            commitRefund();
        });
        binding.tvHeaderFourth.setOnClickListener(v -> RefundRuleActivity.start(this));
        binding.lnyReasonFirst.setOnClickListener(v -> selectReason(0));
        binding.lnyReasonSecond.setOnClickListener(v -> selectReason(1));
        binding.lnyReasonThird.setOnClickListener(v -> selectReason(2));
        passengerAdapter.setListener(new RefundPassengerAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(SparseArray<BoatTicketResponse> selected) {
                selectedTickets = selected;
                // An empty selection needs no request: updateFees shows zero directly, and a late
                // reply would also take the zero branch because it reads the same shared map.
                if (selectedTickets.size() == 0) {
                    updateFees();
                } else {
                    requestFees();
                }
            }
        });
    }

    /**
     * position must be 0 to 2; only the matching header marker stays visible.
     */
    private void selectReason(int position) {
        selectedReason = refundReasons[position];
        binding.tvHeaderFirst.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        binding.tvHeaderSecond.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        binding.tvHeaderThird.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * With no selection shows "0%" and "¥ 0". Otherwise it sums every backMoney string as a float,
     * so "40.00" and "32.50" give "¥ 72.50", and shows the ratio of the first fee entry, which
     * must exist.
     */
    private void updateFees() {
        String ratio;
        String money;

        if (selectedTickets.size() == 0) {
            ratio = "0";
            money = "¥ 0";
        } else {
            float totalBackMoney = 0;
            for (int i = 0; i < refundFees.size(); i++) {
                totalBackMoney += Float.valueOf(refundFees.get(i).backMoney);
            }
            ratio = refundFees.get(0).ratio;
            money = String.format("¥ %.2f", totalBackMoney);
        }

        ratioHelper.stopLoading();
        moneyHelper.stopLoading();

        binding.tvTicketPrice.setText(String.format("¥ %.2f", orderPay));
        // The ratio string comes without a sign, so "20" is shown as "20%".
        binding.tvRefundProcedure.setText(ratio + "%");
        binding.tvRefundFare.setText(money);
    }

    private void requestFees() {
        RefundFeeQuery query = new RefundFeeQuery();
        query.drCompCode = tickets.get(0).drcompcode;
        query.orderNo = tickets.get(0).orderno;

        // Joins ids with commas and no trailing comma, in ascending grid position order because
        // SparseArray iterates by key; ids 11 and 12 give "11,12".
        StringBuffer ticketIds = new StringBuffer();
        for (int i = 0; i < selectedTickets.size(); i++) {
            ticketIds.append(selectedTickets.valueAt(i).id);
            ticketIds.append(i == selectedTickets.size() - 1 ? "" : ",");
        }
        query.ticketIDs = ticketIds.toString();

        // Captured per request; the success and error paths compare it with the current counter,
        // so only the newest request updates the screen.
        final int seq = ++feeRequestSeq;
        BaseRequest<RefundFeeQuery> request = new BaseRequest<>(query);
        request.sign(Application.getInstance());
        // TypeToken keeps the generic element type so Gson can parse the JSON array into
        // RefundFeeResponse objects, which type erasure of a plain List would lose.
        Type type = new TypeToken<List<RefundFeeResponse>>() {}.getType();
        AllianceHttpClient.getInstance().requestWithType("refund/getFee", request, type, new ApiCallbackBase() {
            @SuppressWarnings("all")
            @Override
            public void onSuccess(Object response) {
                onFeesLoaded((List) response);
            }

            @Override
            public void onStart() {
                ratioHelper.startLoading(ContextCompat.getColor(RequestRefundActivity.this, R.color.color_2fcba9), 2, 8);
                moneyHelper.startLoading(ContextCompat.getColor(RequestRefundActivity.this, R.color.color_2fcba9), 2, 8);
            }

            void onFeesLoaded(List<RefundFeeResponse> response) {
                // A reply to an older selection would overwrite the fees for the current one, so
                // it is ignored.
                if (seq != feeRequestSeq) {
                    return;
                }
                refundFees = response;
                updateFees();
            }

            @Override
            public boolean onNetworkOff() {
                return true;
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Exception error) {
                // Only the newest request's failure stops the animation; an older failure leaves
                // it running for the request still pending.
                if (seq != feeRequestSeq) {
                    return;
                }
                ratioHelper.stopLoading();
                moneyHelper.stopLoading();
            }
        });
    }

    /**
     * Builds the same comma-joined ticket id list as requestFees, adds the first ticket's phone
     * and the chosen reason, and blocks the screen with loadingDialog while the call runs.
     */
    private void commitRefund() {
        RefundCommitQuery query = new RefundCommitQuery();
        query.drCompCode = tickets.get(0).drcompcode;
        query.orderNo = tickets.get(0).orderno;
        query.tel = tickets.get(0).custtel;

        StringBuffer ticketIds = new StringBuffer();
        for (int i = 0; i < selectedTickets.size(); i++) {
            ticketIds.append(selectedTickets.valueAt(i).id);
            ticketIds.append(i == selectedTickets.size() - 1 ? "" : ",");
        }
        query.ticketIDs = ticketIds.toString();
        query.reason = selectedReason;

        BaseRequest<RefundCommitQuery> request = new BaseRequest<>(query);
        request.sign(Application.getInstance());
        AllianceHttpClient.getInstance().requestWithClass("refund/app/commintRefund", request, String.class, new ApiCallbackBase() {
            @Override
            public void onSuccess(Object response) {
                //退票成功
                onRefundCommitted((String) response);
            }

            @Override
            public void onStart() {
                // Dismissed again in onFinish and onError, so the dialog closes whichever way the
                // call ends.
                loadingDialog.show();
            }

            void onRefundCommitted(String response) {
                // The result screen gets the order number so its close action can reopen that
                // order's ticket details.
                RefundResultActivity.start(RequestRefundActivity.this, tickets.get(0).orderno);
                finish();
            }

            @Override
            public boolean onNetworkOff() {
                return true;
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
                loadingDialog.dismiss();
            }
        });
    }
}
