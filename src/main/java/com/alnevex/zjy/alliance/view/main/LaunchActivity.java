/*
 * Shows the launch layout, starts MainActivity and finishes at once, so going back from the main
 * screen skips it.
 */
package com.alnevex.zjy.alliance.view.main;

import android.os.Bundle;

import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.view.AppActivity;

public class LaunchActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        MainActivity.start(this);
        finish();
    }

}
