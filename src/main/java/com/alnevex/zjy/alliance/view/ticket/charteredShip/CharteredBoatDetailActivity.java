/*
 * Shows one chartered-boat order passed in through the intent and, while its status is 1, lets the
 * user edit it and submit the change or delete it. onCreate fires five signed requests: the wharf,
 * boat type, purpose and scale lists each build a one-time picker dialog, and the findById detail
 * fills the labels and creates the date and time pickers. Click handlers are installed at once,
 * but each opens a picker only when the order status is 1 and that picker has already been built,
 * so taps before a response arrives do nothing. Pickers write straight into the labels, plus
 * purposeId and scaleId, and submitOrder reads those back into an addOrUpdate request. Delete and
 * update both close the screen on success.
 */
package com.alnevex.zjy.alliance.view.ticket.charteredShip;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.WharfListQuery;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.AddOrUpdateQuery;
import com.alnevex.zjy.alliance.api.request.ticket.DeleteQuery;
import com.alnevex.zjy.alliance.api.request.ticket.FindByIdQuery;
import com.alnevex.zjy.alliance.api.response.WharfListResponse;
import com.alnevex.zjy.alliance.api.response.ticket.CharteredBoatOrderResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindBoatTypeResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindByIdResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindPurposeResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindScaleResponse;
import com.alnevex.zjy.alliance.binding.ActivityCharteredBoatDetailBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.util.DoubleChoiceDialogs;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.widget.calendar.CalendarUtils;
import com.alnevex.zjy.alliance.widget.iosstylepicker.DataPickerDialog;
import com.alnevex.zjy.alliance.widget.iosstylepicker.DatePickerDialog;
import com.alnevex.zjy.alliance.widget.iosstylepicker.TimePickerDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CharteredBoatDetailActivity extends AppActivity{

    /**
     * Single blocking loading dialog shared by the detail, update and delete requests; each of
     * those shows it in onStart and dismisses it in success, error, finish and network-off alike.
     */
    private AlertDialog loadingDialog;
    private ActivityCharteredBoatDetailBinding binding;

    /**
     * Order handed over by start(); its id keys the detail, update and delete calls, its status
     * gates editing, and most labels are filled from it rather than from the findById response.
     */
    private CharteredBoatOrderResponse order;

    private DatePickerDialog datePicker;
    private TimePickerDialog timePicker;
    private boolean dirty = false;

    /**
     * Picker dialogs stay null until their list request succeeds; each is built once and then
     * reused, and every click handler checks for null before showing one.
     */
    private Dialog wharfPicker;
    private Dialog boatTypePicker;
    private Dialog purposePicker;
    private Dialog scalePicker;


    /**
     * Ids sent with the update. They are seeded from the order in showDetail, so an untouched
     * field keeps its value, then replaced by the purpose and scale pickers, which look up
     * resp.get(position).id.
     */
    private int purposeId = 0;
    private int scaleId = 0;

    /**
     * The begin and end site handlers store one of these into wharfPickTarget just before showing
     * the shared wharf picker, whose listener reads it to choose which label receives the
     * selection; only these two values are ever assigned.
     */
    private final int startWharfTarget = 0;
    private final int endWharfTarget = 1;
    private int wharfPickTarget = 0;

    /**
     * Same scheme for the single time picker: the begin or end time handler sets timePickTarget
     * before showing it, and onTimeSelected writes to the begin label when it equals
     * startTimeTarget and to the end label otherwise.
     */
    private final int startTimeTarget = 10;
    private final int endTimeTarget = 11;
    private int timePickTarget = 10;

    /**
     * The extra key here must match the one onCreate reads back; the order travels as a
     * Serializable extra.
     */
    public static void start(AppActivity context, CharteredBoatOrderResponse response) {
        Intent starter = new Intent(context, CharteredBoatDetailActivity.class);
        starter.putExtra("INTENT_CHARTERED_BOAT_DETAIL", response);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chartered_boat_detail);
        setTitleWithColor("详情", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);


        // Created before any request is made, so every request callback can show or dismiss it.
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this, false);

        // Must run before loadOrderDetail, which reads order.id; every click handler also reads
        // order.status.
        order = (CharteredBoatOrderResponse) getIntent().getSerializableExtra("INTENT_CHARTERED_BOAT_DETAIL");

        // Each of these requests builds its own picker, or the detail, independently; none reads
        // another's result.
        loadWharves();
        loadBoatTypes();
        loadPurposes();
        loadScales();

        loadOrderDetail();

        setClickListeners();
    }

    /**
     * Fills the screen once the findById response arrives. The purpose and scale labels come from
     * resp and everything else from the order passed in. The date and time pickers are created
     * here, so they exist only after a successful detail load.
     */
    private void showDetail(FindByIdResponse resp) {

        // A status above 1 matches the 已处理 state text below. The action buttons and the
        // includedText views are hidden with INVISIBLE, which keeps their space in the layout.
        if (order.status>1){
            binding.layoutCharteredDetailBtn.setVisibility(View.INVISIBLE);

            binding.includedText1.setVisibility(View.INVISIBLE);

            binding.includedText3.setVisibility(View.INVISIBLE);
            binding.includedText2.setVisibility(View.INVISIBLE);

            binding.includedText5.setVisibility(View.INVISIBLE);
            binding.includedText4.setVisibility(View.INVISIBLE);

            binding.includedText7.setVisibility(View.INVISIBLE);
            binding.includedText6.setVisibility(View.INVISIBLE);

            binding.includedText8.setVisibility(View.INVISIBLE);
            // An empty remark removes the memo field and its divider with GONE; otherwise the memo
            // stays visible but cannot be edited.
            if (order.remark.equals("")){
                binding.edittextCharteredDetailMemo.setVisibility(View.GONE);

                binding.lineCharteredDetailMemo.setVisibility(View.GONE);
            }else{
                binding.edittextCharteredDetailMemo.setEnabled(false);
            }
        }


        // Order times are millisecond values wrapped in Date. The date and the start and end times
        // use yyyy-MM-dd and HH:mm, the same shapes the change button and submitOrder read back
        // from these labels.
        binding.textviewCharteredDetailSubmitTime.setText("提交时间: "+ CommonUtils.formatTime(new Date(order.updateTime),"yyyy-MM-dd HH:mm"));
        binding.textviewCharteredDetailState.setText(order.status>1?"已处理":"处理中");
        binding.textviewCharteredDetailDate.setText(CommonUtils.formatTime(new Date(order.date),"yyyy-MM-dd"));
        binding.textviewCharteredDetailBeginTime.setText(CommonUtils.formatTime(new Date(order.startTime),"HH:mm"));
        binding.textviewCharteredDetailEndTime.setText(CommonUtils.formatTime(new Date(order.endTime),"HH:mm"));
        binding.textviewCharteredDetailShipType.setText(order.boatType);
        binding.textviewCharteredDetailBeginSite.setText(order.startWharf);
        binding.textviewCharteredDetailEndSite.setText(order.endWharf);
        binding.textviewCharteredDetailUse.setText(resp.purpose);
        binding.textviewCharteredDetailPerson.setText(resp.scale);
        binding.edittextCharteredDetailMemo.setText(order.remark);

        purposeId = order.purposeId;
        scaleId = order.scaleId;

        // The minimum is today's year, month and day from CalendarUtils, so an earlier date cannot
        // be picked.
        datePicker = new DatePickerDialog.Builder(this)
                .setMinYear(CalendarUtils.getToday().getYear())
                .setMinMonth(CalendarUtils.getToday().getMonth())
                .setMinDay(CalendarUtils.getToday().getDay()).setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        // Joins the year with the month and day, each passed through padZero,
                        // using dashes. This keeps the label in the date form the change button
                        // combines with the times for getTimeDiff.
                        binding.textviewCharteredDetailDate.setText(date[0]+"-"+CommonUtils.padZero(date[1])+"-"+CommonUtils.padZero(date[2]));
                    }

                    @Override
                    public void onCancel() {
                    }
                }).create();
        // One time picker serves both time labels; it is created from the current time and an
        // empty string, and the time string it returns is written to the label unchanged.
        timePicker = new TimePickerDialog.Builder(this).setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(String time) {
                if(timePickTarget == startTimeTarget){
                    binding.textviewCharteredDetailBeginTime.setText(time);
                }else{
                    binding.textviewCharteredDetailEndTime.setText(time);
                }

            }

            @Override
            public void onCancel() {
            }
        }).create(new Date(),"");
    }

    /**
     * Every editing handler opens its picker only for status 1; processed orders also have their
     * buttons hidden in showDetail.
     */
    private void setClickListeners() {


        binding.buttonCharteredDetailDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the labels 取消 and 确定; the delete request is started from
                // onNegative, while onPositive does nothing.
                DoubleChoiceDialogs.showDoubleChoiceDialog(CharteredBoatDetailActivity.this, "确定删除此条包船记录吗？", new String[]{"取消", "确定"}, new DoubleChoiceDialogs.DoubleChoiceListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                        deleteOrder();
                    }
                }).show();
            }
        });

        binding.buttonCharteredDetailChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation reads the labels rather than stored fields, so it checks exactly the
                // text submitOrder will send.
                String date = binding.textviewCharteredDetailDate.getText().toString();
                String startTime = binding.textviewCharteredDetailBeginTime.getText().toString();
                String endTime = binding.textviewCharteredDetailEndTime.getText().toString();

                // Both strings share the same date, so only the two times on that day are
                // compared.
                long[] diffTimes = CommonUtils.getTimeDiff(date+" "+startTime, date+" "+endTime);


                // Submission is refused only when diffTimes[1] is below 1 and diffTimes[2] is
                // below 30, the case the toast text describes; any other result goes on to
                // submitOrder.
                if(diffTimes[1] < 1 && diffTimes[2] < 30){
                    showToast("结束时间需比开始时间晚30分钟");

                }else{
                    submitOrder();
                }
            }
        });

        /**
         * 起始码头
         */
        binding.layoutCharteredDetailBeginSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target must be set before show, because the shared wharf picker decides the
                // destination label only when a selection is made.
                if (order.status==1){
                    wharfPickTarget = startWharfTarget;
                    if (wharfPicker != null){
                        wharfPicker.show();
                    }
                }
            }
        });

        binding.layoutCharteredDetailEndSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    wharfPickTarget = endWharfTarget;
                    if (wharfPicker != null){
                        wharfPicker.show();
                    }
                }
            }
        });
        /**
         * 选择船型
         */
        binding.layoutCharteredDetailShipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    if (boatTypePicker != null) {
                        boatTypePicker.show();
                    }
                }
            }
        });


        /**
         * 选择用途
         */
        binding.layoutCharteredDetailUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    if (purposePicker != null) {
                        purposePicker.show();
                    }
                }
            }
        });
        /**
         * 选择人数
         */
        binding.layoutCharteredDetailPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    if (scalePicker != null) {
                        scalePicker.show();
                    }
                }
            }
        });

        /**
         * 选择日期
         */
        binding.layoutCharteredDetailDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    if (datePicker != null) {
                        datePicker.show();
                    }
                }

            }
        });
        /**
         * 选择开始时间
         */
        binding.layoutCharteredDetailBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    timePickTarget = startTimeTarget;
                    if (timePicker != null) {
                        timePicker.show();
                    }
                }
            }
        });

        /**
         * 选择结束时间
         */
        binding.layoutCharteredDetailEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.status==1){
                    timePickTarget = endTimeTarget;
                    if (timePicker != null) {
                        timePicker.show();
                    }
                }
            }
        });

    }

    /**
     * Sends the whole form, not just changed fields. User id, name and phone come from
     * UserPreference, and the order's id links the request to the existing record.
     */
    private void submitOrder() {
        AddOrUpdateQuery query = new AddOrUpdateQuery();

        query.userId = UserPreference.getInstance().getUserId();
        query.userName = UserPreference.getInstance().getUserDatas().cusName;
        query.phone = UserPreference.getInstance().getUserDatas().verifyMobile;
        query.date = binding.textviewCharteredDetailDate.getText().toString();
        query.startTime = binding.textviewCharteredDetailBeginTime.getText().toString();
        query.endTime = binding.textviewCharteredDetailEndTime.getText().toString();
        // Boat type and wharves go as display text, while purpose and scale go as ids; that is why
        // only those two pickers update purposeId and scaleId.
        query.boatType = binding.textviewCharteredDetailShipType.getText().toString();
        query.startWharf = binding.textviewCharteredDetailBeginSite.getText().toString();
        query.endWharf = binding.textviewCharteredDetailEndSite.getText().toString();
        query.scaleId = scaleId;
        query.purposeId = purposeId;
        query.remark = binding.edittextCharteredDetailMemo.getText().toString();
        query.source = 1;
        query.id = order.id;

        BaseRequest<AddOrUpdateQuery> request = new BaseRequest<>(query);
        request.sign(mContext);

        // The response body is ignored (Object.class). Success shows a toast and closes this
        // screen. If the record list was underneath, it reloads in its own onStart.
        AllianceHttpClient.getInstance().requestWithClass("boathire/addOrUpdate", request, Object.class, new ApiCallbackBase<Object>() {
            @Override
            public void onStart(){
                loadingDialog.show();
            }
            @Override
            public void onSuccess(Object resp) {
                showToast("修改成功");
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(Exception error) {
                loadingDialog.dismiss();
                handleError(error);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                loadingDialog.dismiss();
                return false;
            }

        });
    }

    /**
     * 加载码头列表请求
     */
    private void loadWharves() {
        WharfListQuery query = new WharfListQuery();
        // classDate is today's date in yyyy-MM-dd, taken from the device clock.
        query.classDate = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");

        BaseRequest<WharfListQuery> request = new BaseRequest<>(query);
        // A TypeToken keeps the List element type at runtime, so the client can deserialize a list
        // of WharfListResponse.
        Type type = new TypeToken<List<WharfListResponse>>() { }.getType();
        request.sign(this);

        AllianceHttpClient.getInstance().requestWithType("wharf/list", request, type, new ApiCallbackBase<List<WharfListResponse>>() {
            @Override
            public void onSuccess(List<WharfListResponse> resp) {
                onWharfList(resp);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            public void onWharfList(List<WharfListResponse> resp) {

                // Built only once; a later response leaves the existing picker and its list
                // unchanged.
                if (wharfPicker == null) {
                    List<String> str = new ArrayList<String>();
                    // "全部码头" is added as the first entry, so picker positions are one ahead of
                    // resp. Only the selected text is used here, so the shift does not matter, and
                    // choosing that entry changes no label.
                    str.add("全部码头");
                    for (int p = 0; p < resp.size(); p++) {
                        str.add(resp.get(p).wharfName);
                    }
                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredBoatDetailActivity.this);
                    wharfPicker = builder.setData(str)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("码头选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                                @Override
                                public void onDataSelected(String s, int position) {
                                    if (position == 0) {
                                        return;
                                    }
                                    if (wharfPickTarget == startWharfTarget) {
                                        binding.textviewCharteredDetailBeginSite.setText(s);
                                    }else if(wharfPickTarget == endWharfTarget){
                                        binding.textviewCharteredDetailEndSite.setText(s);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void loadBoatTypes() {
        // The boat type, purpose and scale lists need no parameters, so the request body is null
        // and the request is only signed.
        BaseRequest<String> request = new BaseRequest<>(null);
        Type type = new TypeToken<List<FindBoatTypeResponse>>() {}.getType();
        request.sign(this);

        AllianceHttpClient.getInstance().requestWithType("boatType/findBoatType", request, type, new ApiCallbackBase<List<FindBoatTypeResponse>>() {
            @Override
            public void onSuccess(List<FindBoatTypeResponse> resp) {
                onBoatTypeList(resp);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            public void onBoatTypeList(List<FindBoatTypeResponse> resp) {

                if (boatTypePicker == null) {
                    List<String> str = new ArrayList<String>();
                    for (int p = 0; p < resp.size(); p++) {
                        str.add(resp.get(p).name);
                    }
                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredBoatDetailActivity.this);
                    boatTypePicker = builder.setData(str)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("船型选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                                @Override
                                public void onDataSelected(String s, int position) {
                                    // Only the text is kept; boat type is submitted by name, so
                                    // its position in resp is never used.
                                    binding.textviewCharteredDetailShipType.setText(s);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询用途列表
     */
    private void loadPurposes() {
        BaseRequest<String> request = new BaseRequest<>(null);
        Type type = new TypeToken<List<FindPurposeResponse>>() {}.getType();
        request.sign(this);

        AllianceHttpClient.getInstance().requestWithType("boathire/findPurpose", request, type, new ApiCallbackBase<List<FindPurposeResponse>>() {
            @Override
            public void onSuccess(List<FindPurposeResponse> resp) {
                onPurposeList(resp);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            public void onPurposeList(List<FindPurposeResponse> resp) {

                if (purposePicker == null) {
                    List<String> str = new ArrayList<String>();
                    for (int p = 0; p < resp.size(); p++) {
                        str.add(resp.get(p).info);
                    }
                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredBoatDetailActivity.this);
                    purposePicker = builder.setData(str)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("用途选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                                @Override
                                public void onDataSelected(String s, int position) {
                                    // The position indexes resp directly, because the picker list
                                    // was built from resp in the same order with no leading entry,
                                    // unlike the wharf list.
                                    purposeId = resp.get(position).id;
                                    binding.textviewCharteredDetailUse.setText(s);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * 查询人数列表
     */
    private void loadScales() {
        BaseRequest<String> request = new BaseRequest<>(null);
        Type type = new TypeToken<List<FindScaleResponse>>() {}.getType();
        request.sign(this);

        AllianceHttpClient.getInstance().requestWithType("boathire/findScale", request, type, new ApiCallbackBase<List<FindScaleResponse>>() {
            @Override
            public void onSuccess(List<FindScaleResponse> resp) {
                onScaleList(resp);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            public void onScaleList(List<FindScaleResponse> resp) {

                if (scalePicker == null) {
                    List<String> str = new ArrayList<String>();
                    for (int p = 0; p < resp.size(); p++) {
                        str.add(resp.get(p).info);
                    }
                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredBoatDetailActivity.this);
                    scalePicker = builder.setData(str)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("人数选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                                @Override
                                public void onDataSelected(String s, int position) {
                                    // Same direct mapping from position to resp as for purposes;
                                    // the resp captured here is the one this picker was built
                                    // from.
                                    scaleId = resp.get(position).id;
                                    binding.textviewCharteredDetailPerson.setText(s);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Only the order id is sent; the confirmation dialog in setClickListeners is the sole
        // caller.
        DeleteQuery query = new DeleteQuery();
        query.id = order.id;

        BaseRequest<DeleteQuery> request = new BaseRequest<>(query);
        request.sign(mContext);

        AllianceHttpClient.getInstance().requestWithClass("boathire/delete", request, Object.class, new ApiCallbackBase<Object>() {
            @Override
            public void onStart(){
                loadingDialog.show();
            }
            @Override
            public void onSuccess(Object resp) {
                // Success closes the screen after a toast; an error goes to handleError and leaves
                // the screen open.
                showToast("删除成功");
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(Exception error) {
                loadingDialog.dismiss();
                handleError(error);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                loadingDialog.dismiss();
                return false;
            }

        });
    }

    /**
     * 订单详情查询
     */
    private void loadOrderDetail() {

        FindByIdQuery query = new FindByIdQuery();
        // Requested by the id of the order received through the intent.
        query.id = order.id;

        BaseRequest<FindByIdQuery> request = new BaseRequest<>(query);
        request.sign(mContext);

        AllianceHttpClient.getInstance().requestWithClass("boathire/findById", request, FindByIdResponse.class, new ApiCallbackBase<FindByIdResponse>() {
            @Override
            public void onSuccess(FindByIdResponse findApplyBoatList) {
                // onDetail declares the checked ParseException, so the call needs this catch; the
                // catch body is empty.
                try {
                    onDetail(findApplyBoatList);
                } catch (ParseException e) {
                }
            }

            @Override
            public void onError(Exception error) {
                loadingDialog.dismiss();
                handleError(error);
            }

            @Override
            public void onStart(){
                loadingDialog.show();
            }
            // Dismisses the loading dialog before filling the screen; onFinish dismisses it again.
            public void onDetail(FindByIdResponse resp) throws ParseException {
                loadingDialog.dismiss();
                showDetail(resp);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                loadingDialog.dismiss();
                return false;
            }

        });
    }
}
