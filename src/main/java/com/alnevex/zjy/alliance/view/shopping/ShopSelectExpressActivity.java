/*
 * Lets the user pick between two delivery options and returns the choice to the caller. The mode
 * arrives as the "type" extra and is kept in status: 11 is the default and goes with tvScene and
 * llScene, while 10 goes with tvExpress and llExpress. updateStatus restyles the two tabs and
 * shows the matching panel, and moveIndicator slides the indicator under the chosen tab. The tab
 * centres are measured only in onWindowFocusChanged, after layout, and the confirm button ends the
 * activity with status as its result code.
 */
package com.alnevex.zjy.alliance.view.shopping;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alnevex.nutil.AppLog;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ShopSelectExpressBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

/**
 * 选择配送方式
 */
public class ShopSelectExpressActivity extends AppActivity {
    private ShopSelectExpressBinding binding;
    private int status = 11;
    /**
     * Horizontal centres of the two tabs, with index 0 for tvScene and index 1 for tvExpress. It
     * stays null until onWindowFocusChanged first runs.
     */
    private int[] anchorPositions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_select_express);
        setTitleWithColor("选择配送方式", 2);
        setNavigationStyle(2, 3);
        setStatusBarColor(R.color.white);
        // A value other than 10 or 11 matches no case in updateStatus, so the tabs keep their
        // layout styling. The indicator and the result code then follow the 10 branch.
        status = getIntent().getIntExtra("type", 11);
        initStatus();
        bindClickListeners();
    }

    private void initStatus() {
        binding.indicator.setLineColor(Color.parseColor("#eeeeee"));
        updateStatus(status);
    }

    private void bindClickListeners() {
        binding.tvScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 11;
                updateStatus(status);
                moveIndicator(anchorPositions[0]);
            }
        });
        binding.tvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 10;
                updateStatus(status);
                moveIndicator(anchorPositions[1]);
            }
        });
        binding.tvConfirmOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // Any status other than 11 is reported as 10, so the caller only ever receives one
                // of the two codes. The empty Intent carries no extras.
                setResult(status != 11 ? 10 : 11, data);
                finish();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppLog.e("onWindowFocusChanged");
        // Recomputed on every focus change because view edges are only known after layout. For
        // example, a tab with left 40 and right 200 gives 40 + 160 / 2 = 120.
        anchorPositions = new int[2];
        anchorPositions[0] = binding.tvScene.getLeft() + (binding.tvScene.getRight() - binding.tvScene.getLeft()) / 2;
        anchorPositions[1] = binding.tvExpress.getLeft() + (binding.tvExpress.getRight() - binding.tvExpress.getLeft()) / 2;
        int position = status == 11 ? anchorPositions[0] : anchorPositions[1];
        moveIndicator(position);
    }

    /**
     * 更新状态
     *
     * @param status 状态
     */
    public void updateStatus(int status) {
        AppLog.e("ChangeStatus");
        switch (status) {
            case 10:
                binding.tvExpress.setBackgroundResource(R.drawable.background_stroke_2fcba9_conners_4);
                binding.tvExpress.setTextColor(getResources().getColor(R.color.color_2fcba9));

                binding.tvScene.setBackgroundResource(R.drawable.background_stroke_eeeeee_conners_4);
                binding.tvScene.setTextColor(getResources().getColor(R.color.color_333333));

                binding.llExpress.setVisibility(View.VISIBLE);
                binding.llScene.setVisibility(View.GONE);
                break;
            case 11:
                binding.tvScene.setBackgroundResource(R.drawable.background_stroke_2fcba9_conners_4);
                binding.tvScene.setTextColor(getResources().getColor(R.color.color_2fcba9));

                binding.tvExpress.setBackgroundResource(R.drawable.background_stroke_eeeeee_conners_4);
                binding.tvExpress.setTextColor(getResources().getColor(R.color.color_333333));


                binding.llExpress.setVisibility(View.GONE);
                binding.llScene.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void moveIndicator(int position) {
        binding.indicator.setAnchorX(position);
    }

}
