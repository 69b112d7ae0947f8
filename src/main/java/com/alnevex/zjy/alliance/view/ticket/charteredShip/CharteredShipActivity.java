/*
 * Collects a charter-boat order from a form and posts it to boathire/addOrUpdate. onCreate starts
 * four list requests (wharves, boat types, purposes, scales). Each request builds its picker
 * dialog once, on success. onCreate also builds the date and time pickers and wires the row clicks
 * that show them. Picker listeners write the chosen text into the form, and the purpose and scale
 * pickers also store the chosen id in use_id and use_pnum. The wharf and time pickers each serve
 * two rows and read touch_wharf or touch_time to know which field to fill. Submit checks login,
 * completeness and the time gap before sending.
 */
package com.alnevex.zjy.alliance.view.ticket.charteredShip;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnevex.nutil.dialog.DialogFactory;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.AllianceHttpClient;
import com.alnevex.zjy.alliance.api.ApiCallbackBase;
import com.alnevex.zjy.alliance.api.request.WharfListQuery;
import com.alnevex.zjy.alliance.api.request.base.BaseRequest;
import com.alnevex.zjy.alliance.api.request.ticket.AddOrUpdateQuery;
import com.alnevex.zjy.alliance.api.response.WharfListResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindBoatTypeResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindPurposeResponse;
import com.alnevex.zjy.alliance.api.response.ticket.FindScaleResponse;
import com.alnevex.zjy.alliance.binding.ActivityCharteredShipBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.view.AppActivity;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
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

// 包船下单页面
public class CharteredShipActivity extends AppActivity {
    /**
     * Generated binding for activity_chartered_ship; every form field is read and written through
     * it.
     */
    private ActivityCharteredShipBinding mBinding;

    /**
     * Re-read from UserPreference on each submit tap, so after logging in on LoginActivity and
     * coming back, the next tap goes through.
     */
    private boolean isLogin = false;

    /**
     * One loading dialog shared by all five requests; whichever callback dismisses it hides it for
     * all, even while other list requests are still running.
     */
    private AlertDialog progressDialog;

    /**
     * Each list picker stays null until its request succeeds; the click handlers check for null,
     * so tapping a row before its data arrives does nothing.
     */
    private Dialog wharfListDialog;
    private Dialog boatTypeDialog;
    private Dialog boatUseDialog;
    private Dialog boatPeopleDialog;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * Both start at 0 and change only when the purpose or scale picker is used; submit sends
     * use_id as purposeId and use_pnum as scaleId.
     */
    private int use_id = 0;// 用途id
    private int use_pnum = 0;// 规模id

    //码头 起点/终点
    private final int BEFORE = 0, MIDDLE = 1;
    /**
     * Tells the shared wharf picker which end to fill; each wharf row sets it just before showing
     * the dialog, and the listener reads it when a wharf is picked.
     */
    private int touch_wharf = BEFORE;

    //时间 开始/结束
    private final int PREFEREN = 10, UNPREFEREN = 11;
    /**
     * Same role for the shared time picker: PREFEREN writes the begin time, any other value the
     * end time.
     */
    private int touch_time = PREFEREN;

    /**
     * Starts the screen with a plain Intent carrying no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, CharteredShipActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chartered_ship);
        setTitleWithColor("包船", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.color_ffffff);
        // Created before the loads below because each request's onStart calls show on it;
        // dismissed at once so it stays hidden until a request starts.
        progressDialog = DialogFactory.getInstance().createLoadingDialog(this, false);
        progressDialog.dismiss();
        // The four list requests run independently and may finish in any order; each builds only
        // its own dialog.
        loadingWharfList();
        loadBoatTypeList();
        loadUseList();
        loadPeopleList();
        // If setDateTimeChange throws, any picker not yet assigned stays null, and the null checks
        // in its row handlers turn a tap into a no-op.
        try {
            setDateTimeChange();
        } catch (ParseException e) {
            //可忽略异常
        }
        setClick();
    }

    // 初始化日时时间
    private void setDateTimeChange() throws ParseException {
        // Today's year, month and day from CalendarUtils are passed as the date picker's minimums.
        datePickerDialog = new DatePickerDialog.Builder(this)
                .setMinYear(CalendarUtils.getToday().getYear())
                .setMinMonth(CalendarUtils.getToday().getMonth())
                .setMinDay(CalendarUtils.getToday().getDay())
                .setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] date) {
                        // Year, month and day are joined by dashes, with month and day run through
                        // CommonUtils.padZero; submit sends this text as date and joins it with
                        // the times for the gap check.
                        mBinding.textviewCharteredShipDate.setText(date[0]+"-"+ CommonUtils.padZero(date[1])+"-"+CommonUtils.padZero(date[2]));
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create();

        timePickerDialog = new TimePickerDialog.Builder(this)
                .setOnTimeSelectedListener(new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String hourAndMinute) {

                        // touch_time was set by whichever time row opened the picker, so one
                        // dialog serves both time fields.
                        if (touch_time == PREFEREN){
                            mBinding.textviewCharteredBeginTime.setText(hourAndMinute);
                        }else {
                            mBinding.textviewCharteredEndTime.setText(hourAndMinute);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create(new Date(), "");

    }

    private void setClick() {
        //提交包船订单
        mBinding.buttonCharteredSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isLogin = UserPreference.getInstance().isLoggedIn();
                // When not logged in, LoginActivity is opened and nothing is validated or sent;
                // the form keeps its content.
                if (!isLogin) {
                    LoginActivity.launch(CharteredShipActivity.this);
                    return;
                }
                // 结束时间检查
                String date = mBinding.textviewCharteredShipDate.getText().toString();
                String beginTime = mBinding.textviewCharteredBeginTime.getText().toString();
                String endTime = mBinding.textviewCharteredEndTime.getText().toString();

                // Both timestamps use the one chosen date, so an end time earlier than the begin
                // time is not moved to the next day.
                String beginTimeDate = date + " " + beginTime;
                String endTimeDate = date + " " + endTime;
                //计算开始与结束时间的差值
                long[] diffTimes = CommonUtils.getTimeDiff(beginTimeDate, endTimeDate);

                // The memo is the only input that may stay empty.
                if (!date.equals("") &&
                        !beginTime.equals("") &&
                        !endTime.equals("") &&
                        !mBinding.textviewCharteredShipType.getText().toString().equals("") &&
                        !mBinding.textviewCharteredBeginSite.getText().toString().equals("") &&
                        !mBinding.textviewCharteredEndSite.getText().toString().equals("") &&
                        !mBinding.textviewCharteredUse.getText().toString().equals("") &&
                        !mBinding.textviewCharteredPerson.getText().toString().equals(""))
                {

                    // Worked cases: diffTimes[1] = 0 and diffTimes[2] = 20 shows the toast;
                    // diffTimes[1] = 0 and diffTimes[2] = 30 submits; diffTimes[1] = 1 submits
                    // whatever diffTimes[2] holds.
                    if (diffTimes[1] < 1 && diffTimes[2] < 30) {
                        showToast("结束时间需比开始时间晚30分钟");
                    } else {
                        submitCharteredOrder();
                    }

                } else {
                    //验证不通过
                    showToast("请先将信息填写完整");
                }
            }
        });
        //开始码头
        mBinding.layoutCharteredBeginSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before showing, so the shared wharf listener writes into the begin-site
                // field.
                touch_wharf = BEFORE;
                if (wharfListDialog != null)
                    wharfListDialog.show();
            }
        });
        //结束码头
        mBinding.layoutCharteredEndSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog as the begin row; MIDDLE sends the pick to the end-site field.
                touch_wharf = MIDDLE;
                if (wharfListDialog != null)
                    wharfListDialog.show();
            }
        });
        //船型
        mBinding.layoutCharteredShipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boatTypeDialog != null)
                    boatTypeDialog.show();
            }
        });
        //用途
        mBinding.layoutCharteredUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boatUseDialog != null)
                    boatUseDialog.show();
            }
        });
        //规模
        mBinding.layoutCharteredPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boatPeopleDialog != null)
                    boatPeopleDialog.show();
            }
        });
        //日时
        mBinding.layoutCharteredShipDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePickerDialog != null)
                    datePickerDialog.show();
            }
        });
        //起始时间
        mBinding.layoutCharteredBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PREFEREN sends the next time pick to the begin-time field.
                touch_time = PREFEREN;
                if (timePickerDialog != null)
                    timePickerDialog.show();
            }
        });
        //结束时间
        mBinding.layoutCharteredEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UNPREFEREN sends the next time pick to the end-time field.
                touch_time = UNPREFEREN;
                if (timePickerDialog != null)
                    timePickerDialog.show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chartered_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored: true is returned for every item, and only
        // menu_record_query opens the record list.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_record_query) {
            CharteredBoatRecordActivity.start(this);
        }
        return true;
    }

    // 提交包船订单
    private void submitCharteredOrder() {
        //这里要构建参数类
        AddOrUpdateQuery addOrUpdateQuery = new AddOrUpdateQuery();

        // User id, name and phone come from UserPreference; this method is reached only after the
        // login check in the submit handler.
        addOrUpdateQuery.userId = UserPreference.getInstance().getUserId();
        addOrUpdateQuery.userName = UserPreference.getInstance().getUserDatas().cusName;
        addOrUpdateQuery.phone = UserPreference.getInstance().getUserDatas().verifyMobile;
        addOrUpdateQuery.date = mBinding.textviewCharteredShipDate.getText().toString();
        addOrUpdateQuery.startTime = mBinding.textviewCharteredBeginTime.getText().toString();
        addOrUpdateQuery.endTime = mBinding.textviewCharteredEndTime.getText().toString();
        // Boat type and wharves are sent as display text, not ids, because their pickers store
        // only the chosen string.
        addOrUpdateQuery.boatType = mBinding.textviewCharteredShipType.getText().toString();
        addOrUpdateQuery.startWharf = mBinding.textviewCharteredBeginSite.getText().toString();
        addOrUpdateQuery.endWharf = mBinding.textviewCharteredEndSite.getText().toString();
        // Purpose and scale go out as the ids their pickers stored; setting either text field also
        // sets its id, so validation implies both were picked.
        addOrUpdateQuery.scaleId = use_pnum;
        addOrUpdateQuery.purposeId = use_id;
        addOrUpdateQuery.remark = mBinding.edittextCharteredMemo.getText().toString();
        // source is always 1 for orders sent from this screen.
        addOrUpdateQuery.source = 1;

        BaseRequest<AddOrUpdateQuery> baseRequest = new BaseRequest<>(addOrUpdateQuery);
        baseRequest.sign(mContext);

        // The response body is parsed as a plain Object and never read; only success or failure
        // matters here.
        AllianceHttpClient.getInstance().requestWithClass("boathire/addOrUpdate", baseRequest, Object.class, new ApiCallbackBase<Object>() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess(Object response) {
                // Success clears the form text and opens the record list. use_id and use_pnum keep
                // their values, but the emptied purpose and scale fields force new picks before
                // another submit, and each pick overwrites them.
                showToast("提交成功");
                progressDialog.dismiss();
                mBinding.textviewCharteredShipDate.setText("");
                mBinding.textviewCharteredBeginTime.setText("");
                mBinding.textviewCharteredEndTime.setText("");
                mBinding.textviewCharteredShipType.setText("");
                mBinding.textviewCharteredBeginSite.setText("");
                mBinding.textviewCharteredEndSite.setText("");
                mBinding.textviewCharteredUse.setText("");
                mBinding.textviewCharteredPerson.setText("");
                mBinding.edittextCharteredMemo.setText("");
                CharteredBoatRecordActivity.start(CharteredShipActivity.this);
            }

            @Override
            public void onError(Exception e) {
                // On error the form keeps what was entered, and the exception goes to
                // AppActivity's handleError.
                progressDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public boolean onNetworkOff() {
                return false;
            }

        });
    }

    //====================下面为列表====================================

    // 加载码头列表
    private void loadingWharfList() {
        WharfListQuery wharfListQuery = new WharfListQuery();
        // The wharf list is requested for today's date, formatted yyyy-MM-dd.
        String currentTime = CommonUtils.formatTime(new Date(), "yyyy-MM-dd");
        wharfListQuery.classDate = currentTime;
        BaseRequest<WharfListQuery> request = new BaseRequest<>(wharfListQuery);

        // TypeToken keeps the element type of List<WharfListResponse> for parsing; a plain class
        // literal would lose the generic argument.
        Type type = new TypeToken<List<WharfListResponse>>() {
        }.getType();
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithType("wharf/list", request, type, new ApiCallbackBase<List<WharfListResponse>>() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess(List<WharfListResponse> response) {
                // showWharfList belongs to this anonymous callback, so only onSuccess here reaches
                // it.
                showWharfList(response);
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                progressDialog.dismiss();
                return false;
            }

            public void showWharfList(List<WharfListResponse> response) {
                progressDialog.dismiss();
                // 码头弹窗
                if (wharfListDialog == null){
                    List<String> data = new ArrayList<>();
                    // Index 0 is this extra "all wharves" entry, so picker indexes are one higher
                    // than positions in response. The listener ignores index 0 and otherwise uses
                    // only the text.
                    data.add("全部码头");
                    for (int i = 0; i < response.size(); i++) {
                        data.add(response.get(i).wharfName);
                    }

                    DataPickerDialog.Builder wharfListBuilder = new DataPickerDialog.Builder(CharteredShipActivity.this);
                    wharfListDialog = wharfListBuilder.setData(data)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("码头选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                                @Override
                                public void onDataSelected(String wharf, int index) {
                                    if (index == 0) return;
                                    // touch_wharf picks the target field; a value other than
                                    // BEFORE or MIDDLE changes nothing.
                                    if(touch_wharf == BEFORE){
                                        mBinding.textviewCharteredBeginSite.setText(wharf);
                                    }else if(touch_wharf == MIDDLE){
                                        mBinding.textviewCharteredEndSite.setText(wharf);
                                    }

                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();

                }

            }

        });

    }

    // 加载船型列表
    private void loadBoatTypeList() {
        // No query body is sent for boat types; the request wrapper is built around null and then
        // signed.
        BaseRequest<Object> request = new BaseRequest<>(null);

        Type type = new TypeToken<List<FindBoatTypeResponse>>() {
        }.getType();
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithType("boatType/findBoatType", request, type, new ApiCallbackBase<List<FindBoatTypeResponse>>() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess(List<FindBoatTypeResponse> response) {
                showBoatTypeList(response);
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                progressDialog.dismiss();
                return false;
            }

            public void showBoatTypeList(List<FindBoatTypeResponse> response) {
                progressDialog.dismiss();

                // Created once, like the wharf dialog; the labels come from each item's name.
                if (boatTypeDialog == null){
                    List<String> data = new ArrayList<>();
                    // Same leading extra entry as the wharf list; the listener ignores it too and
                    // otherwise keeps only the chosen text.
                    data.add("全部船型");
                    for (int i = 0; i < response.size(); i++) {
                        data.add(response.get(i).name);
                    }

                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredShipActivity.this);
                    boatTypeDialog = builder.setData(data)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("船型选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                                @Override
                                public void onDataSelected(String date, int index) {
                                    if (index == 0) return;
                                    mBinding.textviewCharteredShipType.setText(date);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();

                }

            }

        });

    }

    // 加载用途列表
    private void loadUseList() {

        BaseRequest<Object> request = new BaseRequest<>(null);

        Type type = new TypeToken<List<FindPurposeResponse>>() {
        }.getType();
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithType("boathire/findPurpose", request, type, new ApiCallbackBase<List<FindPurposeResponse>>() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess(List<FindPurposeResponse> response) {
                showUseList(response);
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                progressDialog.dismiss();
                return false;
            }

            public void showUseList(List<FindPurposeResponse> response) {
                progressDialog.dismiss();

                if (boatUseDialog == null){
                    List<String> data = new ArrayList<>();
                    // With no leading entry here, picker positions map straight onto response:
                    // position 2 selects response.get(2).id.
                    for (int i = 0; i < response.size(); i++) {
                        data.add(response.get(i).info);
                    }

                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredShipActivity.this);
                    boatUseDialog = builder.setData(data)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("用途选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                                @Override
                                public void onDataSelected(String date, int position) {
                                    // The listener keeps a reference to response for this lookup,
                                    // and the id and the shown text are always set together.
                                    use_id = response.get(position).id;
                                    mBinding.textviewCharteredUse.setText(date);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();

                }

            }

        });

    }

    // 加载规模列表
    private void loadPeopleList() {
        BaseRequest<Object> request = new BaseRequest<>(null);

        Type type = new TypeToken<List<FindScaleResponse>>() {
        }.getType();
        request.sign(this);
        AllianceHttpClient.getInstance().requestWithType("boathire/findScale", request, type, new ApiCallbackBase<List<FindScaleResponse>>() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onSuccess(List<FindScaleResponse> response) {
                showPeopleList(response);
            }

            @Override
            public void onError(Exception e) {
                progressDialog.dismiss();
                handleError(e);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }

            @Override
            public boolean onNetworkOff() {
                progressDialog.dismiss();
                return false;
            }

            public void showPeopleList(List<FindScaleResponse> response) {
                progressDialog.dismiss();

                if (boatPeopleDialog == null){
                    List<String> data = new ArrayList<>();
                    // Same direct position-to-item mapping as the purpose list; each label is the
                    // item's info text.
                    for (int i = 0; i < response.size(); i++) {
                        data.add(response.get(i).info);
                    }

                    DataPickerDialog.Builder builder = new DataPickerDialog.Builder(CharteredShipActivity.this);
                    boatPeopleDialog = builder.setData(data)
                            .setSelection(0)
                            .setCanel("取消")
                            .setTitle("人数选择")
                            .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                                @Override
                                public void onDataSelected(String date, int position) {
                                    // The chosen scale id goes into use_pnum, which submit sends
                                    // as scaleId.
                                    use_pnum = response.get(position).id;
                                    mBinding.textviewCharteredPerson.setText(date);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).create();

                }

            }

        });

    }

}
