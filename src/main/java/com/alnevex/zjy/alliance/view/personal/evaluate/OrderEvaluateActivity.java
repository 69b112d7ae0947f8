/*
 * Shows the order evaluation layout directly on AppCompatActivity, with no binding, toolbar setup
 * or logic.
 */
package com.alnevex.zjy.alliance.view.personal.evaluate;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alnevex.zjy.alliance.R;

public class OrderEvaluateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
    }
}
