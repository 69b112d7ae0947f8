/*
 * Collects passengers and contact details for one sailing at one seat price, then places the
 * order. The sailing arrives either as a BoatclassListResponse or as a HotOrCityClassResponse, and
 * each display or request field reads from whichever one is non-null. Passengers come back from
 * PassengerActivity in onActivityResult and are mirrored into three lists: passengerResponses for
 * reselection, passengerItems for the list adapter and passengers for the request. childCounts
 * remembers each passenger's child flag by id across reselections. Submitting validates the form,
 * posts order/addOrder and, on success, shows a full-screen popup whose button unlocks after a
 * three-second countdown and opens the order detail.
 */
package com.alnevex.zjy.alliance.view.ticket.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alnevex.nutil.comm.JsonHelper;
import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.binding.ActivityTicketOrderBinding;
import com.alnevex.zjy.alliance.binding.ViewSubmitOrderTipsBinding;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.AddOrderQuery;
import com.alnevex.zjy.alliance.api.request.ticket.PassengersModel;
import com.alnevex.zjy.alliance.api.response.BoatclassListResponse;
import com.alnevex.zjy.alliance.api.response.personal.PassengerResponse;
import com.alnevex.zjy.alliance.api.response.ticket.AddOrderResponse;
import com.alnevex.zjy.alliance.api.response.ticket.HotOrCityClassResponse;
import com.alnevex.zjy.alliance.api.response.ticket.SeatPriceModel;
import com.alnevex.zjy.alliance.user.UserManager;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.personal.passenger.PassengerActivity;
import com.alnevex.zjy.alliance.view.ticket.ticketdetail.TicketDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketOrderActivity extends AppActivity implements View.OnLayoutChangeListener {

    private ActivityTicketOrderBinding binding;

    private AlertDialog loadingDialog;

    /**
     * Filled only by startWithBoatClassAndZybCode; with the other starters getStringExtra gives
     * null, and submitOrder sends the code only when it is non-null and non-empty.
     */
    private String zybCode = "";

    /**
     * 船次
     */
    private BoatclassListResponse boatClassResponse;

    /**
     * Read only when boatClassResponse is null; every ternary in this class falls back to it then.
     */
    private HotOrCityClassResponse hotOrCityResponse;

    /**
     * 票价信息
     */
    private SeatPriceModel seatPrice;

    /**
     * 下单提示弹窗
     */
    private PopupWindow tipsPopup;
    private ViewSubmitOrderTipsBinding tipsBinding;
    /**
     * Seconds left before the success popup's button accepts a tap; it counts down from 3 and is
     * set back to 3 when the button is used.
     */
    private int countdown = 3;

    /**
     * 传递乘客信息
     */
    private List<PassengersModel> passengers = new ArrayList<>();

    /**
     * listview乘客数据信息
     */
    private PassengerAdapter passengerAdapter;
    /**
     * Rows shown by passengerAdapter, kept index-aligned with passengers and passengerResponses so
     * one list position addresses the same person in each.
     */
    private List<Passenger> passengerItems = new ArrayList<>();
    /**
     * Scratch list that onDelete fills with every row except the deleted one, then copies back
     * into passengerItems.
     */
    private List<Passenger> tempItems = new ArrayList<>();
    /**
     * Child flag per passenger id as a string; it survives reselection, so a passenger picked
     * again keeps the earlier flag, and an id missing from the map reads as 0.
     */
    private Map<String, Integer> childCounts = new HashMap<>();

    /**
     * Flips with each tap on layoutFunSelect, which also swaps the label of tvOrderUser.
     */
    private boolean infoSelected = true;

    /**
     * 是否接受网上购票协议
     */
    private boolean agreementAccepted = true;
    /**
     * Text colours for the agreement tick, shown selected while agreementAccepted is true.
     */
    private ColorStateList selectedColor;
    private ColorStateList unselectedColor;

    /**
     * 乘客信息
     */
    private ArrayList<PassengerResponse> passengerResponses = new ArrayList<>();

    /**
     * keyHeight is set to a third of screenHeight in initTicketInfo; a layout shift larger than
     * that is treated as the soft keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;

    /**
     * All three starters store the seat price under the same key, while the sailing goes under
     * either the boat-class key or the hot key, which decides which field onCreate fills.
     */
    public static void startWithBoatClass(Context context, BoatclassListResponse boatClass, SeatPriceModel seatPrice){
        Intent intent = new Intent(context, TicketOrderActivity.class);
        intent.putExtra("INTENT_BOAT_CLASS_ORDER", boatClass);
        intent.putExtra("INTENT_SEAT_PRICE_ORDER", seatPrice);
        context.startActivity(intent);
    }

    public static void startWithBoatClassAndZybCode(Context context, BoatclassListResponse boatClass, SeatPriceModel seatPrice, String zybCode){
        Intent intent = new Intent(context, TicketOrderActivity.class);
        intent.putExtra("INTENT_BOAT_CLASS_ORDER", boatClass);
        intent.putExtra("INTENT_SEAT_PRICE_ORDER", seatPrice);
        intent.putExtra("INTENT_SEAT_ZYB_CODE", zybCode);
        context.startActivity(intent);
    }

    public static void startWithHotOrCity(Context context, HotOrCityClassResponse hotOrCity, SeatPriceModel seatPrice){
        Intent intent = new Intent(context, TicketOrderActivity.class);
        intent.putExtra("INTENT_BOAT_HOT_ORDER", hotOrCity);
        intent.putExtra("INTENT_SEAT_PRICE_ORDER", seatPrice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_order);
        setTitleWithColor("填写信息", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor((R.color.color_ffffff));

        // Only one of the two sailing extras is supplied by any starter, so the other field stays
        // null.
        boatClassResponse = (BoatclassListResponse) getIntent().getSerializableExtra("INTENT_BOAT_CLASS_ORDER");
        hotOrCityResponse = (HotOrCityClassResponse) getIntent().getSerializableExtra("INTENT_BOAT_HOT_ORDER");
        seatPrice = (SeatPriceModel) getIntent().getSerializableExtra("INTENT_SEAT_PRICE_ORDER");
        zybCode = getIntent().getStringExtra("INTENT_SEAT_ZYB_CODE");

        selectedColor = getResources().getColorStateList(R.color.color_2fcba9);
        unselectedColor = getResources().getColorStateList(R.color.color_888888);

        // The extras must be read first, because initTicketInfo dereferences the sailing and
        // seatPrice to fill the header and totals.
        initTicketInfo();
        initListeners();
    }

    private void initTicketInfo(){
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3

        // The activity itself listens to layout changes of the scroll area to spot the keyboard in
        // onLayoutChange.
        binding.layoutScroll.addOnLayoutChangeListener(this);

        passengerAdapter = new PassengerAdapter(binding.lvPassenger, this);
        passengerAdapter.setListener(new PassengerAdapter.PassengerActionListener() {
            @Override
            public void onToggleChild(int position, int isChild) {
                // The flag is written to all three stores, so the row, the request list and any
                // later reselection agree.
                passengerItems.get(position).child = isChild;
                passengers.get(position).child = isChild;
                childCounts.put(passengerItems.get(position).id, passengerItems.get(position).child);
                passengerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDelete(int position) {
                passengerResponses.remove(position);
                // This must run before passengerItems is rebuilt, since it reads the id still
                // sitting at the old position.
                childCounts.remove(passengerItems.get(position).id);
                // Clearing first keeps rows left over from an earlier deletion out of this
                // rebuild.
                if (tempItems != null && !tempItems.isEmpty()){
                    tempItems.clear();
                }

                for (int i = 0; i < passengerItems.size(); i++) {
                    if (i != position){
                        tempItems.add(passengerItems.get(i));
                    }
                }

                passengerItems.clear();
                passengerItems.addAll(tempItems);
                passengers.clear();

                for (int i = 0; i < passengerItems.size(); i++) {
                    PassengersModel passenger = new PassengersModel();
                    passenger.child = passengerItems.get(i).child;
                    passenger.id = passengerItems.get(i).id;
                    passengers.add(passenger);
                }

                // Total is passenger count times unit price to two decimals; for example, 3
                // passengers at a price of "45.5" show ¥136.50.
                String totalPrice = String.format("%.2f", passengerItems.size() * Double.parseDouble(seatPrice.price));
                binding.tvOrderTotal.setText("¥" + totalPrice);
                passengerAdapter.setData(passengerItems);
            }
        });

        // The date is reformatted from yyyy-MM-dd to a month, day and weekday label.
        binding.passengerInclude.tvTime.setText(boatClassResponse!= null ? CommonUtils.formatDateString(boatClassResponse.classDate, "yyyy-MM-dd", "MM月dd日 E") :
                CommonUtils.formatDateString(hotOrCityResponse.classDate, "yyyy-MM-dd", "MM月dd日 E"));
        binding.passengerInclude.tvOriginTime.setText(boatClassResponse != null ? boatClassResponse.classTime : hotOrCityResponse.classTime);
        binding.passengerInclude.tvOriginPlace.setText(boatClassResponse != null ? boatClassResponse.wharfName : hotOrCityResponse.wharfName);
        binding.passengerInclude.tvArrowTime.setText(boatClassResponse != null ? boatClassResponse.runTime + "分钟" : hotOrCityResponse.runTime + "分钟");
        // Arrival time is the departure classTime plus runTime minutes, computed by
        // CommonUtils.addMinutes.
        binding.passengerInclude.tvDestTime.setText(boatClassResponse != null ? CommonUtils.addMinutes(boatClassResponse.classTime, boatClassResponse.runTime) : CommonUtils.addMinutes(hotOrCityResponse.classTime, hotOrCityResponse.runTime));
        binding.passengerInclude.tvDestPlace.setText(boatClassResponse != null ? boatClassResponse.endWharfName : hotOrCityResponse.endWharfName);
        binding.passengerInclude.tvTicketName.setText(boatClassResponse != null ? boatClassResponse.boatName : hotOrCityResponse.boatName);
    }

    private void initListeners() {
        binding.btnSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure with a toast: passengers,
                // phone, contact name, then agreement. Blank input made only of spaces counts as
                // empty because of trim.
                if (passengers.size() == 0) {
                    showToast("请先添加乘客");
                    return;
                }

                if (binding.etOrderPhone.getText().toString().trim().equals("")){
                    showToast("请先填写手机号");
                    return;
                }

                if (binding.etOrderUser.getText().toString().trim().equals("")){
                    showToast("请先填写联系人");
                    return;
                }

                if (agreementAccepted == false){
                    showToast("请先接受网上购票协议");
                    return;
                }

                submitOrder();
            }
        });

        binding.layoutFunSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoSelected) {
                    infoSelected = false;
                    binding.tvOrderUser.setText(R.string.unseclected);
                } else {
                    infoSelected = true;
                    binding.tvOrderUser.setText(R.string.selected);
                }
            }
        });

        binding.tvOrderCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreementAccepted starts true, so the first tap clears it, and the submit
                // handler refuses to order while it is false.
                if (agreementAccepted) {
                    agreementAccepted = false;
                    binding.tvOrderCoupon.setText(R.string.unseclected);
                    binding.tvOrderCoupon.setTextColor(unselectedColor);
                } else {
                    agreementAccepted = true;
                    binding.tvOrderCoupon.setText(R.string.selected);
                    binding.tvOrderCoupon.setTextColor(selectedColor);
                }
            }
        });

        binding.layoutUserInfoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current selection along; request code 1 is what onActivityResult
                // matches on the reply.
                PassengerActivity.startForSelect(TicketOrderActivity.this, 1, passengerResponses);
            }
        });

        binding.tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TicketOrderAgreementActivity.start(TicketOrderActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the success popup shows, back skips super, so the activity's default back handling
        // does not run and the screen stays until the popup button is used.
        if (keyCode == KeyEvent.KEYCODE_BACK && tipsPopup != null && tipsPopup.isShowing()) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 下单成功提示框
     */
    private void showSubmitTips(String orderNo) {
        // The popup and tipsBinding are built anew on each call; countdownRunnable writes into
        // whichever binding is current.
        tipsBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.view_submit_order_tips, null, false);

        tipsBinding.sureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the countdown reaches 0 are ignored; after that the popup closes,
                // countdown returns to 3, the order detail opens for orderNo and this screen
                // finishes.
                if (countdown == 0){
                    tipsPopup.dismiss();
                    countdown = 3;
                    TicketDetailActivity.start(TicketOrderActivity.this, 4, orderNo);
                    finish();
                }
            }
        });

        tipsPopup = new PopupWindow();
        // Not focusable, not closed by outside touches, full-size and unclipped, so the popup
        // covers the window until its own button dismisses it.
        tipsPopup.setFocusable(false);
        tipsPopup.setOutsideTouchable(false);
        tipsPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        tipsPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        tipsPopup.setClippingEnabled(false);
        tipsPopup.setBackgroundDrawable(new BitmapDrawable());
        tipsPopup.setContentView(tipsBinding.getRoot());
        tipsPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);

        // The first tick comes after one second; countdownRunnable keeps reposting itself until it
        // reaches 0.
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Created with the activity on the UI thread, so its ticks run there and may touch views.
     */
    Handler handler = new Handler();
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Three ticks take countdown from 3 to 2, 1 and 0; at 0 the button turns orange, the
            // number is hidden and no further tick is posted.
            countdown--;
            tipsBinding.countDownTv.setText("" + countdown);
            if (countdown == 0){
                tipsBinding.sureLayout.setBackgroundResource(R.drawable.shape_order_tips_dialog_orange_round);
                handler.removeCallbacks(this);
                tipsBinding.countDownTv.setVisibility(View.GONE);
            }else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void submitOrder(){
        // passengers goes out as a JSON string. Class, wharf, area and floor ids are parsed from
        // strings to int, and ticketCount equals the passenger count.
        final AddOrderQuery addOrderQuery = new AddOrderQuery();
        addOrderQuery.passengers = JsonHelper.INSTANCE.toJson(passengers);
        addOrderQuery.classId = Integer.parseInt(boatClassResponse != null ? boatClassResponse.classID : hotOrCityResponse.classID);
        addOrderQuery.classWharfId = Integer.parseInt(boatClassResponse != null ? boatClassResponse.classWharfID : hotOrCityResponse.classWharfID);
        addOrderQuery.areaId = Integer.parseInt(seatPrice.areaID);
        addOrderQuery.floorNo = Integer.parseInt(seatPrice.floorNo);
        addOrderQuery.ticketCount = passengers.size();
        addOrderQuery.cellphone = binding.etOrderPhone.getText().toString();
        addOrderQuery.userId = UserManager.getInstance().getUserId();
        addOrderQuery.userName = binding.etOrderUser.getText().toString();
        if (zybCode != null && !zybCode.equals("")){
            addOrderQuery.zybCode = zybCode;
        }
        BaseRequest<AddOrderQuery> baseRequest = new BaseRequest<>(addOrderQuery);

        // The reply is parsed as a list of AddOrderResponse, and only the first element's orderno
        // is used.
        Type addOrderType = new TypeToken<List<AddOrderResponse>>(){}.getType();

        baseRequest.sign(mContext);

        AllianceHttpClient.getInstance().requestWithType("order/addOrder", baseRequest,
                addOrderType, new ApiCallbackBase() {
                    @Override
                    public void onStart() {
                        // The loading dialog is created when the request starts and dismissed in
                        // both onOrderAdded and onError; onFinish does nothing.
                        loadingDialog = DialogFactory.getInstance().createLoadingDialog(TicketOrderActivity.this, false);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The raw List cast hands the parsed reply to the typed helper below.
                        onOrderAdded((List) response);
                    }

                    public void onOrderAdded(List<AddOrderResponse> response) {
                        loadingDialog.dismiss();
                        showSubmitTips(response.get(0).orderno);
                    }

                    @Override
                    public void onError(Exception e) {
                        loadingDialog.dismiss();
                        TicketOrderActivity.this.handleError(e);
                    }

                    @Override
                    public boolean onNetworkOff() {
                        return false;
                    }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the launch from layoutUserInfoAdd.
        if (requestCode == 1 && resultCode == RESULT_OK){
            ArrayList<PassengerResponse> responses = data.getParcelableArrayListExtra("passenger_model");

            // An empty selection clears all three lists and shows a total of ¥0.00.
            if (responses.size() == 0){
                passengerResponses.clear();
                passengerItems.clear();
                passengers.clear();
                passengerAdapter.setData(passengerItems);
                binding.tvOrderTotal.setText("¥" + String.format("%.2f", passengerItems.size() * Double.parseDouble(seatPrice.price)));
            }else {
                // The returned list replaces passengerResponses, so the next PassengerActivity
                // launch receives it.
                passengerResponses = responses;
                if (passengerItems != null && !passengerItems.isEmpty()){
                    passengerItems.clear();
                }

                for (int i = 0; i < passengerResponses.size(); i++) {
                    Passenger passenger = new Passenger();
                    // The child flag is looked up by the id as a string, defaulting to 0 for
                    // passengers not seen before.
                    passenger.child = childCounts.get("" + passengerResponses.get(i).id) == null ? 0 : childCounts.get("" + passengerResponses.get(i).id);
                    passenger.id = "" + passengerResponses.get(i).id;
                    passenger.name = passengerResponses.get(i).name;
                    passengerItems.add(passenger);
                }

                passengerAdapter.setData(passengerItems);
                String totalPrice = String.format("%.2f", passengerItems.size() * Double.parseDouble(seatPrice.price));
                binding.tvOrderTotal.setText("¥" + totalPrice);

                if (passengers != null && !passengers.isEmpty()){
                    passengers.clear();
                }

                // passengers is rebuilt from passengerItems in the same order, so both share
                // indices for onToggleChild and onDelete.
                for (int i = 0; i < passengerItems.size(); i++) {
                    PassengersModel passenger = new PassengersModel();
                    passenger.child = childCounts.get("" + passengerItems.get(i).id) == null ? 0 : childCounts.get("" + passengerItems.get(i).id);
                    passenger.id = passengerItems.get(i).id;
                    passengers.add(passenger);
                }
            }
        }
    }

    /**
     * Compares the scroll area's bottom edge before and after each layout. With screenHeight 1920,
     * keyHeight is 640, so a bottom that drops by 800 hides layoutOrderBottom and one that rises
     * by 800 shows it again. A zero bottom on either side is ignored, which skips the first
     * layout.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        //键盘弹起的时候
        if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom) > keyHeight){
            binding.layoutOrderBottom.setVisibility(View.INVISIBLE);
        }

        //键盘收起的时候
        else if (oldBottom != 0 && bottom != 0 &&(bottom - oldBottom) > keyHeight){
            binding.layoutOrderBottom.setVisibility(View.VISIBLE);

        }
    }
}
