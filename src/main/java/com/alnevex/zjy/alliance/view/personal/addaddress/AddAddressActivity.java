/*
 * Hosts the saved-address form. start packs a mode number and an optional address into an Intent.
 * onCreate inflates the shared base layout, styles the toolbar and passes the same two extras to
 * the fragment that does the work. The extra keys used in start and in addFragment must stay
 * identical, or the fragment receives its defaults instead.
 */
package com.alnevex.zjy.alliance.view.personal.addaddress;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.ActivityBaseBinding;
import com.alnevex.zjy.alliance.api.response.personal.AddressListResponse;
import com.alnevex.zjy.alliance.view.AppActivity;

public class AddAddressActivity extends AppActivity {

    private ActivityBaseBinding binding;
    private AddAddressFragment addressFragment;

    /**
     * The fragment treats type 0 as editing the passed address and type 1 as adding a new one. The
     * address extra is left out when null, so getParcelableExtra later returns null for it.
     */
    public static void start(Context context, int type, AddressListResponse address){
        Intent intent = new Intent(context, AddAddressActivity.class);
        if (address!=null) {
            intent.putExtra("address_model", address);
        }
        intent.putExtra("address_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        initViews();
    }

    protected void initViews() {
        initToolbar3();
        addFragment();
    }

    protected void initToolbar3() {
        setTitleWithColor("添加常用地址", 2);
        setStatusBarColor(R.color.white);
        setNavigationStyle(2, 3);
    }

    protected void addFragment(){
        // The fragment is built once per activity instance and reused if addFragment runs again.
        if (addressFragment == null) {
            // A missing type extra arrives as -1, which matches neither mode check in the
            // fragment's form setup.
            addressFragment = AddAddressFragment.newInstance(getIntent().getIntExtra("address_type", -1),
                    (AddressListResponse) getIntent().getParcelableExtra("address_model"));
        }
        addFragment(addressFragment, "AddAddressFragment");
    }
}
