/*
 * Shows a fixed "voucher received" screen with its title set.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dravevio.buyer.R;
import com.dravevio.buyer.utils.TitleBar;

public class ReceiveSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_success);
        
        new TitleBar(this).setTitle("抵用券");
    }
}
