/*
 * Hosts the address screen: on creation it inflates the shared base layout, sets the title bar and
 * adds one AddressFragment. The boolean intent extra "order_select_adr" decides whether tapping a
 * row returns that address to the caller or opens it for editing. start launches without that
 * extra, so on that path the flag is false.
 */
package com.alnevex.zjy.alliance.view.personal.address;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityBaseBinding;
import com.alnevex.zjy.alliance.view.AppActivity;

public class AddressActivity extends AppActivity {
    private ActivityBaseBinding binding;
    private AddressFragment addressFragment;
    private boolean orderSelect;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);

        initViews();
    }

    protected void initViews() {
        initTitleBar();
        initFragment();
    }

    protected void initTitleBar() {
        setTitleWithColor("常用收货地址", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void initFragment() {
        // The fragment is built only once per activity instance, and the extra is read here and
        // passed into the fragment's arguments under the same key.
        if (addressFragment == null) {
            orderSelect = getIntent().getBooleanExtra("order_select_adr",false);
            addressFragment = AddressFragment.newInstance(orderSelect);
        }
        addFragment(addressFragment, "AddressFragment");
    }
}
