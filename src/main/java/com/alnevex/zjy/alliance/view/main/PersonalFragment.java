/*
 * Personal-center screen that shows the user's name and avatar and opens account pages from a set
 * of buttons. onResume calls refreshUserInfo, which copies the login state from UserPreference
 * into loggedIn and fills in the header. The click listeners are wired once in onActivityCreated
 * and check that cached flag through checkLoggedIn, so a login or logout reaches the buttons only
 * after the next onResume. The service-phone and settings buttons open without a login, and every
 * other button needs one.
 */
package com.alnevex.zjy.alliance.view.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.api.response.personal.UserDatasResponse;
import com.alnevex.zjy.alliance.binding.FragmentPersonalBinding;
import com.alnevex.zjy.alliance.preference.UserPreference;
import com.alnevex.zjy.alliance.util.ImageLoader;
import com.alnevex.zjy.alliance.view.BaseFragment;
import com.alnevex.zjy.alliance.view.login.login.LoginActivity;
import com.alnevex.zjy.alliance.view.personal.address.AddressActivity;
import com.alnevex.zjy.alliance.view.personal.cooperation.CooperationActivity;
import com.alnevex.zjy.alliance.view.personal.passenger.PassengerActivity;
import com.alnevex.zjy.alliance.view.personal.personalinfo.PersonalInfoActivity;
import com.alnevex.zjy.alliance.view.personal.servicephone.ServicePhoneActivity;
import com.alnevex.zjy.alliance.view.personal.setting.SettingActivity;
import com.alnevex.zjy.alliance.view.personal.shoppingorder.ShoppingOrderActivity;
import com.alnevex.zjy.alliance.view.ticket.myticket.MyTicketActivity;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment {

    private FragmentPersonalBinding binding;
    /**
     * Cached login state, written only by refreshUserInfo. It is false until the first onResume.
     */
    private boolean loggedIn = false;

    public PersonalFragment() {
    }

    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle inState) {
        // Only inflates the layout. Listeners are attached in onActivityCreated, which runs after
        // this binding exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle inState) {
        super.onActivityCreated(inState);
        initClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * 刷新用户相关信息
     */
    protected void refreshUserInfo() {
        // When logged out, the screen shows the default avatar and the label "未登录". When logged in
        // but no user data is stored, the header is left as it was. Otherwise the name falls back
        // to verifyMobile when cusName is null, and the avatar falls back to the default image
        // when photo is null.
        loggedIn = UserPreference.getInstance().isLoggedIn();
        if (!loggedIn) {
            showDefaultHead();
            binding.tvName.setText("未登录");
        } else {
            UserDatasResponse userDatas = UserPreference.getInstance().getUserDatas();
            if (null != userDatas) {
                if (null != userDatas.cusName) {
                    binding.tvName.setText(userDatas.cusName);
                } else {
                    binding.tvName.setText(UserPreference.getInstance().getUserDatas().verifyMobile);
                }
                if (null != userDatas.photo) {
                    // Loads the stored photo through ImageLoader, with img_head shown as the
                    // placeholder.
                    ImageLoader.getInstance().loadImage(activity, userDatas.photo, R.drawable.img_head,
                            binding.ivPersonalHead, true);
                } else {
                    showDefaultHead();
                }
            }
        }
    }

    /**
     * 显示默认头像
     */
    protected void showDefaultHead() {
        // The drawable id is boxed to Integer so that Glide treats it as a resource id.
        // dontAnimate stops the crossfade when a previous picture is replaced.
        Glide.with(activity).load(Integer.valueOf(R.drawable.img_head)).placeholder(R.drawable.img_head).dontAnimate().into(binding.ivPersonalHead);
    }

    /**
     * 初始化点击事件
     */
    protected void initClickListeners() {
        // Each gated button follows the same pattern: it opens its activity only when
        // checkLoggedIn returns true.
        binding.shoppingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    ShoppingOrderActivity.start(activity);
                }
            }
        });
        // 我的票
        binding.btMyTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    MyTicketActivity.start(activity);
                }
            }
        });
        // 常用乘客
        binding.btCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    PassengerActivity.startManage(activity);
                }
            }
        });
        // 收货地址
        binding.btAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    AddressActivity.start(activity);
                }
            }
        });
        // 联系客服
        binding.btPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServicePhoneActivity.start(activity);
            }
        });
        // 设置
        binding.btSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.start(activity);
            }
        });

        // 商务合作
        binding.btCoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    CooperationActivity.start(activity);
                }
            }
        });
        // 用户头像部分
        binding.rlPersonalHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    PersonalInfoActivity.start(activity);
                }
            }
        });
    }

    /**
     * Returns the cached flag. When the flag is false, it also launches LoginActivity and shows
     * "请先登录", so callers only have to skip their own navigation.
     */
    protected boolean checkLoggedIn() {
        if (!loggedIn) {
            LoginActivity.launch(activity);
            showMessage("请先登录");
        }
        return loggedIn;
    }
}
